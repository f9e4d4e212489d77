/*
 * Injects a PrefectBusinessLicenseActivity with a PostPresenter and a fragment
 * DispatchingAndroidInjector. The providers are stored when the injector is built. Each
 * injectMembers call asks both for a value and passes them to the base MVP activity's static
 * injection helpers, presenter first.
 */
package com.belnevo.lm.ui.prefect;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PostPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PrefectBusinessLicenseActivity_MembersInjector implements MembersInjector<PrefectBusinessLicenseActivity> {
  /**
   * Supplies the PostPresenter, asked again on each injectMembers call.
   */
  private final Provider<PostPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public PrefectBusinessLicenseActivity_MembersInjector(
      Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Factory returning a new injector typed as MembersInjector.
   */
  public static MembersInjector<PrefectBusinessLicenseActivity> create(
      Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new PrefectBusinessLicenseActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(PrefectBusinessLicenseActivity instance) {
    // The presenter is set before the fragment injector, each through the base activity's helper,
    // not by direct assignment.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
