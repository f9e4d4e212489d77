/*
 * Supplies a CompanyDetailsInfoActivity with a PostPresenter and the fragment
 * DispatchingAndroidInjector. Two providers are set once through the constructor or the static
 * create factory, and injectMembers draws one value from each and hands it to the shared
 * base-activity injector methods.
 */
package com.belnevo.lm.ui.prefect.company;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PostPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CompanyDetailsInfoActivity_MembersInjector implements MembersInjector<CompanyDetailsInfoActivity> {
  private final Provider<PostPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CompanyDetailsInfoActivity_MembersInjector(Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CompanyDetailsInfoActivity> create(
      Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CompanyDetailsInfoActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CompanyDetailsInfoActivity instance) {
    // The presenter goes in before the fragment injector; every call fetches from the providers
    // again, so reuse of one instance depends on their bindings.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
