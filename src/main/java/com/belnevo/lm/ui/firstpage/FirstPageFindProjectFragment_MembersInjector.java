/*
 * Sets FirstPageFindProjectFragment's presenter. Each injectMembers call fetches one
 * FindProjectPresenter from the stored provider and passes it to the base MVP compat fragment's
 * static injector, because the presenter field is declared on that base class.
 */
package com.belnevo.lm.ui.firstpage;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindProjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstPageFindProjectFragment_MembersInjector
    implements MembersInjector<FirstPageFindProjectFragment> {
  /**
   * Provider is only queried inside injectMembers.
   */
  private final Provider<FindProjectPresenter> mPresenterProvider;

  public FirstPageFindProjectFragment_MembersInjector(
      Provider<FindProjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirstPageFindProjectFragment> create(
      Provider<FindProjectPresenter> mPresenterProvider) {
    return new FirstPageFindProjectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FirstPageFindProjectFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
