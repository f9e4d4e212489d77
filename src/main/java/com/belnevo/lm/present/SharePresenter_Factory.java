/*
 * Creates SharePresenter objects for Dagger. Each get() passes the stored DataManager provider to
 * provideInstance, which fetches one DataManager and hands it to the constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SharePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SharePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Nothing is reused, so a new presenter comes back on every call.
   */
  public static SharePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SharePresenter(mDataManagerProvider.get());
  }

  public static SharePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SharePresenter_Factory(mDataManagerProvider);
  }

  /**
   * Bypasses the provider when a DataManager is already at hand.
   */
  public static SharePresenter newSharePresenter(DataManager mDataManager) {
    return new SharePresenter(mDataManager);
  }
}
