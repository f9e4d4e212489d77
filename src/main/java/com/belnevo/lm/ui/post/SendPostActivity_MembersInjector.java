/*
 * Injects a SendPostActivity with a PostPresenter and a fragment DispatchingAndroidInjector. The
 * providers are fixed at construction. Each injectMembers call pulls one value from each and
 * passes it to the matching base MVP activity helper, presenter first.
 */
package com.belnevo.lm.ui.post;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PostPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SendPostActivity_MembersInjector implements MembersInjector<SendPostActivity> {
  /**
   * Supplies the PostPresenter, asked again on every injection.
   */
  private final Provider<PostPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public SendPostActivity_MembersInjector(Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory mirroring the constructor's two arguments.
   */
  public static MembersInjector<SendPostActivity> create(
      Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SendPostActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SendPostActivity instance) {
    // Both fields go through the base activity's static helpers, so this class sets nothing
    // directly.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
