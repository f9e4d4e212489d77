/*
 * Adapts HttpModule.provideGeeksRetrofit to Dagger's Factory interface for Retrofit. It holds one
 * Provider for the Retrofit.Builder and one for the OkHttpClient. get() resolves both, passes them
 * to the module, then rejects a null Retrofit. No value is kept between calls, so each get()
 * resolves both Providers and calls the module again.
 */
package com.belnevo.lm.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideGeeksRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<retrofit2.Retrofit.Builder> builderProvider;

  /**
   * Its OkHttpClient type matches what HttpModule_ProvideClientFactory produces.
   */
  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideGeeksRetrofitFactory(
      HttpModule module,
      Provider<retrofit2.Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, clientProvider);
  }

  public static Retrofit provideInstance(
      HttpModule module,
      Provider<retrofit2.Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    // The builder is fetched before the client because Java evaluates arguments left to right.
    return proxyProvideGeeksRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideGeeksRetrofitFactory create(
      HttpModule module,
      Provider<retrofit2.Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideGeeksRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * Proxies {@link HttpModule#provideGeeksRetrofit(retrofit2.Retrofit.Builder, OkHttpClient)}.
   */
  public static Retrofit proxyProvideGeeksRetrofit(
      HttpModule instance, retrofit2.Retrofit.Builder builder, OkHttpClient client) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideGeeksRetrofit(builder, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
