/*
 * Dagger members injector for SearchPostActivity. It holds providers for a SearchPostPresenter and
 * for the fragment DispatchingAndroidInjector. injectMembers reads each one and stores them
 * through the static setters of BaseAbstractMVPCompatActivity. The dispatching injector is what
 * allows fragments attached to this activity to be injected by dagger.android.
 */
package com.belnevo.lm.ui.circle.search;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.SearchPostPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SearchPostActivity_MembersInjector implements MembersInjector<SearchPostActivity> {
  private final Provider<SearchPostPresenter> mPresenterProvider;

  /**
   * This provider supplies the injector that dagger.android uses when a fragment inside this
   * activity requests its own members.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public SearchPostActivity_MembersInjector(
      Provider<SearchPostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SearchPostActivity> create(
      Provider<SearchPostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SearchPostActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SearchPostActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The search history fragment injector also asks for a SearchPostPresenter; whether it gets
    // the same instance as this activity depends on the binding's scope.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
