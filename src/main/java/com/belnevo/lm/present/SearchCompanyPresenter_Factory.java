/*
 * Creates SearchCompanyPresenter objects for Dagger. The factory keeps a DataManager provider
 * under the field metaDataProvider, and each get() routes through provideInstance, which asks that
 * provider for a DataManager and passes it to the constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCompanyPresenter_Factory implements Factory<SearchCompanyPresenter> {
  private final Provider<DataManager> metaDataProvider;

  public SearchCompanyPresenter_Factory(Provider<DataManager> metaDataProvider) {  
    this.metaDataProvider = metaDataProvider;
  }

  @Override
  public SearchCompanyPresenter get() {  
    return provideInstance(metaDataProvider);
  }

  /**
   * The provider is queried once per presenter, and no presenter is kept here.
   */
  public static SearchCompanyPresenter provideInstance(Provider<DataManager> metaDataProvider) {    return new SearchCompanyPresenter(metaDataProvider.get());
  }

  public static SearchCompanyPresenter_Factory create(Provider<DataManager> metaDataProvider) {  
    return new SearchCompanyPresenter_Factory(metaDataProvider);
  }

  /**
   * Takes a DataManager directly instead of a provider.
   */
  public static SearchCompanyPresenter newSearchCompanyPresenter(DataManager mDataManager) {  
    return new SearchCompanyPresenter(mDataManager);
  }
}
