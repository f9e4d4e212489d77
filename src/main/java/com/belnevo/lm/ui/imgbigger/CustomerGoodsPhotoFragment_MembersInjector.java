package com.belnevo.lm.ui.imgbigger;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a CommonPresenter into CustomerGoodsPhotoFragment through the fragment's MVP base-class
 * setter. Each injectMembers call pulls one presenter from the provider captured at construction
 * or by create. Unlike the activity injectors, it sets no fragment injector.
 */
public final class CustomerGoodsPhotoFragment_MembersInjector implements MembersInjector<CustomerGoodsPhotoFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public CustomerGoodsPhotoFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomerGoodsPhotoFragment> create(Provider<CommonPresenter> mPresenterProvider) {
    return new CustomerGoodsPhotoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomerGoodsPhotoFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
