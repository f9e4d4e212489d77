/*
 * Supplies the phone-check screen with a WalletPresenter, the presenter type also used by the
 * other wallet screens shown here, plus a fragment injector. injectMembers takes one value from
 * each stored provider and writes them onto the activity through the base activity's helpers,
 * presenter first. create simply forwards to the constructor.
 */
package com.belnevo.lm.ui.mine.wallet;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.WalletPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CheckPhoneNumActivity_MembersInjector implements MembersInjector<CheckPhoneNumActivity> {
  private final Provider<WalletPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CheckPhoneNumActivity_MembersInjector(Provider<WalletPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CheckPhoneNumActivity> create(
      Provider<WalletPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CheckPhoneNumActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CheckPhoneNumActivity instance) {
    // A new get call is made on each injection, so reuse of the presenter follows the provider's
    // scoping.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
