/*
 * Registers SalaryUpdateBottomDialog for Dagger Android member injection, keying its
 * subcomponent's builder by the dialog's class. The subcomponent gets its bindings from
 * SearchWorkModule.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.mine.note.SalaryUpdateBottomDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AbstractAllDialogFragmentModule_ModuleSalaryUpdateBottomDialog.SalaryUpdateBottomDialogSubcomponent.class
)
public abstract class AbstractAllDialogFragmentModule_ModuleSalaryUpdateBottomDialog {
    private AbstractAllDialogFragmentModule_ModuleSalaryUpdateBottomDialog() {
    }

    @Binds
    @IntoMap
    @FragmentKey(SalaryUpdateBottomDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SalaryUpdateBottomDialogSubcomponent.Builder builder);

    @Subcomponent(
        modules = {SearchWorkModule.class}
    )
    public interface SalaryUpdateBottomDialogSubcomponent extends AndroidInjector<SalaryUpdateBottomDialog> {
        // The empty abstract builder is enough. The inherited AndroidInjector.Builder already
        // takes the dialog instance and builds the subcomponent, and Dagger supplies the
        // implementation.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SalaryUpdateBottomDialog> {
        }
    }
}
