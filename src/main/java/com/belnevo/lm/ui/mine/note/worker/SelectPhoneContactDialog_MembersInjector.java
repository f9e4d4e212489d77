/*
 * Hands a SelectPhoneContactDialog its LmContactFriendPresenter, the same presenter type
 * SelectGroupLeaderActivity receives, through the base dialog fragment's static injector helper.
 */
package com.belnevo.lm.ui.mine.note.worker;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.LmContactFriendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPhoneContactDialog_MembersInjector
    implements MembersInjector<SelectPhoneContactDialog> {
  private final Provider<LmContactFriendPresenter> mPresenterProvider;

  public SelectPhoneContactDialog_MembersInjector(
      Provider<LmContactFriendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectPhoneContactDialog> create(
      Provider<LmContactFriendPresenter> mPresenterProvider) {
    return new SelectPhoneContactDialog_MembersInjector(mPresenterProvider);
  }

  /**
   * The provider's get() runs on every call and never in the constructor, so the value comes from
   * the binding at injection time.
   */
  @Override
  public void injectMembers(SelectPhoneContactDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
