/*
 * Supplies an InviteBottomDialog with its ApplyGroupPresenter for Dagger. It holds one provider,
 * calls its get() afresh on every injectMembers call, and hands the result to the base dialog
 * fragment injector's static helper.
 */
package com.belnevo.lm.ui.mine.apply;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.ApplyGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteBottomDialog_MembersInjector
    implements MembersInjector<InviteBottomDialog> {
  private final Provider<ApplyGroupPresenter> mPresenterProvider;

  public InviteBottomDialog_MembersInjector(Provider<ApplyGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; it creates a new injector on each call.
   */
  public static MembersInjector<InviteBottomDialog> create(
      Provider<ApplyGroupPresenter> mPresenterProvider) {
    return new InviteBottomDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteBottomDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
