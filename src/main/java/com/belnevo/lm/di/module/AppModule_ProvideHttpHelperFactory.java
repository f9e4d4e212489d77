/*
 * Adapts AppModule.provideHttpHelper to Dagger's Factory interface for HttpHelperImp. get()
 * obtains an HttpHelper from httpHelperProvider and passes it to the module, which returns that
 * same object as HttpHelperImp, then rejects null. The Provider and the module are called afresh
 * on every get().
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.data.remote.HttpHelper;
import com.belnevo.lm.data.remote.HttpHelperImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelperImp> {
  private final AppModule module;

  /**
   * Resolved on each get(); its HttpHelper value becomes the module argument.
   */
  private final Provider<HttpHelper> httpHelperProvider;

  public AppModule_ProvideHttpHelperFactory(
      AppModule module, Provider<HttpHelper> httpHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public HttpHelperImp get() {
    return provideInstance(module, httpHelperProvider);
  }

  public static HttpHelperImp provideInstance(
      AppModule module, Provider<HttpHelper> httpHelperProvider) {
    return proxyProvideHttpHelper(module, httpHelperProvider.get());
  }

  public static AppModule_ProvideHttpHelperFactory create(
      AppModule module, Provider<HttpHelper> httpHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, httpHelperProvider);
  }

  /**
   * Proxies {@link AppModule#provideHttpHelper(HttpHelper)}.
   */
  public static HttpHelperImp proxyProvideHttpHelper(AppModule instance, HttpHelper httpHelper) {
    // A null result turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHttpHelper(httpHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
