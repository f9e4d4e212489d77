/*
 * Supplies a ChooseProjectDialog with its presenter by asking the stored provider and handing the
 * result to the base dialog fragment's setter.
 */
package com.belnevo.lm.ui.mine.note;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.ChooseProjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseProjectDialog_MembersInjector
    implements MembersInjector<ChooseProjectDialog> {
  private final Provider<ChooseProjectPresenter> mPresenterProvider;

  public ChooseProjectDialog_MembersInjector(
      Provider<ChooseProjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the public constructor; both just keep the provider for
   * later injectMembers calls.
   */
  public static MembersInjector<ChooseProjectDialog> create(
      Provider<ChooseProjectPresenter> mPresenterProvider) {
    return new ChooseProjectDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseProjectDialog instance) {
    // The provider is read here, not at construction, so building the injector does not create a
    // presenter.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
