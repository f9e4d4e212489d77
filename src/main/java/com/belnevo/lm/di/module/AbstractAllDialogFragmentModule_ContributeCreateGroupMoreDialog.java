/*
 * Registers CreateGroupMoreDialog in the support fragment injector map through a subcomponent
 * built from ApplyGroupModule.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.team_.group.CreateGroupMoreDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllDialogFragmentModule_ContributeCreateGroupMoreDialog.CreateGroupMoreDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ContributeCreateGroupMoreDialog {

    /**
     * Private so the holder is never instantiated, since Dagger only reads the annotations.
     */
    private AbstractAllDialogFragmentModule_ContributeCreateGroupMoreDialog() {}

    /**
     * The Builder is bound as the Factory for the dialog's class key. When the dialog asks to be
     * injected, the dispatching injector uses it to create the subcomponent and inject the dialog.
     */
    @Binds
    @IntoMap
    @FragmentKey(CreateGroupMoreDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CreateGroupMoreDialogSubcomponent.Builder builder);

    @Subcomponent(modules = ApplyGroupModule.class)
    public interface CreateGroupMoreDialogSubcomponent extends AndroidInjector<CreateGroupMoreDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CreateGroupMoreDialog> {
        }
    }
}
