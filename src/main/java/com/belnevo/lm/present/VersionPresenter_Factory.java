/*
 * Creates VersionPresenter objects for Dagger. get() calls provideInstance, which fetches one
 * DataManager from the held provider and builds the presenter from it.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionPresenter_Factory implements Factory<VersionPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public VersionPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public VersionPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Not memoized, so repeated calls give separate presenter objects.
   */
  public static VersionPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new VersionPresenter(mDataManagerProvider.get());
  }

  public static VersionPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new VersionPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Direct path for a caller that already has a DataManager.
   */
  public static VersionPresenter newVersionPresenter(DataManager mDataManager) {
    return new VersionPresenter(mDataManager);
  }
}
