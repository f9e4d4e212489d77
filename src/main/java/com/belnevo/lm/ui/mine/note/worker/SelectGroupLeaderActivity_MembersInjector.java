/*
 * Completes dependency setup for a SelectGroupLeaderActivity. An LmContactFriendPresenter and a
 * fragment DispatchingAndroidInjector are held as Dagger providers and resolved only when
 * injectMembers runs. Both results go to the base MVP activity's static injector helpers, so the
 * fields they fill belong to that base class.
 */
package com.belnevo.lm.ui.mine.note.worker;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.LmContactFriendPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SelectGroupLeaderActivity_MembersInjector
    implements MembersInjector<SelectGroupLeaderActivity> {
  private final Provider<LmContactFriendPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public SelectGroupLeaderActivity_MembersInjector(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory with the same effect as the constructor; callers that hold the providers can
   * use either one.
   */
  public static MembersInjector<SelectGroupLeaderActivity> create(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SelectGroupLeaderActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * The presenter is injected before the fragment injector. Each get() runs once per call, so a
   * second injection queries both providers again.
   */
  @Override
  public void injectMembers(SelectGroupLeaderActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
