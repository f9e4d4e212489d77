/*
 * Dagger member injector for CompanyAddRealNameFragment. It keeps a provider of
 * AddComPanyRealNamePresenter and, in injectMembers, sets the presenter on the fragment through
 * the base fragment injector.
 */
package com.belnevo.lm.ui.realname;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.AddComPanyRealNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyAddRealNameFragment_MembersInjector implements MembersInjector<CompanyAddRealNameFragment> {
  private final Provider<AddComPanyRealNamePresenter> mPresenterProvider;

  public CompanyAddRealNameFragment_MembersInjector(
      Provider<AddComPanyRealNamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyAddRealNameFragment> create(
      Provider<AddComPanyRealNamePresenter> mPresenterProvider) {
    return new CompanyAddRealNameFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyAddRealNameFragment instance) {
    // A fresh get() runs on each injection, so sharing depends on the provider's scope.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
