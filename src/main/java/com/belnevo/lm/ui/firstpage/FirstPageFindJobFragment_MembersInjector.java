/*
 * Sets FirstPageFindJobFragment's presenter. Each injectMembers call pulls one FindJobPresenter
 * from the stored provider and writes it through the base MVP compat fragment's static injector,
 * since that base class owns the field.
 */
package com.belnevo.lm.ui.firstpage;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FindJobPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstPageFindJobFragment_MembersInjector
    implements MembersInjector<FirstPageFindJobFragment> {
  /**
   * No presenter is obtained until injectMembers runs.
   */
  private final Provider<FindJobPresenter> mPresenterProvider;

  public FirstPageFindJobFragment_MembersInjector(Provider<FindJobPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirstPageFindJobFragment> create(
      Provider<FindJobPresenter> mPresenterProvider) {
    return new FirstPageFindJobFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FirstPageFindJobFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
