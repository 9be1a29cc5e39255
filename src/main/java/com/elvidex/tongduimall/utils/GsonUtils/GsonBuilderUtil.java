/*
 * Central place where the app's Gson instances are created.
 */
package com.elvidex.tongduimall.utils.GsonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 统一创建 Gson
 */
public class GsonBuilderUtil {

    /**
     * Default settings; returns a new Gson on every call.
     */
    public static Gson create() {
        return new GsonBuilder().create();
    }
}
