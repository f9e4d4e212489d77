/*
 * Registers SelectPayModeDialog with Dagger Android, mapping its class to the builder of a
 * subcomponent whose bindings come from SearchWorkModule.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.mine.wallet.SelectPayModeDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AbstractAllDialogFragmentModule_ModuleSelectPayModeDialog.SelectPayModeDialogSubcomponent.class
)
public abstract class AbstractAllDialogFragmentModule_ModuleSelectPayModeDialog {
    private AbstractAllDialogFragmentModule_ModuleSelectPayModeDialog() {
    }

    @Binds
    @IntoMap
    @FragmentKey(SelectPayModeDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SelectPayModeDialogSubcomponent.Builder builder);

    /**
     * The dialog is bound inside this subcomponent as soon as the builder is seeded with it.
     * SearchWorkModule's provider methods may therefore take the dialog as a parameter.
     */
    @Subcomponent(
        modules = {SearchWorkModule.class}
    )
    public interface SelectPayModeDialogSubcomponent extends AndroidInjector<SelectPayModeDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectPayModeDialog> {
        }
    }
}
