/*
 * Gives a TeamGroupMemberBottomDialog a WorkGroupDetailPresenter: the provider stored at
 * construction is read on each injectMembers call, and the value is passed to
 * BaseDialogFragment_MembersInjector.injectMPresenter, which fills the field declared on the base
 * dialog type.
 */
package com.belnevo.lm.ui.team_.team;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.WorkGroupDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamGroupMemberBottomDialog_MembersInjector implements MembersInjector<TeamGroupMemberBottomDialog> {
  private final Provider<WorkGroupDetailPresenter> mPresenterProvider;

  public TeamGroupMemberBottomDialog_MembersInjector(
      Provider<WorkGroupDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TeamGroupMemberBottomDialog> create(
      Provider<WorkGroupDetailPresenter> mPresenterProvider) {
    return new TeamGroupMemberBottomDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TeamGroupMemberBottomDialog instance) {
    // Only the presenter is injected, with no fragment injector; a provider failure surfaces here
    // rather than at construction.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
