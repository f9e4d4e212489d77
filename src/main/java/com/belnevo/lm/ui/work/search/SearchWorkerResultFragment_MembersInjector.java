/*
 * Gives a SearchWorkerResultFragment a FindRecruitPresenter. It keeps the Provider and calls get()
 * inside injectMembers, then hands the value to the fragment base class injector helper.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindRecruitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWorkerResultFragment_MembersInjector implements MembersInjector<SearchWorkerResultFragment> {
  private final Provider<FindRecruitPresenter> mPresenterProvider;

  public SearchWorkerResultFragment_MembersInjector(
      Provider<FindRecruitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchWorkerResultFragment> create(
      Provider<FindRecruitPresenter> mPresenterProvider) {
    // Static factory matching the constructor, returning the injector as its MembersInjector
    // interface.
    return new SearchWorkerResultFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchWorkerResultFragment instance) {
    // Only one value is supplied. If the Provider fails, the fragment's presenter field is left as
    // it was.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
