/*
 * Sets the CommonPresenter of a SelectLocationBottomFragment through Dagger's MembersInjector
 * contract, delegating the assignment to the shared setter in BaseDialogFragment_MembersInjector.
 */
package com.belnevo.lm.ui.map;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLocationBottomFragment_MembersInjector
    implements MembersInjector<SelectLocationBottomFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public SelectLocationBottomFragment_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectLocationBottomFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new SelectLocationBottomFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectLocationBottomFragment instance) {
    // Each call asks the provider once, so the presenter's sharing follows the provider's scope.
    BaseDialogFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
