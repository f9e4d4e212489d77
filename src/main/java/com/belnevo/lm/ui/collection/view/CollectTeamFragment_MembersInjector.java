/*
 * Supplies a CollectTeamFragment with a CollectGroupPresenter, the same presenter type that
 * CollectGroupFragment receives, by pulling it from the stored provider on each injection and
 * setting it through the base fragment injector.
 */
package com.belnevo.lm.ui.collection.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CollectGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectTeamFragment_MembersInjector implements MembersInjector<CollectTeamFragment> {
  private final Provider<CollectGroupPresenter> mPresenterProvider;

  public CollectTeamFragment_MembersInjector(
      Provider<CollectGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectTeamFragment> create(
      Provider<CollectGroupPresenter> mPresenterProvider) {
    return new CollectTeamFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectTeamFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
