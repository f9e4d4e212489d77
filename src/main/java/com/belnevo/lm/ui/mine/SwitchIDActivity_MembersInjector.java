/*
 * Fills in a SwitchIDActivity's injected members under Dagger's MembersInjector contract. It holds
 * providers rather than values. The SwitchIDPresenter and the fragment DispatchingAndroidInjector
 * are therefore obtained only when injectMembers runs, with one get() per provider per call. Both
 * values are passed to the static helpers of the base activity injector.
 */
package com.belnevo.lm.ui.mine;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.SwitchIDPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SwitchIDActivity_MembersInjector implements MembersInjector<SwitchIDActivity> {
  private final Provider<SwitchIDPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  /**
   * Keeps both providers as given, with no null check. A null provider goes unnoticed here and
   * fails with a NullPointerException at the first injectMembers call.
   */
  public SwitchIDActivity_MembersInjector(
      Provider<SwitchIDPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SwitchIDActivity> create(
      Provider<SwitchIDPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SwitchIDActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SwitchIDActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
