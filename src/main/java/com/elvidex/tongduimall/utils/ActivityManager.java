/*
 * Process-wide, lazily created list of activities that register themselves, so that one call can
 * finish all of them. Pages add themselves with pushOneActivity and remove themselves with
 * popOneActivity when destroyed. The list holds strong references, so a page that never pops stays
 * referenced until finishAllActivity clears it.
 */
package com.elvidex.tongduimall.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录相关页面的栈：注册、找回密码等页面自己压入，登录页可一次全部关闭。
 * 只有调用 pushOneActivity 的页面会被记录。
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    /**
     * Synchronized so two threads calling it at the same time cannot create two instances.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /** 压入一个页面 */
    public void pushOneActivity(Activity activity) {
        // Skips duplicates, so pushing the same activity twice still leaves one entry, and one pop
        // removes it.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /** 移除一个页面（页面销毁时调用），不关闭它 */
    public void popOneActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 关闭栈中所有页面并清空 */
    public void finishAllActivity() {
        // Loops over a copy, so removals from the stack during the loop cannot disturb the
        // iteration; activities already finishing are not finished again.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
