/*
 * Fills the injectable members of an AddFriendActivity by handing them to the base activity's
 * injector. It keeps one provider for a LmContactFriendPresenter and one for a fragment
 * DispatchingAndroidInjector. Each injectMembers call pulls a value from both providers and passes
 * each to the matching static setter on BaseAbstractMVPCompatActivity_MembersInjector. The static
 * create factory builds the same object as the public constructor.
 */
package com.belnevo.lm.ui.contact;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.LmContactFriendPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddFriendActivity_MembersInjector implements MembersInjector<AddFriendActivity> {
  private final Provider<LmContactFriendPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public AddFriendActivity_MembersInjector(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider =
        mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AddFriendActivity> create(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new AddFriendActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AddFriendActivity instance) {
    // The presenter goes in before the fragment injector. Both providers are asked again on every
    // call, so whether the activity shares a presenter is decided by the provider's binding.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
