/*
 * Builds SearchCompanyListPresenter objects for Dagger from a stored Provider of DataManager.
 * get() hands off to the static provideInstance, which pulls one DataManager from the provider and
 * passes it to the presenter constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCompanyListPresenter_Factory implements Factory<SearchCompanyListPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SearchCompanyListPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SearchCompanyListPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Nothing is cached, so every call creates a new presenter. Whether those presenters share one
   * DataManager depends on how the provider is scoped.
   */
  public static SearchCompanyListPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SearchCompanyListPresenter(mDataManagerProvider.get());
  }

  public static SearchCompanyListPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SearchCompanyListPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a DataManager.
   */
  public static SearchCompanyListPresenter newSearchCompanyListPresenter(DataManager mDataManager) {
    return new SearchCompanyListPresenter(mDataManager);
  }
}
