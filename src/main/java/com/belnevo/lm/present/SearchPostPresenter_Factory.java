/*
 * Creates SearchPostPresenter objects for Dagger. get() delegates to provideInstance, which
 * fetches a DataManager from the held provider and hands it to the presenter constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPostPresenter_Factory implements Factory<SearchPostPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SearchPostPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SearchPostPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Not memoized: every call asks the provider again and returns a newly constructed presenter.
   */
  public static SearchPostPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SearchPostPresenter(mDataManagerProvider.get());
  }

  public static SearchPostPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SearchPostPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Lets a caller pass its own DataManager, skipping the provider entirely.
   */
  public static SearchPostPresenter newSearchPostPresenter(DataManager mDataManager) {
    return new SearchPostPresenter(mDataManager);
  }
}
