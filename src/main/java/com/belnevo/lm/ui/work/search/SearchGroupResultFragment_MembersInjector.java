/*
 * Supplies a SearchGroupResultFragment with a FindTeamPresenter. It asks the stored Provider for a
 * value on every injectMembers call and passes it to the shared base-fragment helper.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindTeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchGroupResultFragment_MembersInjector implements MembersInjector<SearchGroupResultFragment> {
  private final Provider<FindTeamPresenter> mPresenterProvider;

  public SearchGroupResultFragment_MembersInjector(
      Provider<FindTeamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchGroupResultFragment> create(
      Provider<FindTeamPresenter> mPresenterProvider) {
    return new SearchGroupResultFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchGroupResultFragment instance) {
    // The write is handled by BaseAbstractMVPCompatFragment_MembersInjector, so a change to how
    // the presenter is stored goes there, not here.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
