/*
 * Supplies JoinGroupMoreDialog with a CommonPresenter: the provider kept from construction is
 * queried on each injectMembers call and its result passed to the static setter declared for
 * BaseDialogFragment.
 */
package com.belnevo.lm.ui.team_.group;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinGroupMoreDialog_MembersInjector implements MembersInjector<JoinGroupMoreDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public JoinGroupMoreDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JoinGroupMoreDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new JoinGroupMoreDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JoinGroupMoreDialog instance) {
    // A provider that throws leaves the presenter unset, and the exception propagates out of
    // injectMembers.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
