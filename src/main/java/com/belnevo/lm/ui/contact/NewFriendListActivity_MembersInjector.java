/*
 * Supplies a NewFriendListActivity with its LmContactFriendPresenter and fragment
 * DispatchingAndroidInjector. It stores a provider for each and, in injectMembers, passes the
 * values they yield to the base activity injector's static setters. The create method is a static
 * shortcut for the constructor with the same two providers.
 */
package com.belnevo.lm.ui.contact;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.LmContactFriendPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NewFriendListActivity_MembersInjector implements MembersInjector<NewFriendListActivity> {
  private final Provider<LmContactFriendPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public NewFriendListActivity_MembersInjector(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider =
        mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<NewFriendListActivity> create(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new NewFriendListActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(NewFriendListActivity instance) {
    // Each get call happens at injection time, so the instances depend on how the providers are
    // bound. The presenter is set before the fragment injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
