/*
 * Supplies the balance details screen with a BalanceDetailsPresenter and a fragment injector. It
 * keeps one provider for each, and injectMembers pulls a value from both when called. The
 * presenter is assigned before the fragment injector, through the helpers of the shared base
 * activity. The static create method builds the same injector as the constructor.
 */
package com.belnevo.lm.ui.mine.wallet;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.BalanceDetailsPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BalanceDetailsActivity_MembersInjector implements MembersInjector<BalanceDetailsActivity> {
  private final Provider<BalanceDetailsPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public BalanceDetailsActivity_MembersInjector(
      Provider<BalanceDetailsPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<BalanceDetailsActivity> create(
      Provider<BalanceDetailsPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new BalanceDetailsActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(BalanceDetailsActivity instance) {
    // Values are fetched at injection time, not when this object is built, so the providers decide
    // whether instances are shared.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
