/*
 * Sets FindWorkTeamNoRuleFragment's presenter. Each injectMembers call takes one FindTeamPresenter
 * from the stored provider and writes it through the base MVP compat fragment's static injector,
 * because the field is declared on that base class.
 */
package com.belnevo.lm.ui.firstpage;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindTeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindWorkTeamNoRuleFragment_MembersInjector
    implements MembersInjector<FindWorkTeamNoRuleFragment> {
  /**
   * Queried only inside injectMembers, never at construction.
   */
  private final Provider<FindTeamPresenter> mPresenterProvider;

  public FindWorkTeamNoRuleFragment_MembersInjector(
      Provider<FindTeamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindWorkTeamNoRuleFragment> create(
      Provider<FindTeamPresenter> mPresenterProvider) {
    return new FindWorkTeamNoRuleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindWorkTeamNoRuleFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
