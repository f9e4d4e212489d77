/*
 * Creates WorkGroupDetailPresenter objects for Dagger. The factory holds one Provider of
 * DataManager, and get() delegates to provideInstance, which reads a DataManager from it and
 * passes it to the presenter constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkGroupDetailPresenter_Factory implements Factory<WorkGroupDetailPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public WorkGroupDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {    
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public WorkGroupDetailPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  /**
   * A new presenter is built on every call. Whether several presenters end up with the same
   * DataManager depends on the provider's scoping.
   */
  public static WorkGroupDetailPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {    return new WorkGroupDetailPresenter(mDataManagerProvider.get());
  }

  public static WorkGroupDetailPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new WorkGroupDetailPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Lets a caller that already holds a DataManager build the presenter without a provider.
   */
  public static WorkGroupDetailPresenter newWorkGroupDetailPresenter(DataManager mDataManager) {  
    return new WorkGroupDetailPresenter(mDataManager);
  }
}
