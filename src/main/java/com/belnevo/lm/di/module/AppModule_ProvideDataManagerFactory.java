/*
 * Adapts AppModule.provideDataManager to Dagger's Factory interface for DataManager. The factory
 * keeps the module and three Providers, one per module argument. get() resolves each Provider,
 * passes the three values to the module, then rejects a null DataManager. Nothing is stored
 * between calls, so every get() resolves all three Providers and calls the module again.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.data.dao.DbHelper;
import com.belnevo.lm.data.local.prefs.PreferenceHelperImp;
import com.belnevo.lm.data.remote.DataManager;
import com.belnevo.lm.data.remote.HttpHelperImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelperImp> httpHelperProvider;

  private final Provider<PreferenceHelperImp> preferencesHelperProvider;

  /**
   * Typed as DbHelper, matching the module parameter rather than the DbHelperImp binding.
   */
  private final Provider<DbHelper> dbHelperProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module,
      Provider<HttpHelperImp> httpHelperProvider,
      Provider<PreferenceHelperImp> preferencesHelperProvider,
      Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(module, httpHelperProvider, preferencesHelperProvider, dbHelperProvider);
  }

  public static DataManager provideInstance(
      AppModule module,
      Provider<HttpHelperImp> httpHelperProvider,
      Provider<PreferenceHelperImp> preferencesHelperProvider,
      Provider<DbHelper> dbHelperProvider) {
    // Java evaluates these arguments left to right, so the HTTP helper is obtained first, then
    // preferences, then the database helper; an exception from one stops the later ones.
    return proxyProvideDataManager(
        module, httpHelperProvider.get(), preferencesHelperProvider.get(), dbHelperProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(
      AppModule module,
      Provider<HttpHelperImp> httpHelperProvider,
      Provider<PreferenceHelperImp> preferencesHelperProvider,
      Provider<DbHelper> dbHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(
        module, httpHelperProvider, preferencesHelperProvider, dbHelperProvider);
  }

  /**
   * Proxies {@link AppModule#provideDataManager(HttpHelperImp, PreferenceHelperImp, DbHelper)}.
   */
  public static DataManager proxyProvideDataManager(
      AppModule instance,
      HttpHelperImp httpHelper,
      PreferenceHelperImp preferenceHelper,
      DbHelper dbHelper) {
    // Throws NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideDataManager(httpHelper, preferenceHelper, dbHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
