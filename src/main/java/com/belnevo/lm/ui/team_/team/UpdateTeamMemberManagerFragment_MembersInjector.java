/*
 * Supplies an UpdateTeamMemberManagerFragment with a TeamMemberPresenter, the same presenter type
 * as the group fragment. It fetches the presenter from one stored provider during injectMembers
 * and passes it to the base fragment injector's helper.
 */
package com.belnevo.lm.ui.team_.team;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.TeamMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateTeamMemberManagerFragment_MembersInjector
    implements MembersInjector<UpdateTeamMemberManagerFragment> {
  private final Provider<TeamMemberPresenter> mPresenterProvider;

  /**
   * Stores the provider without calling it, so no presenter is requested until injection.
   */
  public UpdateTeamMemberManagerFragment_MembersInjector(
      Provider<TeamMemberPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateTeamMemberManagerFragment> create(
      Provider<TeamMemberPresenter> mPresenterProvider) {
    return new UpdateTeamMemberManagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateTeamMemberManagerFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
