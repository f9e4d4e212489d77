/*
 * Injects a RemoveTeamGroupMemberActivity with a TeamMemberPresenter and a fragment
 * DispatchingAndroidInjector. Both come from providers captured at construction and resolved only
 * inside injectMembers, which forwards each value to a static setter of
 * BaseAbstractMVPCompatActivity_MembersInjector; the fields written are therefore those declared
 * for the base activity type.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.TeamMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RemoveTeamGroupMemberActivity_MembersInjector implements MembersInjector<RemoveTeamGroupMemberActivity> {
  private final Provider<TeamMemberPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public RemoveTeamGroupMemberActivity_MembersInjector(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Factory that builds the injector and returns it as the MembersInjector interface.
   */
  public static MembersInjector<RemoveTeamGroupMemberActivity> create(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new RemoveTeamGroupMemberActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RemoveTeamGroupMemberActivity instance) {
    // Values are fetched from the providers on each call, so reusing this injector does not by
    // itself reuse a presenter; the presenter is set before the fragment injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
