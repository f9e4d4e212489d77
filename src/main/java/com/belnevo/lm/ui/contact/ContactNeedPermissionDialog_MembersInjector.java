/*
 * Gives a ContactNeedPermissionDialog its CommonPresenter through the base dialog fragment
 * injector's presenter setter. Only one provider is held, so no fragment injector is set.
 */
package com.belnevo.lm.ui.contact;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactNeedPermissionDialog_MembersInjector implements MembersInjector<ContactNeedPermissionDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public ContactNeedPermissionDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContactNeedPermissionDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new ContactNeedPermissionDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContactNeedPermissionDialog instance) {
    // The provider is queried on each injectMembers call rather than once in the constructor.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
