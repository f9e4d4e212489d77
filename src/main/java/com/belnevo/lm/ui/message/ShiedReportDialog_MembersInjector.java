/*
 * Sets the CommonPresenter of a ShiedReportDialog through Dagger's MembersInjector contract,
 * delegating to the setter in BaseDialogFragment_MembersInjector.
 */
package com.belnevo.lm.ui.message;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiedReportDialog_MembersInjector
    implements MembersInjector<ShiedReportDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public ShiedReportDialog_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShiedReportDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new ShiedReportDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShiedReportDialog instance) {
    // The provider is asked once per call, so instance sharing follows its scope.
    BaseDialogFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
