/*
 * Builds the HTTP stack in this order: builders, then the OkHttpClient, then Retrofit, then the
 * RemoteApi proxy. Each provider takes the previous result as a parameter. Every binding is
 * @Singleton, so one client, one Retrofit and one RemoteApi are shared per component.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.data.remote.api.RemoteApi;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the HTTP stack: OkHttp, Retrofit and the RemoteApi. The backend host is
 * RemoteApi.RELEASE_HOST unless the system property "lm.api.host" names another (for example a
 * backend on this machine).
 */
@Module
public class HttpModule {

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so an override must keep that
     * form.
     */
    static String apiHost() {
        return System.getProperty("lm.api.host", RemoteApi.Companion.getRELEASE_HOST());
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // Sets a 10-second connect timeout and 20-second read and write timeouts.
        // retryOnConnectionFailure lets OkHttp retry a request quietly after certain connection
        // failures.
        return builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideGeeksRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // The RxJava2 adapter lets RemoteApi methods return Rx streams, which the presenters
        // compose. Gson turns the JSON bodies into model classes.
        return builder
                .baseUrl(apiHost())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build();
    }

    @Provides
    @Singleton
    RemoteApi provideGeeksApi(Retrofit retrofit) {
        // Builds the RemoteApi implementation as a proxy over its annotated interface methods.
        return retrofit.create(RemoteApi.class);
    }
}
