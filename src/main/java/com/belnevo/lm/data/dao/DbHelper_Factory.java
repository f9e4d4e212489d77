/*
 * Supplies DbHelper for dependency injection; get, provideInstance and newDbHelper each construct
 * a fresh DbHelper, while create hands back one shared factory.
 */
package com.belnevo.lm.data.dao;

import dagger.internal.Factory;

public final class DbHelper_Factory implements Factory<DbHelper> {
  private static final DbHelper_Factory INSTANCE = new DbHelper_Factory();

  @Override
  public DbHelper get() {
    return provideInstance();
  }

  public static DbHelper provideInstance() {
    return new DbHelper();
  }

  public static DbHelper_Factory create() {
    return INSTANCE;
  }

  public static DbHelper newDbHelper() {
    return new DbHelper();
  }
}
