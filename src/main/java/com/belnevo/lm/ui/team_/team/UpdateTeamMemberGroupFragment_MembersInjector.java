/*
 * Gives an UpdateTeamMemberGroupFragment its TeamMemberPresenter by calling the stored provider in
 * injectMembers and passing the value to the base fragment injector's presenter helper, with no
 * fragment injector step.
 */
package com.belnevo.lm.ui.team_.team;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.TeamMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateTeamMemberGroupFragment_MembersInjector
    implements MembersInjector<UpdateTeamMemberGroupFragment> {
  private final Provider<TeamMemberPresenter> mPresenterProvider;

  public UpdateTeamMemberGroupFragment_MembersInjector(
      Provider<TeamMemberPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateTeamMemberGroupFragment> create(
      Provider<TeamMemberPresenter> mPresenterProvider) {
    return new UpdateTeamMemberGroupFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateTeamMemberGroupFragment instance) {
    // The provider is asked again on each injectMembers call rather than once at construction.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
