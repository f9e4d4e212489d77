/*
 * Adapts AppModule.providePreferenceHelper to Dagger's Factory interface for PreferenceHelperImp.
 * get() fetches a PreferenceHelper from preferencesHelperProvider and gives it to the module,
 * which hands back that object typed as PreferenceHelperImp, then checks it is not null. There is
 * no caching, so repeated get() calls repeat both the Provider lookup and the module call.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.data.local.prefs.PreferenceHelper;
import com.belnevo.lm.data.local.prefs.PreferenceHelperImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferenceHelperFactory
    implements Factory<PreferenceHelperImp> {
  private final AppModule module;

  /**
   * Source of the PreferenceHelper argument, queried once per get().
   */
  private final Provider<PreferenceHelper> preferencesHelperProvider;

  public AppModule_ProvidePreferenceHelperFactory(
      AppModule module, Provider<PreferenceHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public PreferenceHelperImp get() {
    return provideInstance(module, preferencesHelperProvider);
  }

  public static PreferenceHelperImp provideInstance(
      AppModule module, Provider<PreferenceHelper> preferencesHelperProvider) {
    return proxyProvidePreferenceHelper(module, preferencesHelperProvider.get());
  }

  public static AppModule_ProvidePreferenceHelperFactory create(
      AppModule module, Provider<PreferenceHelper> preferencesHelperProvider) {
    return new AppModule_ProvidePreferenceHelperFactory(module, preferencesHelperProvider);
  }

  /**
   * Proxies {@link AppModule#providePreferenceHelper(PreferenceHelper)}.
   */
  public static PreferenceHelperImp proxyProvidePreferenceHelper(
      AppModule instance, PreferenceHelper preferencesHelper) {
    // If the module returned null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.providePreferenceHelper(preferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
