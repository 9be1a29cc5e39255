package com.elvidex.tongduimall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 工具类里页面依赖的规则
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void mobileNumberCheck() {
        assertTrue(FormatUtils.isMobileNO("13812345678"));
        assertFalse(FormatUtils.isMobileNO("12812345678"));
        assertFalse(FormatUtils.isMobileNO("1381234567"));
        assertFalse(FormatUtils.isMobileNO(""));
    }

    @Test
    public void totalsRoundHalfUpToCents() {
        assertEquals(0.3, ArithUtils.round(0.1 + 0.2, 2), 0);
        assertEquals(2.68, ArithUtils.round(2.675, 2), 0);
    }

    @Test
    public void finishAllClosesOnlyPushedScreens() {
        Activity register = Robolectric.buildActivity(Activity.class).create().get();
        Activity popped = Robolectric.buildActivity(Activity.class).create().get();
        Activity login = Robolectric.buildActivity(Activity.class).create().get();
        ActivityManager manager = ActivityManager.getInstance();
        manager.pushOneActivity(register);
        manager.pushOneActivity(popped);
        manager.popOneActivity(popped);
        manager.finishAllActivity();
        assertTrue(register.isFinishing());
        assertFalse(popped.isFinishing());
        assertFalse(login.isFinishing());
    }
}
