/*
 * Injects a LawHelpActivity with a LawHelpPresenter and a fragment DispatchingAndroidInjector. The
 * injector keeps the two providers given to its constructor. On every injectMembers call it takes
 * one value from each and writes it through the base MVP activity's static injection helpers.
 */
package com.belnevo.lm.ui.mine.law;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.LawHelpPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LawHelpActivity_MembersInjector implements MembersInjector<LawHelpActivity> {
  private final Provider<LawHelpPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  /**
   * The same provider objects are kept for the injector's lifetime, so injecting several activity
   * instances reuses them.
   */
  public LawHelpActivity_MembersInjector(Provider<LawHelpPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LawHelpActivity> create(Provider<LawHelpPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new LawHelpActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LawHelpActivity instance) {
    // LawHelpListActivity's injector asks for the same presenter type, and whether both screens
    // share one instance depends on the provider's scope.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
