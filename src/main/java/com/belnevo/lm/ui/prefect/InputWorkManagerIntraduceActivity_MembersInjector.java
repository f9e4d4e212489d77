/*
 * Gives an InputWorkManagerIntraduceActivity a PostPresenter and a fragment
 * DispatchingAndroidInjector. The two providers are set once in the constructor. Each
 * injectMembers call draws a value from both and assigns it through the base MVP activity's static
 * helpers, the presenter first and the fragment injector second.
 */
package com.belnevo.lm.ui.prefect;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PostPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class InputWorkManagerIntraduceActivity_MembersInjector implements MembersInjector<InputWorkManagerIntraduceActivity> {
  /**
   * This activity is given a PostPresenter, the same presenter type used by SendPostActivity and
   * PrefectBusinessLicenseActivity.
   */
  private final Provider<PostPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public InputWorkManagerIntraduceActivity_MembersInjector(Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Factory equivalent of the constructor.
   */
  public static MembersInjector<InputWorkManagerIntraduceActivity> create(
      Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new InputWorkManagerIntraduceActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(InputWorkManagerIntraduceActivity instance) {
    // The helpers set fields on the instance passed in; this injector keeps no reference to it.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
