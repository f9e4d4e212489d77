/*
 * Gives ApplyJoinGroupDialog a CommonPresenter: the stored provider is asked for a value on every
 * injectMembers call and the result goes to the static setter declared for BaseDialogFragment.
 */
package com.belnevo.lm.ui.team_.group;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyJoinGroupDialog_MembersInjector implements MembersInjector<ApplyJoinGroupDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  /**
   * Holds the provider only; no presenter exists until injectMembers is called.
   */
  public ApplyJoinGroupDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyJoinGroupDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new ApplyJoinGroupDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyJoinGroupDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
