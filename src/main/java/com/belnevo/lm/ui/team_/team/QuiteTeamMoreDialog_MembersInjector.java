/*
 * Supplies a QuiteTeamMoreDialog with a CommonPresenter by reading the provider kept since
 * construction each time injectMembers runs and passing the value to
 * BaseDialogFragment_MembersInjector.injectMPresenter for the base dialog's field.
 */
package com.belnevo.lm.ui.team_.team;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuiteTeamMoreDialog_MembersInjector implements MembersInjector<QuiteTeamMoreDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public QuiteTeamMoreDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuiteTeamMoreDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new QuiteTeamMoreDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuiteTeamMoreDialog instance) {
    // The same presenter type as the CreateTeamMoreDialog injector; only the presenter is
    // injected, with no fragment injector.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
