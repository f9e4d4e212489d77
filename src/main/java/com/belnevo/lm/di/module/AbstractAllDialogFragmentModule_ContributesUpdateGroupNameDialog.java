/*
 * Binds UpdateGroupNameDialog into the Dagger Android fragment map so that injecting it builds the
 * nested subcomponent, whose bindings come from ApplyGroupModule.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.team_.group.UpdateGroupNameDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllDialogFragmentModule_ContributesUpdateGroupNameDialog.UpdateGroupNameDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ContributesUpdateGroupNameDialog {
  private AbstractAllDialogFragmentModule_ContributesUpdateGroupNameDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(UpdateGroupNameDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(UpdateGroupNameDialogSubcomponent.Builder builder);

  @Subcomponent(modules = ApplyGroupModule.class)
  public interface UpdateGroupNameDialogSubcomponent extends AndroidInjector<UpdateGroupNameDialog> {
    /**
     * Extending AndroidInjector.Builder means the builder receives the dialog instance itself
     * before build. The dialog can then be injected and also requested as a dependency inside the
     * subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UpdateGroupNameDialog> {}
  }
}
