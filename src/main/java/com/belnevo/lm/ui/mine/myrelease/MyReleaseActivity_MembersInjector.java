/*
 * Supplies a MyReleaseActivity with a MyReleasePresenter and a fragment
 * DispatchingAndroidInjector. The constructor only records the providers. injectMembers later asks
 * each provider for a value and hands both to the base MVP activity's injection helpers, which do
 * the field assignment. MyReleaseProjectFragment and MyReleaseWorkFragment in this package get the
 * same presenter type through their own injectors.
 */
package com.belnevo.lm.ui.mine.myrelease;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.MyReleasePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MyReleaseActivity_MembersInjector implements MembersInjector<MyReleaseActivity> {
  private final Provider<MyReleasePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public MyReleaseActivity_MembersInjector(Provider<MyReleasePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<MyReleaseActivity> create(
      Provider<MyReleasePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new MyReleaseActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MyReleaseActivity instance) {
    // Calling injectMembers again on the same activity asks the providers again and passes the new
    // values to the helpers.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
