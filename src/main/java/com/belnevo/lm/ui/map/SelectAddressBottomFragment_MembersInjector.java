/*
 * Sets the CommonPresenter of a SelectAddressBottomFragment through Dagger's MembersInjector
 * contract, reusing the setter from BaseDialogFragment_MembersInjector instead of assigning the
 * field here.
 */
package com.belnevo.lm.ui.map;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAddressBottomFragment_MembersInjector
    implements MembersInjector<SelectAddressBottomFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public SelectAddressBottomFragment_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectAddressBottomFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new SelectAddressBottomFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectAddressBottomFragment instance) {
    // Each call asks the provider for a value once, then hands it to the base dialog-fragment
    // setter.
    BaseDialogFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
