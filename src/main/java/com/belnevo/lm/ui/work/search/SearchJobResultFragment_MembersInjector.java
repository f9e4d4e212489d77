/*
 * Injects a FindJobPresenter into a SearchJobResultFragment. It takes a fresh value from its
 * Provider on each injectMembers call and hands it to the fragment base class helper.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindJobPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchJobResultFragment_MembersInjector implements MembersInjector<SearchJobResultFragment> {
  private final Provider<FindJobPresenter> mPresenterProvider;

  public SearchJobResultFragment_MembersInjector(Provider<FindJobPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchJobResultFragment> create(
      Provider<FindJobPresenter> mPresenterProvider) {
    return new SearchJobResultFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchJobResultFragment instance) {
    // The presenter comes from get() at call time. A provider that throws stops injection before
    // any field is set.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
