/*
 * Gives a MyReleaseWorkFragment its MyReleasePresenter. The single provider is stored at
 * construction and queried on every injectMembers call. The result is written through
 * BaseAbstractMVPCompatFragment_MembersInjector, the same helper the project fragment's injector
 * uses.
 */
package com.belnevo.lm.ui.mine.myrelease;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.MyReleasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReleaseWorkFragment_MembersInjector implements MembersInjector<MyReleaseWorkFragment> {
  private final Provider<MyReleasePresenter> mPresenterProvider;

  public MyReleaseWorkFragment_MembersInjector(Provider<MyReleasePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyReleaseWorkFragment> create(
      Provider<MyReleasePresenter> mPresenterProvider) {
    // Returns a new injector on each call, and the provider is not touched until injection.
    return new MyReleaseWorkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyReleaseWorkFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
