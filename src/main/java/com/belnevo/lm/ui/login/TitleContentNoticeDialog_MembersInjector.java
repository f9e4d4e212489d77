/*
 * Gives a TitleContentNoticeDialog its CommonPresenter by pulling one from the provider and
 * passing it to the base dialog fragment's injector helper. No value is fetched until
 * injectMembers runs.
 */
package com.belnevo.lm.ui.login;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TitleContentNoticeDialog_MembersInjector implements MembersInjector<TitleContentNoticeDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public TitleContentNoticeDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TitleContentNoticeDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new TitleContentNoticeDialog_MembersInjector(mPresenterProvider);
  }

  /**
   * The provider is asked anew on every call, so whether dialogs share one presenter depends on
   * how it is bound.
   */
  @Override
  public void injectMembers(TitleContentNoticeDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
