/*
 * Wires SelectHourBottomDialog into Dagger Android. Injecting the dialog looks up its class in the
 * fragment map and builds this subcomponent, which uses SearchWorkModule.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.mine.note.SelectHourBottomDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AbstractAllDialogFragmentModule_ModuleSelectHourBottomDialog.SelectHourBottomDialogSubcomponent.class
)
public abstract class AbstractAllDialogFragmentModule_ModuleSelectHourBottomDialog {
    private AbstractAllDialogFragmentModule_ModuleSelectHourBottomDialog() {
    }

    /**
     * Dropping this binding leaves the dialog's class absent from the map. Injecting the dialog
     * then fails at run time because no injector factory is found for it.
     */
    @Binds
    @IntoMap
    @FragmentKey(SelectHourBottomDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SelectHourBottomDialogSubcomponent.Builder builder);

    @Subcomponent(
        modules = {SearchWorkModule.class}
    )
    public interface SelectHourBottomDialogSubcomponent extends AndroidInjector<SelectHourBottomDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectHourBottomDialog> {
        }
    }
}
