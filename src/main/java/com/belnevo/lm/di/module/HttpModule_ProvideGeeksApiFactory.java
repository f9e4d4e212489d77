/*
 * Adapts HttpModule.provideGeeksApi to Dagger's Factory interface for RemoteApi. get() obtains a
 * Retrofit from retrofitProvider, passes it to the module, and rejects a null RemoteApi. Both the
 * Provider and the module are called again on each get(), with no stored result.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.data.remote.api.RemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideGeeksApiFactory implements Factory<RemoteApi> {
  private final HttpModule module;

  /**
   * Supplies the Retrofit argument, the type HttpModule_ProvideGeeksRetrofitFactory produces.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideGeeksApiFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static RemoteApi provideInstance(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideGeeksApi(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideGeeksApiFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideGeeksApiFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link HttpModule#provideGeeksApi(Retrofit)}.
   */
  public static RemoteApi proxyProvideGeeksApi(HttpModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(
        instance.provideGeeksApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
