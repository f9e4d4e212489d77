/*
 * Builds ShowCertificationStatusPresenter objects for Dagger. The presenter takes two DataManager
 * arguments, and both are filled from the single stored provider inside provideInstance, which
 * get() calls on each request.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowCertificationStatusPresenter_Factory implements Factory<ShowCertificationStatusPresenter> {
  private final Provider<DataManager> dataManagerAndMDataManagerProvider;

  public ShowCertificationStatusPresenter_Factory(Provider<DataManager> dataManagerAndMDataManagerProvider) {
    this.dataManagerAndMDataManagerProvider = dataManagerAndMDataManagerProvider;
  }

  @Override
  public ShowCertificationStatusPresenter get() {
    return provideInstance(dataManagerAndMDataManagerProvider);
  }

  /**
   * The provider's get() runs twice, once for each constructor argument. If the provider is
   * unscoped the two DataManager values may be different objects; if it is scoped they are the
   * same one.
   */
  public static ShowCertificationStatusPresenter provideInstance(Provider<DataManager> dataManagerAndMDataManagerProvider) {
    return new ShowCertificationStatusPresenter(dataManagerAndMDataManagerProvider.get(), dataManagerAndMDataManagerProvider.get());
  }

  public static ShowCertificationStatusPresenter_Factory create(Provider<DataManager> dataManagerAndMDataManagerProvider) {
    return new ShowCertificationStatusPresenter_Factory(dataManagerAndMDataManagerProvider);
  }

  /**
   * Takes the two DataManager arguments separately, in the same order the constructor expects
   * them, so a caller can pass the same object twice or two different ones.
   */
  public static ShowCertificationStatusPresenter newShowCertificationStatusPresenter(DataManager mDataManager, DataManager dataManager) {
    return new ShowCertificationStatusPresenter(mDataManager, dataManager);
  }
}
