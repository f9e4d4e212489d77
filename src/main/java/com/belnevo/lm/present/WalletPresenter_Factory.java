/*
 * Supplies WalletPresenter objects to Dagger. Each get() passes the stored DataManager provider to
 * provideInstance, which pulls a DataManager and constructs the presenter with it.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletPresenter_Factory implements Factory<WalletPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public WalletPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public WalletPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  /**
   * No instance is kept, so every call returns a fresh presenter built from the provider's current
   * DataManager.
   */
  public static WalletPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {    return new WalletPresenter(mDataManagerProvider.get());
  }

  public static WalletPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new WalletPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Takes a DataManager directly instead of a provider.
   */
  public static WalletPresenter newWalletPresenter(DataManager mDataManager) {  
    return new WalletPresenter(mDataManager);
  }
}
