/*
 * Sets FirstPageFragment's presenter. Each injectMembers call takes one FirstPagePresenter from
 * the stored provider and writes it through the base MVP compat fragment's static injector, since
 * the field belongs to that base class.
 */
package com.belnevo.lm.ui.firstpage;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.FirstPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstPageFragment_MembersInjector implements MembersInjector<FirstPageFragment> {
  /**
   * Construction only stores this provider; get() happens at injection.
   */
  private final Provider<FirstPagePresenter> mPresenterProvider;

  public FirstPageFragment_MembersInjector(Provider<FirstPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirstPageFragment> create(
      Provider<FirstPagePresenter> mPresenterProvider) {
    return new FirstPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FirstPageFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
