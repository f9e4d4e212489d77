/*
 * Gives an AddPerformanceActivity its presenter and fragment injector. Each value is pulled from a
 * Provider and handed to the shared base-activity injector helpers. The providers are fixed when
 * the object is built, and nothing is fetched until injectMembers runs.
 */
package com.belnevo.lm.ui.login;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.AddPerformancePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AddPerformanceActivity_MembersInjector implements MembersInjector<AddPerformanceActivity> {
  /**
   * Source of the AddPerformancePresenter, asked once on every injectMembers call.
   */
  private final Provider<AddPerformancePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public AddPerformanceActivity_MembersInjector(
      Provider<AddPerformancePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AddPerformanceActivity> create(
      Provider<AddPerformancePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new AddPerformanceActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * The presenter is set before the fragment injector. Each call asks both providers again, so
   * whether repeated injections share one presenter depends on how that provider is bound.
   */
  @Override
  public void injectMembers(AddPerformanceActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
