/*
 * Injects a SelectLMFriendJoinGroupActivity with an InviteFriendJoinGroupPresenter and a fragment
 * dispatching injector by passing each provider's current value to the shared base activity
 * helpers. Nothing is cached here: both providers are held for the injector's lifetime and asked
 * for a value on each injectMembers call.
 */
package com.belnevo.lm.ui.team_.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.InviteFriendJoinGroupPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SelectLMFriendJoinGroupActivity_MembersInjector implements MembersInjector<SelectLMFriendJoinGroupActivity> {
  private final Provider<InviteFriendJoinGroupPresenter> mPresenterProvider;

  /**
   * Source of the DispatchingAndroidInjector for fragments, read second during injection, after
   * the presenter.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public SelectLMFriendJoinGroupActivity_MembersInjector(
      Provider<InviteFriendJoinGroupPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SelectLMFriendJoinGroupActivity> create(
      Provider<InviteFriendJoinGroupPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SelectLMFriendJoinGroupActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SelectLMFriendJoinGroupActivity instance) {
    // The presenter type differs from the other group screens, yet the same base helper receives
    // it, so that helper's presenter parameter must accept an InviteFriendJoinGroupPresenter.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
