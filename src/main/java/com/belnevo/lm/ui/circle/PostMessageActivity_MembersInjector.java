/*
 * Dagger members injector for PostMessageActivity. The constructor or create stores two providers:
 * one for the PostMessagePresenter and one for the fragment DispatchingAndroidInjector.
 * injectMembers then reads each provider once and writes the values into fields declared on
 * BaseAbstractMVPCompatActivity through that class's static setters. The dispatching injector lets
 * fragments inside this activity be injected later.
 */
package com.belnevo.lm.ui.circle;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PostMessagePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PostMessageActivity_MembersInjector implements MembersInjector<PostMessageActivity> {
  private final Provider<PostMessagePresenter> mPresenterProvider;

  /**
   * This provider supplies the dispatching injector that dagger.android uses to route injection
   * requests from fragments attached to this activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public PostMessageActivity_MembersInjector(
      Provider<PostMessagePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<PostMessageActivity> create(
      Provider<PostMessagePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new PostMessageActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(PostMessageActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The presenter is set first and the dispatching injector second. Both must be in place before
    // the activity hands out injection to its fragments.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
