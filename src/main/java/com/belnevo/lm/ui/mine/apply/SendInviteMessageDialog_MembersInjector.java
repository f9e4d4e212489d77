/*
 * Supplies a SendInviteMessageDialog with a CommonPresenter for Dagger. It takes the value from
 * the single stored provider each time injectMembers runs and forwards it to the base dialog
 * fragment injector's static helper.
 */
package com.belnevo.lm.ui.mine.apply;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendInviteMessageDialog_MembersInjector
    implements MembersInjector<SendInviteMessageDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public SendInviteMessageDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SendInviteMessageDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new SendInviteMessageDialog_MembersInjector(mPresenterProvider);
  }

  /**
   * The injector keeps no value of its own, so two calls on one dialog call the provider twice.
   */
  @Override
  public void injectMembers(SendInviteMessageDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
