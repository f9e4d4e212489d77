/*
 * Produces SearchUserPresenter objects for Dagger by reading a DataManager from the stored
 * provider inside provideInstance, which get() calls each time a presenter is requested.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUserPresenter_Factory implements Factory<SearchUserPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SearchUserPresenter_Factory(Provider<DataManager> mDataManagerProvider) {    
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SearchUserPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  /**
   * A new presenter is built on every call. The DataManager it receives is whatever the provider
   * returns at that moment.
   */
  public static SearchUserPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {    return new SearchUserPresenter(mDataManagerProvider.get());
  }

  public static SearchUserPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SearchUserPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Constructs from a DataManager the caller already holds, without touching any provider.
   */
  public static SearchUserPresenter newSearchUserPresenter(DataManager mDataManager) {
    return new SearchUserPresenter(mDataManager);
  }
}
