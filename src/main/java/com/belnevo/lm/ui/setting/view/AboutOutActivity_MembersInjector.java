/*
 * Fills an AboutOutActivity with a VersionPresenter and a dagger.android injector for Fragment
 * objects. Both providers come in through the constructor or create and stay fixed. Each
 * injectMembers call pulls one value from each provider and writes it through the activity base
 * type's static setters.
 */
package com.belnevo.lm.ui.setting.view;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.VersionPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AboutOutActivity_MembersInjector
    implements MembersInjector<AboutOutActivity> {
  private final Provider<VersionPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public AboutOutActivity_MembersInjector(
      Provider<VersionPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AboutOutActivity> create(
      Provider<VersionPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new AboutOutActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AboutOutActivity instance) {
    // The presenter is written before the dispatcher. Every call re-queries both providers, so
    // injecting twice may replace earlier values, depending on the binding scope.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
