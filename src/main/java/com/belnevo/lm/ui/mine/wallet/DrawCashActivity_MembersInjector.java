/*
 * Supplies the cash withdrawal screen with a WalletPresenter and a fragment injector. The two
 * providers are stored at construction and read only inside injectMembers. There the presenter is
 * assigned first and the fragment injector second, using the base activity's helpers. create is an
 * equivalent static way to build the injector.
 */
package com.belnevo.lm.ui.mine.wallet;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.WalletPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DrawCashActivity_MembersInjector implements MembersInjector<DrawCashActivity> {
  private final Provider<WalletPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public DrawCashActivity_MembersInjector(Provider<WalletPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<DrawCashActivity> create(
      Provider<WalletPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new DrawCashActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(DrawCashActivity instance) {
    // Calling get here, rather than in the constructor, defers creating the presenter until an
    // activity is actually injected.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
