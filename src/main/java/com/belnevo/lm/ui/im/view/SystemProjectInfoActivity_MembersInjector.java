/*
 * Sets the injectable members of SystemProjectInfoActivity, which are declared in its MVP base
 * class. The two providers are captured at construction. Each injectMembers call takes a fresh
 * value from each provider and hands it to the base class's static setters.
 */
package com.belnevo.lm.ui.im.view;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ProjectPushPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SystemProjectInfoActivity_MembersInjector implements MembersInjector<SystemProjectInfoActivity> {
  private final Provider<ProjectPushPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public SystemProjectInfoActivity_MembersInjector(Provider<ProjectPushPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory that gives the same result as the constructor.
   */
  public static MembersInjector<SystemProjectInfoActivity> create(
      Provider<ProjectPushPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SystemProjectInfoActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Fetches from each provider on every call, so the activity gets whatever instance the provider
   * gives, new or shared. The presenter is set before the fragment injector.
   */
  @Override
  public void injectMembers(SystemProjectInfoActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
