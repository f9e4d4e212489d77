/*
 * Gives a SalarySetBottomDialog its CommonPresenter through the dialog base class's static helper.
 * The stored Dagger provider is read each time injectMembers is called.
 */
package com.belnevo.lm.ui.mine.note.group;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalarySetBottomDialog_MembersInjector
    implements MembersInjector<SalarySetBottomDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  /**
   * Keeps the provider unread, so creating this injector, directly or through create, resolves
   * nothing until injection.
   */
  public SalarySetBottomDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SalarySetBottomDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new SalarySetBottomDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SalarySetBottomDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
