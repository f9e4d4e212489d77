/*
 * Injects a PostManagerActivity's dependencies: a PostListPresenter and a fragment
 * DispatchingAndroidInjector, both drawn from Dagger providers. Construction only stores the
 * providers. injectMembers then fetches one value from each and sets it through the base MVP
 * activity's static helpers, presenter first.
 */
package com.belnevo.lm.ui.mine.postmanager;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PostListPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PostManagerActivity_MembersInjector implements MembersInjector<PostManagerActivity> {
  private final Provider<PostListPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  /**
   * No provider is called or null-checked here, so a null provider fails only when injectMembers
   * calls get() on it.
   */
  public PostManagerActivity_MembersInjector(
      Provider<PostListPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<PostManagerActivity> create(
      Provider<PostListPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new PostManagerActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Injecting the same activity again queries both providers a second time and passes their values
   * to the helpers again.
   */
  @Override
  public void injectMembers(PostManagerActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
