/*
 * Gives an InviteTeamPosterDialog a CreateTeamPresenter: the stored provider is read on each
 * injectMembers call, and the result is handed to
 * BaseDialogFragment_MembersInjector.injectMPresenter to fill the base dialog's field.
 */
package com.belnevo.lm.ui.team_.team;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CreateTeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteTeamPosterDialog_MembersInjector implements MembersInjector<InviteTeamPosterDialog> {
  private final Provider<CreateTeamPresenter> mPresenterProvider;

  public InviteTeamPosterDialog_MembersInjector(Provider<CreateTeamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteTeamPosterDialog> create(
      Provider<CreateTeamPresenter> mPresenterProvider) {
    return new InviteTeamPosterDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteTeamPosterDialog instance) {
    // Only one field is set; a provider failure surfaces here, at injection time, not when the
    // injector is built.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
