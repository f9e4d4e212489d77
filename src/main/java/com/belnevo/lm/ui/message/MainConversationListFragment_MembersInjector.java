/*
 * Sets the ConversationListPresenter of a MainConversationListFragment through Dagger's
 * MembersInjector contract. The field is filled by the setter in
 * BaseAbstractMVPCompatFragment_MembersInjector, not the dialog-fragment one.
 */
package com.belnevo.lm.ui.message;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.ConversationListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainConversationListFragment_MembersInjector
    implements MembersInjector<MainConversationListFragment> {
  private final Provider<ConversationListPresenter> mPresenterProvider;

  public MainConversationListFragment_MembersInjector(
      Provider<ConversationListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainConversationListFragment> create(
      Provider<ConversationListPresenter> mPresenterProvider) {
    return new MainConversationListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainConversationListFragment instance) {
    // Each call asks the provider once and passes the presenter to the base fragment setter.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
