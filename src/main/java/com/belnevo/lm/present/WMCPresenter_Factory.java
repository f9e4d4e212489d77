/*
 * Builds WMCPresenter objects for Dagger. get() forwards the stored DataManager provider to
 * provideInstance, which reads one DataManager and passes it to the constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WMCPresenter_Factory implements Factory<WMCPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public WMCPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public WMCPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Each call produces a new presenter, and sharing of the DataManager is left to the provider.
   */
  public static WMCPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new WMCPresenter(mDataManagerProvider.get());
  }

  public static WMCPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new WMCPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Constructs without going through the provider.
   */
  public static WMCPresenter newWMCPresenter(DataManager mDataManager) {
    return new WMCPresenter(mDataManager);
  }
}
