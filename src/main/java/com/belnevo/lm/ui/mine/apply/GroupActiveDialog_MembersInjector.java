/*
 * Supplies a GroupActiveDialog with its CommonPresenter for Dagger. The single stored provider is
 * read once per injectMembers call, and its result is passed to the base dialog fragment
 * injector's static helper.
 */
package com.belnevo.lm.ui.mine.apply;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupActiveDialog_MembersInjector implements MembersInjector<GroupActiveDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  /**
   * Stores the provider without a check, so a null one fails only when injectMembers calls get().
   */
  public GroupActiveDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupActiveDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new GroupActiveDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupActiveDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
