/*
 * Dagger module supplying the Retrofit building blocks: an RxJava call adapter, Gson and scalar
 * converters, and an OkHttp client. Each provider is @Singleton, so a component using this module
 * hands out one shared instance of each.
 */
package com.elvidex.tongduimall.dagger;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class ApiModules {

    @Singleton
    @Provides
    protected RxJavaCallAdapterFactory getCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }

    @Singleton
    @Provides
    protected GsonConverterFactory getGsonConverFactory() {
        return GsonConverterFactory.create();
    }

    @Singleton
    @Provides
    protected ScalarsConverterFactory getScalarsConverFactory() {
        return ScalarsConverterFactory.create();
    }

    @Singleton
    @Provides
    protected OkHttpClient getClient() {
        // Connect and read each time out after 5000 ms, and the BODY logging level records headers
        // plus full request and response bodies.
        return new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
    }
}
