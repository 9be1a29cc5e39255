/*
 * Application subclass that publishes itself through a static getter and builds the Dagger
 * AppComponent from AppModules. It also sets up Umeng analytics, JPush and the Hyphenate
 * customer-service chat client. The chat UI provider is initialised only when ChatClient.init
 * reports success.
 */
package com.elvidex.tongduimall;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.elvidex.tongduimall.dagger.AppComponent;
import com.elvidex.tongduimall.dagger.AppModules;
import com.elvidex.tongduimall.dagger.DaggerAppComponent;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.umeng.analytics.MobclickAgent;

public class MApplication extends Application {
    private AppComponent appComponent;
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static MApplication mApplication;

    public static MApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        appComponent = DaggerAppComponent.builder()
                .appModules(new AppModules(this))
                .build();
        JPushInterface.init(this);

        ChatClient.Options options = new ChatClient.Options();

        //初始化
        options.setAppkey("YOUR_KEFU_APPKEY");

        options.setTenantId("YOUR_TENANT_ID");

        // UIProvider depends on a working ChatClient, so a failed init leaves the chat UI
        // uninitialised.
        if (ChatClient.getInstance().init(MApplication.this, options)) {

            UIProvider.getInstance().init(MApplication.this);

        }

    }


    public AppComponent getAppComponent() {
        return appComponent;
    }



}
