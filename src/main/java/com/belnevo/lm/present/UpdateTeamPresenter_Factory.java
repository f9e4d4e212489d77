/*
 * Builds UpdateTeamPresenter objects for Dagger. The factory keeps one DataManager provider, which
 * provideInstance reads on each get() call to supply the presenter's only constructor argument.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTeamPresenter_Factory implements Factory<UpdateTeamPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public UpdateTeamPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public UpdateTeamPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  /**
   * A distinct presenter comes back on every call, and any sharing of the DataManager is up to the
   * provider.
   */
  public static UpdateTeamPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {    return new UpdateTeamPresenter(mDataManagerProvider.get());
  }

  public static UpdateTeamPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new UpdateTeamPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Constructs from a caller-supplied DataManager.
   */
  public static UpdateTeamPresenter newUpdateTeamPresenter(DataManager mDataManager) {  
    return new UpdateTeamPresenter(mDataManager);
  }
}
