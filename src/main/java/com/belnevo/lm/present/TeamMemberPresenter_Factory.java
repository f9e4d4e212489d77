/*
 * Supplies TeamMemberPresenter objects to Dagger. The DataManager provider kept in the field is
 * read inside provideInstance, which get() invokes for every request.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamMemberPresenter_Factory implements Factory<TeamMemberPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public TeamMemberPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TeamMemberPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Nothing is retained between calls, so each one constructs a fresh presenter.
   */
  public static TeamMemberPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {    return new TeamMemberPresenter(mDataManagerProvider.get());
  }

  public static TeamMemberPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new TeamMemberPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Direct construction from a DataManager the caller already has.
   */
  public static TeamMemberPresenter newTeamMemberPresenter(DataManager mDataManager) {  
    return new TeamMemberPresenter(mDataManager);
  }
}
