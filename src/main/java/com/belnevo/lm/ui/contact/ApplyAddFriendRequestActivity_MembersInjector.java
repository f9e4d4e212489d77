/*
 * Sets up an ApplyAddFriendRequestActivity with a LmContactFriendPresenter and a fragment
 * DispatchingAndroidInjector. The two providers are stored when the object is built, either
 * directly or through create. Values are only drawn from them when injectMembers runs. Both values
 * are routed through the static setters of the base activity's injector, so this class keeps no
 * injected state of its own.
 */
package com.belnevo.lm.ui.contact;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.LmContactFriendPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ApplyAddFriendRequestActivity_MembersInjector implements MembersInjector<ApplyAddFriendRequestActivity> {
  private final Provider<LmContactFriendPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public ApplyAddFriendRequestActivity_MembersInjector(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider =
        mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ApplyAddFriendRequestActivity> create(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new ApplyAddFriendRequestActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ApplyAddFriendRequestActivity instance) {
    // Order is presenter first, then fragment injector. A provider that throws in get leaves the
    // activity only partly set up.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
