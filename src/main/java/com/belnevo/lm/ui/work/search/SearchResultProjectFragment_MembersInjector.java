/*
 * Injects a FindProjectPresenter into a SearchResultProjectFragment. It keeps only the Provider
 * and calls get() during injectMembers, then lets the base-fragment helper write the presenter
 * field.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindProjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultProjectFragment_MembersInjector implements MembersInjector<SearchResultProjectFragment> {
  private final Provider<FindProjectPresenter> mPresenterProvider;

  public SearchResultProjectFragment_MembersInjector(
      Provider<FindProjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchResultProjectFragment> create(
      Provider<FindProjectPresenter> mPresenterProvider) {
    // Creates a new injector with the given Provider. The factory keeps no state of its own
    // between calls.
    return new SearchResultProjectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultProjectFragment instance) {
    // The value is obtained before the helper is called, so an exception from get() leaves the
    // fragment untouched.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
