/*
 * Supplies a CommunicateJobFragment with a CommentedJobListPresenter. The presenter provider is
 * held from construction and queried at each injectMembers call, and the value is written through
 * the fragment base type's injector.
 */
package com.belnevo.lm.ui.setting.communicate;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommentedJobListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicateJobFragment_MembersInjector
    implements MembersInjector<CommunicateJobFragment> {
  private final Provider<CommentedJobListPresenter> mPresenterProvider;

  public CommunicateJobFragment_MembersInjector(
      Provider<CommentedJobListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommunicateJobFragment> create(
      Provider<CommentedJobListPresenter> mPresenterProvider) {
    return new CommunicateJobFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommunicateJobFragment instance) {
    // A null provider is not caught at construction and only fails here, when get() is called.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
