/*
 * Fills a RemoveTeamManagerMemberActivity with a TeamMemberPresenter and a fragment
 * DispatchingAndroidInjector. The two providers are stored unresolved at construction;
 * injectMembers reads each once and forwards the value to the matching static setter of
 * BaseAbstractMVPCompatActivity_MembersInjector, so only fields known to the base activity type
 * are written.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.TeamMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RemoveTeamManagerMemberActivity_MembersInjector implements MembersInjector<RemoveTeamManagerMemberActivity> {
  private final Provider<TeamMemberPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public RemoveTeamManagerMemberActivity_MembersInjector(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Equivalent to the constructor but typed as the MembersInjector interface.
   */
  public static MembersInjector<RemoveTeamManagerMemberActivity> create(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new RemoveTeamManagerMemberActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RemoveTeamManagerMemberActivity instance) {
    // A fresh get on each provider per call; sharing depends on the binding behind the provider.
    // The presenter is written first, the fragment injector second.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
