package com.elvidex.tongduimall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elvidex.tongduimall.http.RetrofitClient;
import com.elvidex.tongduimall.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import server.MallServer;

/**
 * Base of the screen tests: a fresh mall server replacement on a free port for each test, the app
 * pointed at it, and helpers to sign in and to wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static final String DEMO_PHONE = "13800138000";
    protected static final String DEMO_PASSWORD = "123456";

    protected MallServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never compete for a fixed one.
        server = MallServer.start(0);
        // Set again for every test because each server gets a new port.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // 还在路上的回答和图片在本测试里处理完，不落到下一个测试的启动里
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 20 ms give late replies about 200 ms. Each idle runs what they posted
            // to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
    }

    /** Signs the demo user in on the server and keeps the token the way the app does. */
    protected String login() throws Exception {
        // The demo account must exist on the server replacement. The reply's data holds the token
        // and the user id.
        JsonObject data = call("POST", "login?account=" + DEMO_PHONE + "&password=" + DEMO_PASSWORD + "&loginType=1", null)
                .getAsJsonObject("data");
        String token = data.get("token").getAsString();
        // Stored the way the app stores them, so screens built afterwards act as the signed-in
        // user.
        SpUtils.setAuthorization(RuntimeEnvironment.getApplication(), token);
        SpUtils.setUserId(RuntimeEnvironment.getApplication(), data.get("userid").getAsInt());
        return token;
    }

    /** Asks the server directly, as a check of its state; token may be null. */
    protected JsonObject call(String method, String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /**
     * Runs the main looper until the condition holds; replies arrive on io threads. A condition
     * that throws (a view not shown yet, say) counts as not holding until the time is up.
     */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds in all. Each round idles the main looper, asks, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // the screen has not got there yet
            }
            Thread.sleep(20);
        }
        // The last ask sits outside the catch, so a condition that still throws fails the test
        // with its own exception.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.call());
    }

    /** Reads a field of the server replacement's state, which no answer of the server shows. */
    protected static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** 点底部标签，返回该标签页 Fragment 的 View */
    protected static View tab(MainActivity main, int tabId, String tag) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findFragmentByTag gives null for an unknown tag, and this line then throws.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
