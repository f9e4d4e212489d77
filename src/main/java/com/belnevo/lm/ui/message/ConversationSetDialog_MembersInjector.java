/*
 * Sets the CommonPresenter of a ConversationSetDialog through Dagger's MembersInjector contract,
 * handing the value to the shared setter in BaseDialogFragment_MembersInjector.
 */
package com.belnevo.lm.ui.message;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationSetDialog_MembersInjector
    implements MembersInjector<ConversationSetDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public ConversationSetDialog_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConversationSetDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new ConversationSetDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConversationSetDialog instance) {
    // The provider is asked once per call, and its scope decides whether dialogs share a
    // presenter.
    BaseDialogFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
