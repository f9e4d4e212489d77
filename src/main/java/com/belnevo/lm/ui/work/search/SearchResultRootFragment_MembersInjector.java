/*
 * Gives a SearchResultRootFragment a CommonPresenter taken from the stored Provider whenever
 * injectMembers runs. The write goes through BaseAbstractMVPCompatFragment_MembersInjector.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultRootFragment_MembersInjector implements MembersInjector<SearchResultRootFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public SearchResultRootFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchResultRootFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new SearchResultRootFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultRootFragment instance) {
    // This is the only injection step for this fragment type. Any other fields it has are not set
    // by this class.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
