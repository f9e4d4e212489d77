/*
 * Wires ChooseProjectDialog into Dagger Android. The dialog's class keys a map entry holding the
 * builder of a subcomponent that injects it using SearchWorkModule.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.mine.note.ChooseProjectDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AbstractAllDialogFragmentModule_ModuleChooseProjectDialog.ChooseProjectDialogSubcomponent.class
)
public abstract class AbstractAllDialogFragmentModule_ModuleChooseProjectDialog {
    private AbstractAllDialogFragmentModule_ModuleChooseProjectDialog() {
    }

    /**
     * Returning AndroidInjector.Factory with a wildcard lets builders for different fragment types
     * share one map value type. The injector picks the entry by the fragment's runtime class.
     */
    @Binds
    @IntoMap
    @FragmentKey(ChooseProjectDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChooseProjectDialogSubcomponent.Builder builder);

    @Subcomponent(
        modules = {SearchWorkModule.class}
    )
    public interface ChooseProjectDialogSubcomponent extends AndroidInjector<ChooseProjectDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChooseProjectDialog> {
        }
    }
}
