/*
 * Gives a BindPhoneNumberActivity a LoginPresenter and a fragment injector. Each value is pulled
 * from its Provider and handed to the shared base-activity injector helpers. The providers are
 * stored at construction, and no value is fetched until injectMembers runs.
 */
package com.belnevo.lm.ui.login;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.LoginPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BindPhoneNumberActivity_MembersInjector implements MembersInjector<BindPhoneNumberActivity> {
  /**
   * Source of the LoginPresenter, asked once on every injectMembers call.
   */
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public BindPhoneNumberActivity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<BindPhoneNumberActivity> create(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new BindPhoneNumberActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * The presenter is set first, then the fragment injector. Both providers are asked again on each
   * call, so whether a presenter is shared depends on that provider's binding.
   */
  @Override
  public void injectMembers(BindPhoneNumberActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
