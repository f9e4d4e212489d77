/*
 * Dagger members injector for PostDetailActivity. It holds two providers, one for the
 * PostDetailPresenter and one for the fragment DispatchingAndroidInjector. injectMembers calls get
 * on each provider once and stores the results through the activity base class's static setters.
 * The dispatching injector is what dagger.android uses to inject fragments hosted by this
 * activity.
 */
package com.belnevo.lm.ui.circle;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PostDetailPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PostDetailActivity_MembersInjector implements MembersInjector<PostDetailActivity> {
  private final Provider<PostDetailPresenter> mPresenterProvider;

  /**
   * This is needed alongside the presenter because the base activity exposes a fragment
   * dispatching injector that must be set before any hosted fragment asks for injection.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public PostDetailActivity_MembersInjector(
      Provider<PostDetailPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<PostDetailActivity> create(
      Provider<PostDetailPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new PostDetailActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(PostDetailActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Both fields are declared on BaseAbstractMVPCompatActivity, so the activity injectors here
    // call the same two setters and differ only in the presenter type.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
