/*
 * Gives an AddOponionFragment its AddOpinionPresenter. The provider is held from construction, and
 * each injectMembers call takes one instance from it and stores it via the base fragment injector.
 */
package com.belnevo.lm.ui.setting.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.AddOpinionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddOponionFragment_MembersInjector
    implements MembersInjector<AddOponionFragment> {
  private final Provider<AddOpinionPresenter> mPresenterProvider;

  public AddOponionFragment_MembersInjector(Provider<AddOpinionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddOponionFragment> create(
      Provider<AddOpinionPresenter> mPresenterProvider) {
    return new AddOponionFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddOponionFragment instance) {
    // No Fragment dispatcher is set here, because only the presenter field is injected for
    // fragments.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
