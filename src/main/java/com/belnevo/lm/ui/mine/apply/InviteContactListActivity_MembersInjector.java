/*
 * Fills in an InviteContactListActivity's injected members for Dagger. Two providers are kept, one
 * for an AddressBookPresenter and one for the fragment DispatchingAndroidInjector. injectMembers
 * reads each once, in that order, and forwards the values to the base activity injector's static
 * helpers, so nothing is resolved until injection happens.
 */
package com.belnevo.lm.ui.mine.apply;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.AddressBookPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class InviteContactListActivity_MembersInjector
    implements MembersInjector<InviteContactListActivity> {
  private final Provider<AddressBookPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  /**
   * Only records the providers and neither validates nor calls them, so a null or failing provider
   * shows up at injection time, not here.
   */
  public InviteContactListActivity_MembersInjector(
      Provider<AddressBookPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<InviteContactListActivity> create(
      Provider<AddressBookPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new InviteContactListActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Repeating this on the same activity calls both providers again.
   */
  @Override
  public void injectMembers(InviteContactListActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
