/*
 * Gives an EditCompanyInfoActivity its CompanyMessageEditPresenter and the fragment
 * DispatchingAndroidInjector. Providers for both are stored through the constructor or the static
 * create factory; injectMembers then pulls one value from each and forwards it to the base
 * activity's injector helpers, presenter first.
 */
package com.belnevo.lm.ui.prefect.company;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CompanyMessageEditPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class EditCompanyInfoActivity_MembersInjector implements MembersInjector<EditCompanyInfoActivity> {
  private final Provider<CompanyMessageEditPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public EditCompanyInfoActivity_MembersInjector(
      Provider<CompanyMessageEditPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    // Construction only stores the providers, so a provider that cannot yet supply a value is not
    // touched until injection.
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<EditCompanyInfoActivity> create(
      Provider<CompanyMessageEditPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new EditCompanyInfoActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(EditCompanyInfoActivity instance) {
    // Every injection queries the providers again; whether instances are shared across calls
    // depends on their bindings.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
