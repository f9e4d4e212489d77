/*
 * Gives a TeamListManagerFragment its TeamManagerPresenter by calling the stored provider during
 * injectMembers and passing the result to the base fragment injector's presenter helper; unlike
 * the activity injectors, it sets no fragment injector.
 */
package com.belnevo.lm.ui.team_.team;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.TeamManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamListManagerFragment_MembersInjector
    implements MembersInjector<TeamListManagerFragment> {
  private final Provider<TeamManagerPresenter> mPresenterProvider;

  public TeamListManagerFragment_MembersInjector(
      Provider<TeamManagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TeamListManagerFragment> create(
      Provider<TeamManagerPresenter> mPresenterProvider) {
    return new TeamListManagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TeamListManagerFragment instance) {
    // A null provider passed to create fails here with a NullPointerException.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
