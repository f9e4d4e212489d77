/*
 * Gives a SelectHourBottomDialog a CommonPresenter, fetched from the stored provider and set
 * through the base dialog fragment's setter.
 */
package com.belnevo.lm.ui.mine.note;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectHourBottomDialog_MembersInjector implements MembersInjector<SelectHourBottomDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public SelectHourBottomDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Same as the constructor: only records the provider for later use.
   */
  public static MembersInjector<SelectHourBottomDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new SelectHourBottomDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectHourBottomDialog instance) {
    // The only step of injection; no fragment injector is set for this dialog, unlike the activity
    // injectors.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
