/*
 * Dagger members injector that fills the presenter field the bottom dialog inherits from
 * BaseDialogFragment. It does this by handing a PostMessagePresenter from its provider to that
 * base class's static injector. Build it with create or the constructor, then call injectMembers
 * for each dialog instance.
 */
package com.belnevo.lm.ui.circle;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.PostMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearPostMessageBottomDialog_MembersInjector implements MembersInjector<ClearPostMessageBottomDialog> {
  private final Provider<PostMessagePresenter> mPresenterProvider;

  public ClearPostMessageBottomDialog_MembersInjector(
      Provider<PostMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClearPostMessageBottomDialog> create(
      Provider<PostMessagePresenter> mPresenterProvider) {
    return new ClearPostMessageBottomDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClearPostMessageBottomDialog instance) {
    // The provider is asked again on every call, so the object each dialog receives depends on how
    // the provider's binding is scoped.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
