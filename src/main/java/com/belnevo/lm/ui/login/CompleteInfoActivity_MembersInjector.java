/*
 * Gives a CompleteInfoActivity its CompleteInfoPresenter and fragment injector. Each value is
 * pulled from its Provider and passed to the shared base-activity injector helpers. The providers
 * are held from construction onward, and values are only fetched inside injectMembers.
 */
package com.belnevo.lm.ui.login;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CompleteInfoPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CompleteInfoActivity_MembersInjector implements MembersInjector<CompleteInfoActivity> {
  /**
   * Source of the CompleteInfoPresenter, asked once on every injectMembers call.
   */
  private final Provider<CompleteInfoPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CompleteInfoActivity_MembersInjector(
      Provider<CompleteInfoPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CompleteInfoActivity> create(
      Provider<CompleteInfoPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CompleteInfoActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * The presenter is set first, then the fragment injector. Each call asks both providers again,
   * so repeated injection may or may not reuse the same presenter, depending on its binding.
   */
  @Override
  public void injectMembers(CompleteInfoActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
