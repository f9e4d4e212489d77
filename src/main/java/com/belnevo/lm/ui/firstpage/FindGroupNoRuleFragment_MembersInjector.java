/*
 * Sets FindGroupNoRuleFragment's presenter. Each injectMembers call takes one FindTeamPresenter
 * from the stored provider and writes it through the base MVP compat fragment's static injector,
 * because the field lives on that base class.
 */
package com.belnevo.lm.ui.firstpage;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindTeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindGroupNoRuleFragment_MembersInjector
    implements MembersInjector<FindGroupNoRuleFragment> {
  /**
   * Kept until injection; constructing this injector fetches nothing.
   */
  private final Provider<FindTeamPresenter> mPresenterProvider;

  public FindGroupNoRuleFragment_MembersInjector(
      Provider<FindTeamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindGroupNoRuleFragment> create(
      Provider<FindTeamPresenter> mPresenterProvider) {
    return new FindGroupNoRuleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindGroupNoRuleFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
