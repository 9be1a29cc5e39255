/*
 * Keeps login state and app switches in one private SharedPreferences file. The getters return
 * fixed defaults when a key was never written: an empty token, user id 0, guide not yet shown, and
 * push enabled. Setters write through apply().
 */
package com.elvidex.tongduimall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SpUtils {

    private static final String SP_NAME = "config";

    private static final String KEY_AUTHORIZATION = "authorization";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_FIRST_GUIDE = "is_first_guide";
    private static final String KEY_RECEIVE_JPUSH = "receive_jpush";

    /**
     * Every call looks up the same "config" file by name; Android caches the instance, so repeated
     * calls are cheap.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 登录 token，未登录为空串 */
    public static String getAuthorization(Context context) {
        // An empty string means no token was ever saved; a saved null is also read back as this
        // default.
        return getSp(context).getString(KEY_AUTHORIZATION, "");
    }

    public static void setAuthorization(Context context, String authorization) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after a set sees the new value.
        getSp(context).edit().putString(KEY_AUTHORIZATION, authorization).apply();
    }

    /** 用户 id，未登录为 0 */
    public static int getUserId(Context context) {
        // 0 is the default returned when no id was saved.
        return getSp(context).getInt(KEY_USER_ID, 0);
    }

    public static void setUserId(Context context, int userId) {
        getSp(context).edit().putInt(KEY_USER_ID, userId).apply();
    }

    /** 引导页是否已经显示过 */
    public static boolean getIsFirstGuide(Context context) {
        // false until setIsFirstGuide(true) is saved, so a fresh install reads false.
        return getSp(context).getBoolean(KEY_FIRST_GUIDE, false);
    }

    public static void setIsFirstGuide(Context context, boolean isFirstGuide) {
        getSp(context).edit().putBoolean(KEY_FIRST_GUIDE, isFirstGuide).apply();
    }

    /** 是否接收推送，默认接收 */
    public static boolean isReceiveJupsh(Context context) {
        // Defaults to true, so push stays on until the user turns it off.
        return getSp(context).getBoolean(KEY_RECEIVE_JPUSH, true);
    }

    public static void setReceiveJupsh(Context context, boolean receive) {
        getSp(context).edit().putBoolean(KEY_RECEIVE_JPUSH, receive).apply();
    }
}
