/*
 * Injects a CommonPresenter into CreateGroupMoreDialog by resolving the stored provider inside
 * injectMembers and passing the value to the static setter declared for BaseDialogFragment.
 */
package com.belnevo.lm.ui.team_.group;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateGroupMoreDialog_MembersInjector implements MembersInjector<CreateGroupMoreDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public CreateGroupMoreDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateGroupMoreDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new CreateGroupMoreDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateGroupMoreDialog instance) {
    // Sets only the presenter, with no Fragment dispatching injector for this dialog; if the
    // provider throws, the setter is never reached.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
