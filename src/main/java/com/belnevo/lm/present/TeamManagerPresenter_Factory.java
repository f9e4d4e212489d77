/*
 * Builds TeamManagerPresenter objects for Dagger. get() hands the stored DataManager provider to
 * provideInstance, which fetches one DataManager and passes it to the presenter constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamManagerPresenter_Factory implements Factory<TeamManagerPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public TeamManagerPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TeamManagerPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Each call yields a new presenter. Whether presenters share one DataManager depends on how the
   * provider is scoped.
   */
  public static TeamManagerPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {    return new TeamManagerPresenter(mDataManagerProvider.get());
  }

  public static TeamManagerPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new TeamManagerPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Lets a caller build the presenter from an existing DataManager with no provider.
   */
  public static TeamManagerPresenter newTeamManagerPresenter(DataManager mDataManager) {  
    return new TeamManagerPresenter(mDataManager);
  }
}
