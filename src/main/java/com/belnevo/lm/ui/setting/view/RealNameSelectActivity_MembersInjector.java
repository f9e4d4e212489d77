/*
 * Supplies RealNameSelectActivity with a PersionInfoPresenter and a Fragment dispatching injector.
 * The two providers are held from construction, and injectMembers resolves them at call time and
 * hands each result to the static setters declared for BaseAbstractMVPCompatActivity.
 */
package com.belnevo.lm.ui.setting.view;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PersionInfoPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RealNameSelectActivity_MembersInjector implements MembersInjector<RealNameSelectActivity> {
  private final Provider<PersionInfoPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  /**
   * Keeps the providers unresolved; nothing is created until injectMembers runs.
   */
  public RealNameSelectActivity_MembersInjector(
      Provider<PersionInfoPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<RealNameSelectActivity> create(
      Provider<PersionInfoPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new RealNameSelectActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RealNameSelectActivity instance) {
    // The presenter is set before the fragment injector; each get call here may build a new object
    // or return a scoped one, depending on the binding.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
