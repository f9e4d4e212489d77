/*
 * Sets the WalletPresenter on a SelectPayModeDialog. The provider is stored when the injector is
 * built, and each injectMembers call takes one presenter from it and hands it to the base dialog
 * fragment's helper. Unlike the activity injectors, no fragment injector is supplied.
 */
package com.belnevo.lm.ui.mine.wallet;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.WalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPayModeDialog_MembersInjector implements MembersInjector<SelectPayModeDialog> {
  private final Provider<WalletPresenter> mPresenterProvider;

  public SelectPayModeDialog_MembersInjector(Provider<WalletPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectPayModeDialog> create(
      Provider<WalletPresenter> mPresenterProvider) {
    return new SelectPayModeDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectPayModeDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
