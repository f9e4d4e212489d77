/*
 * Injects a LawHelpListActivity with a LawHelpPresenter and a DispatchingAndroidInjector for
 * fragments, in the same way as the LawHelpActivity injector in this package. Each injectMembers
 * call resolves both providers and forwards the results to the base activity's static setters,
 * presenter first and fragment injector second.
 */
package com.belnevo.lm.ui.mine.law;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.LawHelpPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LawHelpListActivity_MembersInjector implements MembersInjector<LawHelpListActivity> {
  private final Provider<LawHelpPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public LawHelpListActivity_MembersInjector(Provider<LawHelpPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Returns a new injector around the given providers without calling either one, so a failing
   * binding only shows up later, during injectMembers.
   */
  public static MembersInjector<LawHelpListActivity> create(
      Provider<LawHelpPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new LawHelpListActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LawHelpListActivity instance) {
    // If this provider throws, injection stops before the fragment injector is set.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
