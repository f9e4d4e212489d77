/*
 * Injects a SearchUserPresenter into a SearchResultUserFragment. The Provider is asked for a value
 * on each injectMembers call, and the value is written by the shared base-fragment helper.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.SearchUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultUserFragment_MembersInjector implements MembersInjector<SearchResultUserFragment> {
  private final Provider<SearchUserPresenter> mPresenterProvider;

  public SearchResultUserFragment_MembersInjector(
      Provider<SearchUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchResultUserFragment> create(
      Provider<SearchUserPresenter> mPresenterProvider) {
    // Static factory returning a new injector around the given Provider, typed as MembersInjector.
    return new SearchResultUserFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultUserFragment instance) {
    // Delegating to the base helper keeps the presenter write the same for every fragment injector
    // in this package.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
