/*
 * Fills the two injected fields of a MainSearchActivity, a SearchWorkPresenter and a fragment
 * DispatchingAndroidInjector, by asking a separate Provider for each one when injectMembers runs.
 * The class holds the providers, not their values, so every injection call asks them again. The
 * field writes themselves go through the static helpers of
 * BaseAbstractMVPCompatActivity_MembersInjector, so this class only chooses which values to
 * supply.
 */
package com.belnevo.lm.ui.work.search;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.SearchWorkPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainSearchActivity_MembersInjector implements MembersInjector<MainSearchActivity> {
  /**
   * Holds the Provider rather than a presenter, so the presenter instance is only obtained inside
   * injectMembers.
   */
  private final Provider<SearchWorkPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public MainSearchActivity_MembersInjector(
      Provider<SearchWorkPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<MainSearchActivity> create(
      Provider<SearchWorkPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    // Static factory that does the same as the constructor but returns the MembersInjector
    // interface type.
    return new MainSearchActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MainSearchActivity instance) {
    // Providers are called in this order, so if the presenter provider throws, the fragment
    // injector is never written.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
