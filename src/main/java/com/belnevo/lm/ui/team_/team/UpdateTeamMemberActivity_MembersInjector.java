/*
 * Injects an UpdateTeamMemberActivity with a TeamMemberPresenter and a fragment
 * DispatchingAndroidInjector. Both are read from providers at injection time and passed, in that
 * order, to the base activity injector's static helpers.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.TeamMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdateTeamMemberActivity_MembersInjector
    implements MembersInjector<UpdateTeamMemberActivity> {
  private final Provider<TeamMemberPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  /**
   * Both fields are final and set once here, so one injector can be reused across injections
   * without its providers changing.
   */
  public UpdateTeamMemberActivity_MembersInjector(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<UpdateTeamMemberActivity> create(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdateTeamMemberActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UpdateTeamMemberActivity instance) {
    // A null provider, which neither the constructor nor create rejects, throws a
    // NullPointerException at this get and leaves both values unset.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
