/*
 * Fills the two injectable fields of an AddBusinesslicenseActivity: its AddCompanyMessagePresenter
 * and the fragment DispatchingAndroidInjector. The static create factory or the constructor stores
 * one provider for each, and injectMembers pulls a value from each provider and passes it to the
 * base activity's injector helpers, presenter first.
 */
package com.belnevo.lm.ui.prefect.company;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.AddCompanyMessagePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddBusinesslicenseActivity_MembersInjector implements MembersInjector<AddBusinesslicenseActivity> {
  private final Provider<AddCompanyMessagePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public AddBusinesslicenseActivity_MembersInjector(
      Provider<AddCompanyMessagePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    // Only the providers are kept here; nothing is fetched until injectMembers runs.
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AddBusinesslicenseActivity> create(
      Provider<AddCompanyMessagePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new AddBusinesslicenseActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AddBusinesslicenseActivity instance) {
    // Each call asks the providers again, so whether a repeated injection gets the same presenter
    // depends on how that provider is bound.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
