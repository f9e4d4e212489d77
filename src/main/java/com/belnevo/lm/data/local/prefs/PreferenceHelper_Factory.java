/*
 * Dagger factory for PreferenceHelper: get(), provideInstance() and newPreferenceHelper() each
 * call the constructor, so every call yields a new helper. Only the factory itself is a single
 * shared INSTANCE; this class does no caching of helpers.
 */
package com.belnevo.lm.data.local.prefs;

import dagger.internal.Factory;

public final class PreferenceHelper_Factory implements Factory<PreferenceHelper> {
  private static final PreferenceHelper_Factory INSTANCE = new PreferenceHelper_Factory();

  @Override
  public PreferenceHelper get() {
    return provideInstance();
  }

  public static PreferenceHelper provideInstance() {
    return new PreferenceHelper();
  }

  public static PreferenceHelper_Factory create() {
    return INSTANCE;
  }

  public static PreferenceHelper newPreferenceHelper() {
    return new PreferenceHelper();
  }
}
