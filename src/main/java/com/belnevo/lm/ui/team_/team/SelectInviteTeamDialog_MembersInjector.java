/*
 * Gives a SelectInviteTeamDialog a CommonPresenter: on each injectMembers call the provider stored
 * at construction is read and its value passed to
 * BaseDialogFragment_MembersInjector.injectMPresenter, which fills the base dialog's field.
 */
package com.belnevo.lm.ui.team_.team;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectInviteTeamDialog_MembersInjector implements MembersInjector<SelectInviteTeamDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public SelectInviteTeamDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectInviteTeamDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new SelectInviteTeamDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectInviteTeamDialog instance) {
    // Only the presenter is injected; nothing is cached here, so each call asks the provider
    // again.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
