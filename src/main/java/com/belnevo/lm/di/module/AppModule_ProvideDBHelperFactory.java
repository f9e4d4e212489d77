/*
 * Adapts AppModule.provideDBHelper to Dagger's Factory interface for DbHelperImp. get() pulls a
 * DbHelper from realmHelperProvider, hands it to the module, and checks that the result is not
 * null. Each get() calls the provider and the module again, with no caching in this class.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.data.dao.DbHelper;
import com.belnevo.lm.data.dao.DbHelperImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDBHelperFactory implements Factory<DbHelperImp> {
  private final AppModule module;

  /**
   * Supplies the DbHelper argument; it is queried on every get(), not at construction.
   */
  private final Provider<DbHelper> realmHelperProvider;

  public AppModule_ProvideDBHelperFactory(
      AppModule module, Provider<DbHelper> realmHelperProvider) {
    this.module = module;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public DbHelperImp get() {
    return provideInstance(module, realmHelperProvider);
  }

  public static DbHelperImp provideInstance(
      AppModule module, Provider<DbHelper> realmHelperProvider) {
    return proxyProvideDBHelper(module, realmHelperProvider.get());
  }

  public static AppModule_ProvideDBHelperFactory create(
      AppModule module, Provider<DbHelper> realmHelperProvider) {
    return new AppModule_ProvideDBHelperFactory(module, realmHelperProvider);
  }

  /**
   * Proxies {@link AppModule#provideDBHelper(DbHelper)}.
   */
  public static DbHelperImp proxyProvideDBHelper(AppModule instance, DbHelper dbHelper) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideDBHelper(dbHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
