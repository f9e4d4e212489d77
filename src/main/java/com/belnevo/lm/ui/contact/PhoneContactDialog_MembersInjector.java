/*
 * Injects a PhoneContactDialog with a LmContactFriendPresenter. It forwards the single value from
 * its provider to the base dialog fragment injector's presenter setter.
 */
package com.belnevo.lm.ui.contact;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.LmContactFriendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneContactDialog_MembersInjector implements MembersInjector<PhoneContactDialog> {
  private final Provider<LmContactFriendPresenter> mPresenterProvider;

  public PhoneContactDialog_MembersInjector(Provider<LmContactFriendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneContactDialog> create(
      Provider<LmContactFriendPresenter> mPresenterProvider) {
    return new PhoneContactDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneContactDialog instance) {
    // The presenter is fetched from the provider at the moment of each injectMembers call.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
