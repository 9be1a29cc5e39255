/*
 * Dagger module that exposes the application object as the Context; it has no no-arg constructor,
 * so it must be built with the application.
 */
package com.elvidex.tongduimall.dagger;

import android.content.Context;

import com.elvidex.tongduimall.MApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModules {

    private  MApplication mApplication;

    public AppModules(MApplication application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    protected Context provideContext(){
        return mApplication;
    }
}
