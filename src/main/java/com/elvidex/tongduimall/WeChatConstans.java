/*
 * WeChat login settings; GRANT_TYPE is the OAuth authorization-code grant name.
 */
package com.elvidex.tongduimall;

/**
 * 用于微信登录
 */

public class WeChatConstans {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//应用标识

    public static final String APP_SECRET = "";//开发者应用密钥

    public static final String GRANT_TYPE = "authorization_code";
}
