/*
 * Injects a SearchCompanyListActivity with a SearchCompanyListPresenter and a fragment
 * DispatchingAndroidInjector. Each value comes from its own Provider each time injectMembers is
 * called. The writes are passed to the shared BaseAbstractMVPCompatActivity_MembersInjector
 * helpers, so the fields set are those that the activity base class injector handles. The activity
 * injector for the main search screen follows the same pattern but supplies a different presenter
 * type.
 */
package com.belnevo.lm.ui.work.search;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.SearchCompanyListPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SearchCompanyListActivity_MembersInjector implements MembersInjector<SearchCompanyListActivity> {
  private final Provider<SearchCompanyListPresenter> mPresenterProvider;

  /**
   * The fragment injector's Provider is stored next to the presenter's Provider and read after it
   * in injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public SearchCompanyListActivity_MembersInjector(
      Provider<SearchCompanyListPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SearchCompanyListActivity> create(
      Provider<SearchCompanyListPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    // Returns a new injector with the same two providers and keeps no cache, so each call creates
    // a separate object.
    return new SearchCompanyListActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SearchCompanyListActivity instance) {
    // The presenter is set first. If its provider fails, the fragment injector field keeps
    // whatever value it had before.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
