/*
 * Gives GroupListManagerFragment a GroupListManagerPresenter by resolving the stored provider in
 * injectMembers and passing the value to the static setter declared for
 * BaseAbstractMVPCompatFragment.
 */
package com.belnevo.lm.ui.team_.group;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.GroupListManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupListManagerFragment_MembersInjector implements MembersInjector<GroupListManagerFragment> {
  private final Provider<GroupListManagerPresenter> mPresenterProvider;

  public GroupListManagerFragment_MembersInjector(
      Provider<GroupListManagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupListManagerFragment> create(
      Provider<GroupListManagerPresenter> mPresenterProvider) {
    return new GroupListManagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupListManagerFragment instance) {
    // Unlike the activity injectors above, only a presenter is set; there is no Fragment
    // dispatching injector to supply.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
