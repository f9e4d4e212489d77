/*
 * Dagger member injector for CompanyListFragment. On each injectMembers call it takes a
 * ComPanyRealNamePresenter from its provider and sets it through the base fragment injector's
 * presenter helper.
 */
package com.belnevo.lm.ui.realname;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.ComPanyRealNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyListFragment_MembersInjector implements MembersInjector<CompanyListFragment> {
  private final Provider<ComPanyRealNamePresenter> mPresenterProvider;

  public CompanyListFragment_MembersInjector(
      Provider<ComPanyRealNamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyListFragment> create(
      Provider<ComPanyRealNamePresenter> mPresenterProvider) {
    return new CompanyListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyListFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
