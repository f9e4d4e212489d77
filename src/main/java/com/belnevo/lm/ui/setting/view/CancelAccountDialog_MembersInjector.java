/*
 * Gives a CancelAccountDialog its CancelAccountPresenter. Unlike the other fragment injectors, it
 * writes through BaseDialogFragment_MembersInjector, because the presenter field belongs to the
 * dialog base type.
 */
package com.belnevo.lm.ui.setting.view;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CancelAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelAccountDialog_MembersInjector
    implements MembersInjector<CancelAccountDialog> {
  private final Provider<CancelAccountPresenter> mPresenterProvider;

  public CancelAccountDialog_MembersInjector(
      Provider<CancelAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CancelAccountDialog> create(
      Provider<CancelAccountPresenter> mPresenterProvider) {
    return new CancelAccountDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CancelAccountDialog instance) {
    // CancelAccountActivity requests the same presenter type, so whether they share one instance
    // depends on the binding's scope.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
