/*
 * Dagger members injector for FindRootFragment. injectMembers takes a CommonPresenter from the
 * provider and passes it to the fragment base class's static injector, which sets the inherited
 * presenter field.
 */
package com.belnevo.lm.ui.circle;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindRootFragment_MembersInjector implements MembersInjector<FindRootFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FindRootFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindRootFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FindRootFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindRootFragment instance) {
    // This delegates to the base class injector because the presenter field is declared on
    // BaseAbstractMVPCompatFragment, not on this fragment.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
