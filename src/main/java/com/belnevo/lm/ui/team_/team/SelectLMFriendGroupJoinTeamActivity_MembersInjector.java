/*
 * Fills a SelectLMFriendGroupJoinTeamActivity with an InviteFriendJoinTeamPresenter and a fragment
 * DispatchingAndroidInjector. Both providers are kept unresolved from construction; injectMembers
 * gets one value from each and passes it to a static setter of
 * BaseAbstractMVPCompatActivity_MembersInjector, so the written fields are those of the base
 * activity type, and the presenter type differs from the team-member activities in this package.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.InviteFriendJoinTeamPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SelectLMFriendGroupJoinTeamActivity_MembersInjector implements MembersInjector<SelectLMFriendGroupJoinTeamActivity> {
  private final Provider<InviteFriendJoinTeamPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public SelectLMFriendGroupJoinTeamActivity_MembersInjector(
      Provider<InviteFriendJoinTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Same effect as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<SelectLMFriendGroupJoinTeamActivity> create(
      Provider<InviteFriendJoinTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SelectLMFriendGroupJoinTeamActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SelectLMFriendGroupJoinTeamActivity instance) {
    // Each call fetches new values from the providers; the presenter goes in before the fragment
    // injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
