/*
 * Injects an ApplyGroupPresenter into ShareBottomDialog: the provider is stored at construction
 * and resolved on each injectMembers call, with the result handed to the static setter declared
 * for BaseDialogFragment.
 */
package com.belnevo.lm.ui.share;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.ApplyGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareBottomDialog_MembersInjector implements MembersInjector<ShareBottomDialog> {
  private final Provider<ApplyGroupPresenter> mPresenterProvider;

  public ShareBottomDialog_MembersInjector(Provider<ApplyGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShareBottomDialog> create(
      Provider<ApplyGroupPresenter> mPresenterProvider) {
    return new ShareBottomDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShareBottomDialog instance) {
    // Only the presenter is set; this dialog gets no Fragment dispatching injector.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
