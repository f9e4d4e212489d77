/*
 * Injects a FindTeamPresenter into a SearchWorkTeamResultFragment, the same presenter type used by
 * SearchGroupResultFragment. It reads its Provider on each injectMembers call and delegates the
 * field write.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindTeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWorkTeamResultFragment_MembersInjector implements MembersInjector<SearchWorkTeamResultFragment> {
  private final Provider<FindTeamPresenter> mPresenterProvider;

  public SearchWorkTeamResultFragment_MembersInjector(
      Provider<FindTeamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchWorkTeamResultFragment> create(
      Provider<FindTeamPresenter> mPresenterProvider) {
    // Builds a new injector each call. Nothing is cached in this class.
    return new SearchWorkTeamResultFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchWorkTeamResultFragment instance) {
    // The presenter field is written through the shared
    // BaseAbstractMVPCompatFragment_MembersInjector helper. An exception from get() means nothing
    // is written.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
