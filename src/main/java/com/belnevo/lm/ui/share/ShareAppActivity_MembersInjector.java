/*
 * Gives ShareAppActivity its SharePresenter and its Fragment dispatching injector. The providers
 * are stored unresolved, and injectMembers fetches one value from each at call time and passes
 * them, presenter then fragment injector, to static setters declared for
 * BaseAbstractMVPCompatActivity.
 */
package com.belnevo.lm.ui.share;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.SharePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ShareAppActivity_MembersInjector implements MembersInjector<ShareAppActivity> {
  private final Provider<SharePresenter> mPresenterProvider;

  /**
   * Supplies the injector the activity can use to dispatch injection to its androidx Fragments; it
   * is resolved only inside injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public ShareAppActivity_MembersInjector(
      Provider<SharePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ShareAppActivity> create(
      Provider<SharePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new ShareAppActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ShareAppActivity instance) {
    // A provider that throws on get stops the call here, before the fragment injector is requested
    // or set.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
