/*
 * Supplies SearchLumenIDPresenter objects to Dagger. The stored Provider of DataManager is read
 * inside provideInstance on each get() call, and the resulting DataManager becomes the presenter's
 * only constructor argument.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchLumenIDPresenter_Factory implements Factory<SearchLumenIDPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SearchLumenIDPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SearchLumenIDPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Each call produces a separate presenter. Any sharing of the DataManager between presenters
   * comes from the provider, not from this factory.
   */
  public static SearchLumenIDPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SearchLumenIDPresenter(mDataManagerProvider.get());
  }

  public static SearchLumenIDPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SearchLumenIDPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Builds a presenter straight from an existing DataManager, with no provider involved.
   */
  public static SearchLumenIDPresenter newSearchLumenIDPresenter(DataManager mDataManager) {
    return new SearchLumenIDPresenter(mDataManager);
  }
}
