/*
 * Gives a CommunicateTeamFragment its presenter. The provider is stored once, and each
 * injectMembers call asks it for an instance and writes it through the base fragment injector.
 */
package com.belnevo.lm.ui.setting.communicate;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommentedGroupListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicateTeamFragment_MembersInjector
    implements MembersInjector<CommunicateTeamFragment> {
  private final Provider<CommentedGroupListPresenter> mPresenterProvider;

  public CommunicateTeamFragment_MembersInjector(
      Provider<CommentedGroupListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommunicateTeamFragment> create(
      Provider<CommentedGroupListPresenter> mPresenterProvider) {
    return new CommunicateTeamFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommunicateTeamFragment instance) {
    // CommunicateGroupFragment takes this same presenter type, so whether they share an instance
    // depends on the binding's scope.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
