/*
 * Injects a CommonPresenter into MyActiveGroupListBottomDialog; the stored provider is resolved
 * inside injectMembers and the value handed to the static setter declared for BaseDialogFragment.
 */
package com.belnevo.lm.ui.team_.group;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActiveGroupListBottomDialog_MembersInjector implements MembersInjector<MyActiveGroupListBottomDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  /**
   * Only records the provider; no presenter is built until injectMembers runs, and no null check
   * is made.
   */
  public MyActiveGroupListBottomDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyActiveGroupListBottomDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new MyActiveGroupListBottomDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyActiveGroupListBottomDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
