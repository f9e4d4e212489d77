/*
 * Gives an UpdateGroupNameDialog its CommonPresenter through BaseDialogFragment_MembersInjector,
 * fetching one value from the stored provider on each injectMembers call.
 */
package com.belnevo.lm.ui.team_.group;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateGroupNameDialog_MembersInjector implements MembersInjector<UpdateGroupNameDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UpdateGroupNameDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateGroupNameDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UpdateGroupNameDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateGroupNameDialog instance) {
    // Unlike the activity injectors alongside it, this one has no fragment dispatching injector to
    // pass, so the dialog receives only the presenter.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
