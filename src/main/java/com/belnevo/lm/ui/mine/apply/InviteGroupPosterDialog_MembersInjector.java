/*
 * Supplies an InviteGroupPosterDialog with an ApplyGroupPresenter under Dagger's MembersInjector
 * contract. The stored provider is asked once per injectMembers call, and the result goes to the
 * base dialog fragment injector's static presenter helper.
 */
package com.belnevo.lm.ui.mine.apply;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.ApplyGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteGroupPosterDialog_MembersInjector
    implements MembersInjector<InviteGroupPosterDialog> {
  private final Provider<ApplyGroupPresenter> mPresenterProvider;

  /**
   * Keeps the provider unchecked, so a null provider surfaces only at injection.
   */
  public InviteGroupPosterDialog_MembersInjector(Provider<ApplyGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteGroupPosterDialog> create(
      Provider<ApplyGroupPresenter> mPresenterProvider) {
    return new InviteGroupPosterDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteGroupPosterDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
