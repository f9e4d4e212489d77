/*
 * Dagger member injector for CompanyRealNameWaitReviewFragment. On each injectMembers call it
 * takes a CommonPresenter from its provider and sets it through the base fragment injector's
 * presenter helper.
 */
package com.belnevo.lm.ui.realname;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyRealNameWaitReviewFragment_MembersInjector implements MembersInjector<CompanyRealNameWaitReviewFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public CompanyRealNameWaitReviewFragment_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyRealNameWaitReviewFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new CompanyRealNameWaitReviewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyRealNameWaitReviewFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
