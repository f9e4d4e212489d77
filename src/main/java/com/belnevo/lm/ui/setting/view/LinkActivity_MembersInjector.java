/*
 * Injects a LinkActivity with a LinkUserPresenter and a dagger.android dispatcher for Fragment
 * objects. Both providers are fixed at construction. Each injectMembers call pulls one value from
 * each and writes it through the activity base type's static setters.
 */
package com.belnevo.lm.ui.setting.view;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.LinkUserPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LinkActivity_MembersInjector implements MembersInjector<LinkActivity> {
  private final Provider<LinkUserPresenter> mPresenterProvider;

  /**
   * Fragment-typed dispatcher that is written into the activity so that its fragments can be
   * injected through it.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public LinkActivity_MembersInjector(
      Provider<LinkUserPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LinkActivity> create(
      Provider<LinkUserPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new LinkActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LinkActivity instance) {
    // get() is evaluated only here, so a null provider or a failing binding surfaces at injection,
    // not at construction.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
