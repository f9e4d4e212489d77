/*
 * Builds SelectProjectPresenter objects for Dagger. The factory stores one Provider of
 * DataManager, and get() calls provideInstance, which reads a DataManager from it and passes it to
 * the presenter constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectProjectPresenter_Factory implements Factory<SelectProjectPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SelectProjectPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SelectProjectPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  /**
   * No instance is retained, so repeated get() calls give separate presenters, each constructed
   * with the provider's current DataManager.
   */
  public static SelectProjectPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {    return new SelectProjectPresenter(mDataManagerProvider.get());
  }

  public static SelectProjectPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new SelectProjectPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Direct construction path for a caller that already has a DataManager.
   */
  public static SelectProjectPresenter newSelectProjectPresenter(DataManager mDataManager) {  
    return new SelectProjectPresenter(mDataManager);
  }
}
