package com.belnevo.lm.ui.imgbigger;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects a CustomGoodsReviewActivity. Its presenter and fragment injector fields are declared on
 * the base activity, so the base injector's static setters assign them.
 */
public final class CustomGoodsReviewActivity_MembersInjector implements MembersInjector<CustomGoodsReviewActivity> {
  private final Provider<CustomReviewPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CustomGoodsReviewActivity_MembersInjector(Provider<CustomReviewPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CustomGoodsReviewActivity> create(Provider<CustomReviewPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CustomGoodsReviewActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CustomGoodsReviewActivity instance) {
    // Each injection asks the provider again; whether activities share a presenter depends on the
    // provider's binding.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
