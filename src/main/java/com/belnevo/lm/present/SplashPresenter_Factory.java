/*
 * Supplies SplashPresenter objects to Dagger. get() calls provideInstance, which reads one
 * DataManager from the held provider and constructs the presenter with it.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SplashPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * A new presenter is built per call, and any DataManager sharing is left to the provider.
   */
  public static SplashPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SplashPresenter(mDataManagerProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SplashPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Constructs directly from a caller-supplied DataManager.
   */
  public static SplashPresenter newSplashPresenter(DataManager mDataManager) {
    return new SplashPresenter(mDataManager);
  }
}
