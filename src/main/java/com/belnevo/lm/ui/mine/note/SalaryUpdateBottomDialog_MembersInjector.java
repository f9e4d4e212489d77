/*
 * Injects a RecordSalaryPresenter into a SalaryUpdateBottomDialog by reading the stored provider
 * and handing the value to the base dialog fragment's static setter.
 */
package com.belnevo.lm.ui.mine.note;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.RecordSalaryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalaryUpdateBottomDialog_MembersInjector implements MembersInjector<SalaryUpdateBottomDialog> {
  /**
   * Kept as a provider so the presenter is built only when injectMembers runs.
   */
  private final Provider<RecordSalaryPresenter> mPresenterProvider;

  public SalaryUpdateBottomDialog_MembersInjector(
      Provider<RecordSalaryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SalaryUpdateBottomDialog> create(
      Provider<RecordSalaryPresenter> mPresenterProvider) {
    return new SalaryUpdateBottomDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SalaryUpdateBottomDialog instance) {
    // Each injection calls get() anew, so whether dialogs share a presenter follows the provider's
    // binding.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
