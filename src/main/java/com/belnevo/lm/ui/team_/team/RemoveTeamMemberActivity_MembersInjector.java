/*
 * Supplies a RemoveTeamMemberActivity with a TeamMemberPresenter and a fragment
 * DispatchingAndroidInjector. injectMembers resolves the two providers held since construction and
 * passes each result to a static setter of BaseAbstractMVPCompatActivity_MembersInjector, so the
 * target fields are those of the base activity type.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.TeamMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RemoveTeamMemberActivity_MembersInjector implements MembersInjector<RemoveTeamMemberActivity> {
  private final Provider<TeamMemberPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public RemoveTeamMemberActivity_MembersInjector(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Builds the injector and exposes it only through the MembersInjector interface.
   */
  public static MembersInjector<RemoveTeamMemberActivity> create(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new RemoveTeamMemberActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RemoveTeamMemberActivity instance) {
    // Providers are read on every call, not cached in this class; the presenter is set before the
    // fragment injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
