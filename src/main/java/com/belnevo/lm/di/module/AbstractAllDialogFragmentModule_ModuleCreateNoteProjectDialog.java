/*
 * Registers CreateNoteProjectDialog with Dagger Android's fragment injector, mapping its class to
 * the builder of a subcomponent built on SearchWorkModule.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.mine.note.CreateNoteProjectDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AbstractAllDialogFragmentModule_ModuleCreateNoteProjectDialog.CreateNoteProjectDialogSubcomponent.class
)
public abstract class AbstractAllDialogFragmentModule_ModuleCreateNoteProjectDialog {
    private AbstractAllDialogFragmentModule_ModuleCreateNoteProjectDialog() {
    }

    @Binds
    @IntoMap
    @FragmentKey(CreateNoteProjectDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CreateNoteProjectDialogSubcomponent.Builder builder);

    @Subcomponent(
        modules = {SearchWorkModule.class}
    )
    public interface CreateNoteProjectDialogSubcomponent extends AndroidInjector<CreateNoteProjectDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CreateNoteProjectDialog> {
        }
    }
}
