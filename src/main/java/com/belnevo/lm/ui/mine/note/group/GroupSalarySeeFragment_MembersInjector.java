/*
 * Sets the RecordSalaryPresenter on a GroupSalarySeeFragment by reading a Dagger provider at
 * injection time and passing the result to the fragment base class's static presenter helper.
 */
package com.belnevo.lm.ui.mine.note.group;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.RecordSalaryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupSalarySeeFragment_MembersInjector
    implements MembersInjector<GroupSalarySeeFragment> {
  private final Provider<RecordSalaryPresenter> mPresenterProvider;

  public GroupSalarySeeFragment_MembersInjector(Provider<RecordSalaryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupSalarySeeFragment> create(
      Provider<RecordSalaryPresenter> mPresenterProvider) {
    return new GroupSalarySeeFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Each call asks the provider for a value again; this injector keeps no value of its own.
   */
  @Override
  public void injectMembers(GroupSalarySeeFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
