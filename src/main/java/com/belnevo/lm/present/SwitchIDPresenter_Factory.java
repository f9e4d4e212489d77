/*
 * Creates SwitchIDPresenter objects for Dagger. The factory holds one Provider of DataManager, and
 * provideInstance, reached through get(), pulls a DataManager from it for each new presenter.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchIDPresenter_Factory implements Factory<SwitchIDPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SwitchIDPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SwitchIDPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Not cached: every call produces a separate presenter built with whatever the provider returns.
   */
  public static SwitchIDPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SwitchIDPresenter(mDataManagerProvider.get());
  }

  public static SwitchIDPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SwitchIDPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Skips the provider and uses the given DataManager.
   */
  public static SwitchIDPresenter newSwitchIDPresenter(DataManager mDataManager) {
    return new SwitchIDPresenter(mDataManager);
  }
}
