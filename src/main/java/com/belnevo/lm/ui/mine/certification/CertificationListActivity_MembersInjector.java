/*
 * Fills in a CertificationListActivity for Dagger. It stores a BePerfectUserListPresenter provider
 * and a fragment DispatchingAndroidInjector provider. Each injectMembers call fetches one value
 * from each, presenter first, and passes them to the static helpers of the base activity injector.
 */
package com.belnevo.lm.ui.mine.certification;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.BePerfectUserListPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CertificationListActivity_MembersInjector implements MembersInjector<CertificationListActivity> {
  private final Provider<BePerfectUserListPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CertificationListActivity_MembersInjector(
      Provider<BePerfectUserListPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory matching the constructor; each call builds a new injector, and neither path
   * calls the providers.
   */
  public static MembersInjector<CertificationListActivity> create(
      Provider<BePerfectUserListPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CertificationListActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Values are resolved here, at injection time, so a provider that throws makes the injection of
   * this activity fail.
   */
  @Override
  public void injectMembers(CertificationListActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
