/*
 * Gives a CreateTeamMoreDialog its CommonPresenter: the provider stored at construction is read
 * once per injectMembers call, and its value is passed to
 * BaseDialogFragment_MembersInjector.injectMPresenter, which writes the base dialog's field.
 */
package com.belnevo.lm.ui.team_.team;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTeamMoreDialog_MembersInjector implements MembersInjector<CreateTeamMoreDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public CreateTeamMoreDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateTeamMoreDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new CreateTeamMoreDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateTeamMoreDialog instance) {
    // Dialogs receive only a presenter here; no fragment injector is set, unlike the activity
    // injectors in this package.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
