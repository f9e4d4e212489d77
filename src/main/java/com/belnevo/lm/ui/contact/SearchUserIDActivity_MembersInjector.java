/*
 * Injects a SearchUserIDActivity with a SearchLumenIDPresenter and a fragment
 * DispatchingAndroidInjector. Two providers are captured by the constructor or by create. Each
 * injectMembers call reads both providers and passes the results to the static setters of
 * BaseAbstractMVPCompatActivity_MembersInjector, so the fields are set in the base activity's
 * terms.
 */
package com.belnevo.lm.ui.contact;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.SearchLumenIDPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SearchUserIDActivity_MembersInjector implements MembersInjector<SearchUserIDActivity> {
  private final Provider<SearchLumenIDPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public SearchUserIDActivity_MembersInjector(
      Provider<SearchLumenIDPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider =
        mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SearchUserIDActivity> create(
      Provider<SearchLumenIDPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SearchUserIDActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SearchUserIDActivity instance) {
    // The presenter is set before the fragment injector. Each call queries both providers anew, so
    // repeated injection replaces the earlier values.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
