/*
 * Creates SelectWorkPresenter objects for Dagger. get() forwards the stored DataManager provider
 * to provideInstance, which pulls one DataManager and builds the presenter from it.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectWorkPresenter_Factory implements Factory<SelectWorkPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SelectWorkPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SelectWorkPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Each call constructs a new presenter. Whether the DataManager is shared is decided by the
   * provider's scoping.
   */
  public static SelectWorkPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {    return new SelectWorkPresenter(mDataManagerProvider.get());
  }

  public static SelectWorkPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new SelectWorkPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Skips the provider and uses the given DataManager.
   */
  public static SelectWorkPresenter newSelectWorkPresenter(DataManager mDataManager) {  
    return new SelectWorkPresenter(mDataManager);
  }
}
