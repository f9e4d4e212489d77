/*
 * Fills the injectable members of PicReviewActivity that are inherited from its MVP base activity:
 * a CustomReviewPresenter and a fragment dispatching injector. Both providers are stored once,
 * through the constructor or create.
 */
package com.belnevo.lm.ui.imgbigger;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PicReviewActivity_MembersInjector implements MembersInjector<PicReviewActivity> {
  private final Provider<CustomReviewPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public PicReviewActivity_MembersInjector(Provider<CustomReviewPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<PicReviewActivity> create(Provider<CustomReviewPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new PicReviewActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Each call takes one value per provider and passes it to the base class's static setters,
   * presenter first. Calling it twice sets both fields again with whatever the providers return.
   */
  @Override
  public void injectMembers(PicReviewActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
