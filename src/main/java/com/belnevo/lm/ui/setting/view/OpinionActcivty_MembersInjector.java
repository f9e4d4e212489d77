/*
 * Fills an OpinionActcivty with an OpinionPresenter and a dagger.android dispatcher for Fragment
 * objects. Both providers come from the constructor or create and never change. injectMembers
 * reads each provider once per call and writes the values through the activity base type's static
 * setters.
 */
package com.belnevo.lm.ui.setting.view;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.OpinionPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OpinionActcivty_MembersInjector implements MembersInjector<OpinionActcivty> {
  private final Provider<OpinionPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public OpinionActcivty_MembersInjector(
      Provider<OpinionPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<OpinionActcivty> create(
      Provider<OpinionPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new OpinionActcivty_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(OpinionActcivty instance) {
    // The presenter is set before the fragment dispatcher. Both come from fresh get() calls, so
    // their identity depends on how each binding is scoped.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
