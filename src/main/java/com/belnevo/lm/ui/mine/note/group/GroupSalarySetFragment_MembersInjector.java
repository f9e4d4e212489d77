/*
 * Supplies a GroupSalarySetFragment with its RecordSalaryPresenter from a Dagger provider. The
 * constructor stores the provider and injectMembers reads it.
 */
package com.belnevo.lm.ui.mine.note.group;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.RecordSalaryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupSalarySetFragment_MembersInjector
    implements MembersInjector<GroupSalarySetFragment> {
  private final Provider<RecordSalaryPresenter> mPresenterProvider;

  public GroupSalarySetFragment_MembersInjector(Provider<RecordSalaryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupSalarySetFragment> create(
      Provider<RecordSalaryPresenter> mPresenterProvider) {
    return new GroupSalarySetFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * The provider is read here rather than in the constructor, so the presenter is fetched once per
   * fragment injected and is set through the base fragment's helper.
   */
  @Override
  public void injectMembers(GroupSalarySetFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
