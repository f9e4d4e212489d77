/*
 * Produces UpdateGroupPresenter objects for Dagger. get() calls provideInstance, which asks the
 * held provider for a DataManager and constructs the presenter with it.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateGroupPresenter_Factory implements Factory<UpdateGroupPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public UpdateGroupPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public UpdateGroupPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * No instance is cached: each call queries the provider again and returns a new presenter.
   */
  public static UpdateGroupPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new UpdateGroupPresenter(mDataManagerProvider.get());
  }

  public static UpdateGroupPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new UpdateGroupPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a DataManager.
   */
  public static UpdateGroupPresenter newUpdateGroupPresenter(DataManager mDataManager) {
    return new UpdateGroupPresenter(mDataManager);
  }
}
