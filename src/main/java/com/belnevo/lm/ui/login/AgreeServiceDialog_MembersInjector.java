/*
 * Gives an AgreeServiceDialog its CommonPresenter by pulling one from the provider and passing it
 * to the base dialog fragment's injector helper. Nothing is fetched until injectMembers runs.
 */
package com.belnevo.lm.ui.login;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AgreeServiceDialog_MembersInjector implements MembersInjector<AgreeServiceDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public AgreeServiceDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AgreeServiceDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new AgreeServiceDialog_MembersInjector(mPresenterProvider);
  }

  /**
   * The provider is asked anew on every call, so injecting twice sets the presenter twice.
   */
  @Override
  public void injectMembers(AgreeServiceDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
