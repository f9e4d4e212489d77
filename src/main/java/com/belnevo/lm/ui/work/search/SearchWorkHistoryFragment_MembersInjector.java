/*
 * Supplies a SearchWorkHistoryFragment with a SearchWorkPresenter, the same presenter type given
 * to MainSearchActivity. The value comes from the held Provider on each injectMembers call and is
 * written by the base-fragment helper.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.SearchWorkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWorkHistoryFragment_MembersInjector implements MembersInjector<SearchWorkHistoryFragment> {
  private final Provider<SearchWorkPresenter> mPresenterProvider;

  public SearchWorkHistoryFragment_MembersInjector(
      Provider<SearchWorkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchWorkHistoryFragment> create(
      Provider<SearchWorkPresenter> mPresenterProvider) {
    return new SearchWorkHistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchWorkHistoryFragment instance) {
    // get() runs at injection time, so whether this fragment and the activity receive one shared
    // instance depends on the Provider.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
