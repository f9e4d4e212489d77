/*
 * Supplies UserInfoPresenter objects to Dagger. get() routes through provideInstance, which pulls
 * a DataManager from the stored provider and passes it to the presenter constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public UserInfoPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public UserInfoPresenter get() {  
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Every call creates a new presenter, and nothing is held in this factory.
   */
  public static UserInfoPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {    return new UserInfoPresenter(mDataManagerProvider.get());
  }

  public static UserInfoPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new UserInfoPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Skips the provider and uses the DataManager given.
   */
  public static UserInfoPresenter newUserInfoPresenter(DataManager mDataManager) {  
    return new UserInfoPresenter(mDataManager);
  }
}
