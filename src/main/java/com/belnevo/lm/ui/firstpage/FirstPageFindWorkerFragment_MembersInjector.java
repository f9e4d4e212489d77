/*
 * Sets FirstPageFindWorkerFragment's presenter. Each injectMembers call fetches one
 * FindNormalWorkerPresenter from the stored provider and hands it to the base MVP compat
 * fragment's static injector, because the presenter field is declared on that base class.
 */
package com.belnevo.lm.ui.firstpage;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindNormalWorkerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstPageFindWorkerFragment_MembersInjector
    implements MembersInjector<FirstPageFindWorkerFragment> {
  /**
   * Queried only when injectMembers runs.
   */
  private final Provider<FindNormalWorkerPresenter> mPresenterProvider;

  public FirstPageFindWorkerFragment_MembersInjector(
      Provider<FindNormalWorkerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirstPageFindWorkerFragment> create(
      Provider<FindNormalWorkerPresenter> mPresenterProvider) {
    return new FirstPageFindWorkerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FirstPageFindWorkerFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
