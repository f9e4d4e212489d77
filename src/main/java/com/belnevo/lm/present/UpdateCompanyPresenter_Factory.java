/*
 * Creates UpdateCompanyPresenter objects for Dagger. The DataManager provider is stored as
 * mDatamanagerProvider, and get() forwards it to provideInstance, which pulls one DataManager and
 * passes it to the presenter constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCompanyPresenter_Factory implements Factory<UpdateCompanyPresenter> {
  private final Provider<DataManager> mDatamanagerProvider;

  public UpdateCompanyPresenter_Factory(Provider<DataManager> mDatamanagerProvider) {  
    this.mDatamanagerProvider = mDatamanagerProvider;
  }

  @Override
  public UpdateCompanyPresenter get() {  
    return provideInstance(mDatamanagerProvider);
  }

  /**
   * Builds a new presenter every time. The DataManager it gets depends entirely on the provider's
   * behavior.
   */
  public static UpdateCompanyPresenter provideInstance(Provider<DataManager> mDatamanagerProvider) {    return new UpdateCompanyPresenter(mDatamanagerProvider.get());
  }

  public static UpdateCompanyPresenter_Factory create(Provider<DataManager> mDatamanagerProvider) {  
    return new UpdateCompanyPresenter_Factory(mDatamanagerProvider);
  }

  /**
   * Takes a ready DataManager instead of a provider.
   */
  public static UpdateCompanyPresenter newUpdateCompanyPresenter(DataManager mDatamanager) {  
    return new UpdateCompanyPresenter(mDatamanager);
  }
}
