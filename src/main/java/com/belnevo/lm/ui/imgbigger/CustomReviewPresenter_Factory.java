/*
 * Builds CustomReviewPresenter instances for dependency injection from a DataManager provider. get
 * delegates to provideInstance, so every call constructs a new presenter with the provider's
 * current DataManager. newCustomReviewPresenter builds one directly from an instance, without any
 * provider.
 */
package com.belnevo.lm.ui.imgbigger;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomReviewPresenter_Factory implements Factory<CustomReviewPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public CustomReviewPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CustomReviewPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  public static CustomReviewPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new CustomReviewPresenter(mDataManagerProvider.get());
  }

  public static CustomReviewPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new CustomReviewPresenter_Factory(mDataManagerProvider);
  }

  public static CustomReviewPresenter newCustomReviewPresenter(DataManager dataManager) {
    return new CustomReviewPresenter(dataManager);
  }
}
