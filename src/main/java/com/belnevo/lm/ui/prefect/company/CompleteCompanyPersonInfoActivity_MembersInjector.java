/*
 * Hands a CompleteCompanyPersonInfoActivity its PersonalMessagePresenter and the fragment
 * DispatchingAndroidInjector. The constructor or the static create factory stores a provider for
 * each, and injectMembers reads both providers and routes the values through the base activity's
 * injector helpers, so the fields it sets are the ones the base class declares.
 */
package com.belnevo.lm.ui.prefect.company;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PersonalMessagePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CompleteCompanyPersonInfoActivity_MembersInjector implements MembersInjector<CompleteCompanyPersonInfoActivity> {
  private final Provider<PersonalMessagePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CompleteCompanyPersonInfoActivity_MembersInjector(
      Provider<PersonalMessagePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CompleteCompanyPersonInfoActivity> create(
      Provider<PersonalMessagePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CompleteCompanyPersonInfoActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CompleteCompanyPersonInfoActivity instance) {
    // Provider values are read at injection time, not at construction, so the bound presenter must
    // be available when the activity is injected.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
