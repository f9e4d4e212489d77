/*
 * Hooks SalarySetBottomDialog into Dagger Android injection through a subcomponent backed by
 * SearchWorkModule, reached by the dialog's class in the fragment-injector map.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.mine.note.group.SalarySetBottomDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AbstractAllDialogFragmentModule_ModuleSalarySetBottomDialog.SalarySetBottomDialogSubcomponent.class
)
public abstract class AbstractAllDialogFragmentModule_ModuleSalarySetBottomDialog {
    private AbstractAllDialogFragmentModule_ModuleSalarySetBottomDialog() {
    }

    @Binds
    @IntoMap
    @FragmentKey(SalarySetBottomDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SalarySetBottomDialogSubcomponent.Builder builder);

    @Subcomponent(
        modules = {SearchWorkModule.class}
    )
    public interface SalarySetBottomDialogSubcomponent extends AndroidInjector<SalarySetBottomDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SalarySetBottomDialog> {
        }
    }
}
