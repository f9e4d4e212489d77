/*
 * Fills an AddWorkManagerActivity with its AddWorkManagerDataPresenter and a fragment
 * DispatchingAndroidInjector. Both providers are stored as final fields when the injector is made.
 * injectMembers obtains one value from each at call time and assigns them through the base MVP
 * activity's helpers, the presenter before the fragment injector.
 */
package com.belnevo.lm.ui.prefect;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.AddWorkManagerDataPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddWorkManagerActivity_MembersInjector implements MembersInjector<AddWorkManagerActivity> {
  /**
   * Provider of the work-manager data presenter, consulted on every injectMembers call.
   */
  private final Provider<AddWorkManagerDataPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public AddWorkManagerActivity_MembersInjector(
      Provider<AddWorkManagerDataPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Factory that builds the injector from the same two providers as the constructor.
   */
  public static MembersInjector<AddWorkManagerActivity> create(
      Provider<AddWorkManagerDataPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new AddWorkManagerActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AddWorkManagerActivity instance) {
    // Presenter assignment comes first; if its provider fails, the fragment injector is not set.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
