/*
 * Supplies a CommunicateWorkerFragment with a CommentedWorkerListPresenter. The provider is kept
 * final from construction and queried each time injectMembers runs, and the value is stored via
 * the fragment base type's injector.
 */
package com.belnevo.lm.ui.setting.communicate;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommentedWorkerListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicateWorkerFragment_MembersInjector
    implements MembersInjector<CommunicateWorkerFragment> {
  private final Provider<CommentedWorkerListPresenter> mPresenterProvider;

  public CommunicateWorkerFragment_MembersInjector(
      Provider<CommentedWorkerListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommunicateWorkerFragment> create(
      Provider<CommentedWorkerListPresenter> mPresenterProvider) {
    return new CommunicateWorkerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommunicateWorkerFragment instance) {
    // Calling injectMembers again replaces the presenter with whatever the provider returns on
    // that call.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
