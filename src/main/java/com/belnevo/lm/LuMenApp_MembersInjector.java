/*
 * Sets LuMenApp's activity injector field for Dagger. injectMembers fetches a value from the
 * provider on each call and passes it to the static helper, which writes the package-visible field
 * directly.
 */
package com.belnevo.lm;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LuMenApp_MembersInjector implements MembersInjector<LuMenApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> mAndroidInjectorProvider;

  public LuMenApp_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> mAndroidInjectorProvider) {
    this.mAndroidInjectorProvider = mAndroidInjectorProvider;
  }

  /**
   * Only wraps the provider; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<LuMenApp> create(Provider<DispatchingAndroidInjector<Activity>> mAndroidInjectorProvider) {
    return new LuMenApp_MembersInjector(mAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LuMenApp instance) {
    injectMAndroidInjector(instance, mAndroidInjectorProvider.get());
  }

  public static void injectMAndroidInjector(LuMenApp instance,
      DispatchingAndroidInjector<Activity> mAndroidInjector) {
    instance.mAndroidInjector = mAndroidInjector;
  }
}
