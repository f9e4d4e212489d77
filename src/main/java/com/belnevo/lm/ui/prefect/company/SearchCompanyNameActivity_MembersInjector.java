/*
 * Equips a SearchCompanyNameActivity with a SearchCompanyPresenter and the fragment
 * DispatchingAndroidInjector. The constructor or the static create factory keeps a provider for
 * each, and injectMembers fetches both values and routes them through the base activity's injector
 * helpers, which set fields declared on that base class.
 */
package com.belnevo.lm.ui.prefect.company;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.SearchCompanyPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SearchCompanyNameActivity_MembersInjector implements MembersInjector<SearchCompanyNameActivity> {
  private final Provider<SearchCompanyPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public SearchCompanyNameActivity_MembersInjector(
      Provider<SearchCompanyPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SearchCompanyNameActivity> create(
      Provider<SearchCompanyPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SearchCompanyNameActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SearchCompanyNameActivity instance) {
    // The presenter is fetched and set before the fragment injector, with both providers queried
    // anew on each call.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
