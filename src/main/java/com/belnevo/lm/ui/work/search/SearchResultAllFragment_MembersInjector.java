/*
 * Gives a SearchResultAllFragment its MainSearchPresenter. It keeps a Provider and calls get() on
 * it inside injectMembers, then passes the value to the shared base-fragment writer.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.MainSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultAllFragment_MembersInjector implements MembersInjector<SearchResultAllFragment> {
  private final Provider<MainSearchPresenter> mPresenterProvider;

  public SearchResultAllFragment_MembersInjector(Provider<MainSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchResultAllFragment> create(
      Provider<MainSearchPresenter> mPresenterProvider) {
    return new SearchResultAllFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultAllFragment instance) {
    // Only the presenter is injected here. Unlike the activity injectors, no fragment
    // DispatchingAndroidInjector is supplied.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
