/*
 * Injects a SearchCompanyPresenter into a SearchResultCompanyFragment. The presenter is taken from
 * a stored Provider each time injectMembers runs and is written through the
 * BaseAbstractMVPCompatFragment_MembersInjector helper.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.SearchCompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultCompanyFragment_MembersInjector implements MembersInjector<SearchResultCompanyFragment> {
  private final Provider<SearchCompanyPresenter> mPresenterProvider;

  public SearchResultCompanyFragment_MembersInjector(
      Provider<SearchCompanyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchResultCompanyFragment> create(
      Provider<SearchCompanyPresenter> mPresenterProvider) {
    // Static factory equal to the constructor. It gives back the interface type so callers do not
    // depend on this class.
    return new SearchResultCompanyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultCompanyFragment instance) {
    // The single field write is delegated, so this method only chooses which Provider supplies the
    // value.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
