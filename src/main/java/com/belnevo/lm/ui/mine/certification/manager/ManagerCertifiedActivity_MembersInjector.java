/*
 * Fills a ManagerCertifiedActivity with a ManagerCertificationPresenter and a dispatching injector
 * for its fragments. The two providers are stored once, at construction. Each call to
 * injectMembers takes a value from each provider and passes it to the static helpers of the base
 * MVP activity's injector, so the fields that get set are the ones that helper writes.
 */
package com.belnevo.lm.ui.mine.certification.manager;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ManagerCertificationPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ManagerCertifiedActivity_MembersInjector implements MembersInjector<ManagerCertifiedActivity> {
  private final Provider<ManagerCertificationPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public ManagerCertifiedActivity_MembersInjector(
      Provider<ManagerCertificationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory that does the same as the constructor; each call returns a new injector around
   * the given providers.
   */
  public static MembersInjector<ManagerCertifiedActivity> create(
      Provider<ManagerCertificationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new ManagerCertifiedActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ManagerCertifiedActivity instance) {
    // get() is called again on every injection, so whether the activity gets a shared or a fresh
    // presenter depends on how that provider is bound.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
