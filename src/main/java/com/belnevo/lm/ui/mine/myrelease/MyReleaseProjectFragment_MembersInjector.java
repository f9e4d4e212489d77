/*
 * Sets the presenter on a MyReleaseProjectFragment. Unlike the activity injectors it holds a
 * single provider and passes no DispatchingAndroidInjector. Each injectMembers call reads that
 * provider and writes through the base MVP fragment's static helper.
 */
package com.belnevo.lm.ui.mine.myrelease;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.MyReleasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReleaseProjectFragment_MembersInjector implements MembersInjector<MyReleaseProjectFragment> {
  private final Provider<MyReleasePresenter> mPresenterProvider;

  public MyReleaseProjectFragment_MembersInjector(Provider<MyReleasePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyReleaseProjectFragment> create(
      Provider<MyReleasePresenter> mPresenterProvider) {
    return new MyReleaseProjectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyReleaseProjectFragment instance) {
    // The value is resolved on each call, so the fragment gets whatever instance the provider's
    // binding yields.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
