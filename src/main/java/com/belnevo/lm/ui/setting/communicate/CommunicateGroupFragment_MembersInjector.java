/*
 * Gives a CommunicateGroupFragment its presenter. The provider is kept from construction and asked
 * once per injectMembers call, and the value is stored through the fragment base type's injector,
 * where the field lives.
 */
package com.belnevo.lm.ui.setting.communicate;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommentedGroupListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicateGroupFragment_MembersInjector
    implements MembersInjector<CommunicateGroupFragment> {
  private final Provider<CommentedGroupListPresenter> mPresenterProvider;

  public CommunicateGroupFragment_MembersInjector(
      Provider<CommentedGroupListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommunicateGroupFragment> create(
      Provider<CommentedGroupListPresenter> mPresenterProvider) {
    return new CommunicateGroupFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommunicateGroupFragment instance) {
    // CommunicateTeamFragment takes the same presenter type, so whether the two share one instance
    // depends on the binding's scope.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
