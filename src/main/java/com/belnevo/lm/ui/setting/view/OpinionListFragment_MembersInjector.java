/*
 * Supplies an OpinionListFragment with an OpinionListPresenter. The provider is held from
 * construction, and each injectMembers call asks it for one instance and writes it through the
 * base fragment injector, which owns the field.
 */
package com.belnevo.lm.ui.setting.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.OpinionListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpinionListFragment_MembersInjector
    implements MembersInjector<OpinionListFragment> {
  private final Provider<OpinionListPresenter> mPresenterProvider;

  public OpinionListFragment_MembersInjector(
      Provider<OpinionListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpinionListFragment> create(
      Provider<OpinionListPresenter> mPresenterProvider) {
    return new OpinionListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpinionListFragment instance) {
    // This fragment gets no Fragment dispatcher, so this one call completes its injection.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
