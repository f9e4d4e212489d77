/*
 * Supplies a ChangPhoneFragment with a CommonPresenter. The provider is stored at construction and
 * asked once per injectMembers call, and the value is written through the base fragment injector.
 */
package com.belnevo.lm.ui.setting.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangPhoneFragment_MembersInjector
    implements MembersInjector<ChangPhoneFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public ChangPhoneFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangPhoneFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new ChangPhoneFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangPhoneFragment instance) {
    // The same CommonPresenter type also goes to ChangePhoneActivity and CommunicateRootActivity,
    // and instance sharing follows the binding's scope.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
