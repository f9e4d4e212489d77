/*
 * Dagger members injector for SearchPostHistoryFragment. injectMembers takes a SearchPostPresenter
 * from its provider and sets it on the presenter field the fragment inherits from
 * BaseAbstractMVPCompatFragment, using that class's static injector.
 */
package com.belnevo.lm.ui.circle.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.SearchPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPostHistoryFragment_MembersInjector implements MembersInjector<SearchPostHistoryFragment> {
  private final Provider<SearchPostPresenter> mPresenterProvider;

  public SearchPostHistoryFragment_MembersInjector(
      Provider<SearchPostPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchPostHistoryFragment> create(
      Provider<SearchPostPresenter> mPresenterProvider) {
    return new SearchPostHistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchPostHistoryFragment instance) {
    // The presenter type matches the one used by SearchPostActivity's injector, but each provider
    // call is independent.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
