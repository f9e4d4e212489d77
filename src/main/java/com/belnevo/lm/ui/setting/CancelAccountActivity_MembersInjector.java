/*
 * Fills a CancelAccountActivity's injected members from two providers stored at construction: one
 * for the presenter and one for a dagger.android injector of Fragment objects. Each injectMembers
 * call pulls one value from each provider and writes it through static setters on
 * BaseAbstractMVPCompatActivity_MembersInjector, because both fields sit on the shared activity
 * base type.
 */
package com.belnevo.lm.ui.setting;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CancelAccountPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CancelAccountActivity_MembersInjector
    implements MembersInjector<CancelAccountActivity> {
  private final Provider<CancelAccountPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public CancelAccountActivity_MembersInjector(
      Provider<CancelAccountPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CancelAccountActivity> create(
      Provider<CancelAccountPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CancelAccountActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CancelAccountActivity instance) {
    // Presenter first, fragment dispatcher second. get() runs at injection time, so whether this
    // activity gets a fresh or a shared presenter depends on how the provider's binding is scoped.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
