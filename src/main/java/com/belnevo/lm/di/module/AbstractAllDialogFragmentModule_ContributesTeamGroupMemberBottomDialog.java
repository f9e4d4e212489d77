/*
 * Wires TeamGroupMemberBottomDialog into Dagger Android injection. A subcomponent built with
 * ApplyGroupModule injects the dialog, and that subcomponent's builder is entered in the
 * fragment-injector map under the dialog's class.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.team_.team.TeamGroupMemberBottomDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllDialogFragmentModule_ContributesTeamGroupMemberBottomDialog.TeamGroupMemberBottomDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ContributesTeamGroupMemberBottomDialog {
  private AbstractAllDialogFragmentModule_ContributesTeamGroupMemberBottomDialog() {}

  /**
   * The class key is how the map is searched when the dialog is injected. Another binding with the
   * same key in the same map fails the Dagger build.
   */
  @Binds
  @IntoMap
  @FragmentKey(TeamGroupMemberBottomDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TeamGroupMemberBottomDialogSubcomponent.Builder builder);

  @Subcomponent(modules = ApplyGroupModule.class)
  public interface TeamGroupMemberBottomDialogSubcomponent extends AndroidInjector<TeamGroupMemberBottomDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TeamGroupMemberBottomDialog> {}
  }
}
