/*
 * Supplies SettingPresenter objects to Dagger. The field mDataManageProvider holds the DataManager
 * provider, which provideInstance reads once per get() call to construct a presenter.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<DataManager> mDataManageProvider;

  public SettingPresenter_Factory(Provider<DataManager> mDataManageProvider) {  
    this.mDataManageProvider = mDataManageProvider;
  }

  @Override
  public SettingPresenter get() {  
    return provideInstance(mDataManageProvider);
  }

  /**
   * Creates a new presenter on every call, and nothing is cached in this factory.
   */
  public static SettingPresenter provideInstance(Provider<DataManager> mDataManageProvider) {    return new SettingPresenter(mDataManageProvider.get());
  }

  public static SettingPresenter_Factory create(Provider<DataManager> mDataManageProvider) {  
    return new SettingPresenter_Factory(mDataManageProvider);
  }

  /**
   * Builds from a DataManager passed in by the caller.
   */
  public static SettingPresenter newSettingPresenter(DataManager mDataManage) {  
    return new SettingPresenter(mDataManage);
  }
}
