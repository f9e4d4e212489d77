/*
 * Hands out SearchWorkPresenter objects to Dagger. The single held Provider of DataManager is
 * queried inside provideInstance, and get() forwards to that method for every request.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchWorkPresenter_Factory implements Factory<SearchWorkPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SearchWorkPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SearchWorkPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Returns a distinct presenter per call. Reuse of one DataManager across presenters depends only
   * on the provider.
   */
  public static SearchWorkPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SearchWorkPresenter(mDataManagerProvider.get());
  }

  public static SearchWorkPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SearchWorkPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Takes a ready DataManager instead of a provider.
   */
  public static SearchWorkPresenter newSearchWorkPresenter(DataManager mDataManager) {
    return new SearchWorkPresenter(mDataManager);
  }
}
