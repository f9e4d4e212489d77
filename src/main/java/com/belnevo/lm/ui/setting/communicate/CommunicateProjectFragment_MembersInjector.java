/*
 * Supplies a CommunicateProjectFragment with its presenter. The provider given to the constructor
 * or to create is kept final, and each injectMembers call takes one instance from it and stores it
 * via the base fragment injector.
 */
package com.belnevo.lm.ui.setting.communicate;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommenterProjectListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicateProjectFragment_MembersInjector
    implements MembersInjector<CommunicateProjectFragment> {
  private final Provider<CommenterProjectListPresenter> mPresenterProvider;

  public CommunicateProjectFragment_MembersInjector(
      Provider<CommenterProjectListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommunicateProjectFragment> create(
      Provider<CommenterProjectListPresenter> mPresenterProvider) {
    return new CommunicateProjectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommunicateProjectFragment instance) {
    // This fragment has no Fragment dispatcher to inject, unlike the activity injectors, so this
    // single call completes injection.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
