/*
 * Injects a BeProjectManagerActivity with an AddProjectManagerDataPresenter and a fragment
 * DispatchingAndroidInjector. The providers are captured at construction. Each injectMembers call
 * reads both and hands the values to the base MVP activity's static helpers in order: presenter,
 * then fragment injector.
 */
package com.belnevo.lm.ui.prefect;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.AddProjectManagerDataPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BeProjectManagerActivity_MembersInjector implements MembersInjector<BeProjectManagerActivity> {
  /**
   * The presenter type here is AddProjectManagerDataPresenter, so the activity's presenter field
   * receives that type.
   */
  private final Provider<AddProjectManagerDataPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public BeProjectManagerActivity_MembersInjector(
      Provider<AddProjectManagerDataPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory returning the injector as a MembersInjector.
   */
  public static MembersInjector<BeProjectManagerActivity> create(
      Provider<AddProjectManagerDataPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new BeProjectManagerActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(BeProjectManagerActivity instance) {
    // Values are fetched from the providers at this moment, not cached from construction.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
