/*
 * Dagger member injector for RealNameManagerActivity. It holds a MinePresenter provider and a
 * provider of the dispatching injector for the activity's fragments. injectMembers sets both on
 * the activity through the base activity injector's helpers, and the static create method builds
 * the injector.
 */
package com.belnevo.lm.ui.realname;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.MinePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RealNameManagerActivity_MembersInjector implements MembersInjector<RealNameManagerActivity> {
  private final Provider<MinePresenter> mPresenterProvider;

  /**
   * Supplies the fragment dispatcher that the activity uses to inject its child fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public RealNameManagerActivity_MembersInjector(
      Provider<MinePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<RealNameManagerActivity> create(
      Provider<MinePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new RealNameManagerActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RealNameManagerActivity instance) {
    // The presenter is set first and the fragment dispatcher second, each taken from its provider
    // on every injection.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
