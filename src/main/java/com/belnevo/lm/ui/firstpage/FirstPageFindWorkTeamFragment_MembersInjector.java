/*
 * Sets FirstPageFindWorkTeamFragment's presenter. Each injectMembers call pulls one
 * FindTeamPresenter from the stored provider and writes it through the base MVP compat fragment's
 * static injector, which owns the inherited presenter field.
 */
package com.belnevo.lm.ui.firstpage;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindTeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstPageFindWorkTeamFragment_MembersInjector
    implements MembersInjector<FirstPageFindWorkTeamFragment> {
  /**
   * Nothing is fetched from this provider until injection.
   */
  private final Provider<FindTeamPresenter> mPresenterProvider;

  public FirstPageFindWorkTeamFragment_MembersInjector(
      Provider<FindTeamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirstPageFindWorkTeamFragment> create(
      Provider<FindTeamPresenter> mPresenterProvider) {
    return new FirstPageFindWorkTeamFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FirstPageFindWorkTeamFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
