/*
 * Dagger member injector for CompanyRealNameFailFragment. It holds a CommonPresenter provider, and
 * injectMembers sets the presenter it returns on the fragment through the base fragment injector.
 */
package com.belnevo.lm.ui.realname;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyRealNameFailFragment_MembersInjector implements MembersInjector<CompanyRealNameFailFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public CompanyRealNameFailFragment_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyRealNameFailFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new CompanyRealNameFailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyRealNameFailFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
