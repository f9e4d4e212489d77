/*
 * Gives a NewPhoneFragment its NewPhonePresenter. The provider is kept final from construction,
 * and each injectMembers call takes one instance and stores it via the base fragment injector.
 */
package com.belnevo.lm.ui.setting.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.NewPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPhoneFragment_MembersInjector
    implements MembersInjector<NewPhoneFragment> {
  private final Provider<NewPhonePresenter> mPresenterProvider;

  public NewPhoneFragment_MembersInjector(Provider<NewPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewPhoneFragment> create(
      Provider<NewPhonePresenter> mPresenterProvider) {
    return new NewPhoneFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewPhoneFragment instance) {
    // Only the presenter is injected, and repeating the call overwrites it with the provider's
    // next result.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
