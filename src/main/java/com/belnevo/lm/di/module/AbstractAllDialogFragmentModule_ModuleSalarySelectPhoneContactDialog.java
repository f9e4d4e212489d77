/*
 * Makes SelectPhoneContactDialog injectable. A subcomponent using SearchWorkModule handles it, and
 * the dialog's class keys the map entry that leads the fragment injector to that subcomponent's
 * builder.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.mine.note.worker.SelectPhoneContactDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AbstractAllDialogFragmentModule_ModuleSalarySelectPhoneContactDialog.SelectPhoneContactDialogSubcomponent.class
)
public abstract class AbstractAllDialogFragmentModule_ModuleSalarySelectPhoneContactDialog {
    private AbstractAllDialogFragmentModule_ModuleSalarySelectPhoneContactDialog() {
    }

    /**
     * IntoMap contributes one entry to a shared map instead of a standalone binding. Each dialog
     * module therefore adds its own key, and none replaces another.
     */
    @Binds
    @IntoMap
    @FragmentKey(SelectPhoneContactDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SelectPhoneContactDialogSubcomponent.Builder builder);

    @Subcomponent(
        modules = {SearchWorkModule.class}
    )
    public interface SelectPhoneContactDialogSubcomponent extends AndroidInjector<SelectPhoneContactDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectPhoneContactDialog> {
        }
    }
}
