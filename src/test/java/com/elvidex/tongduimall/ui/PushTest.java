package com.elvidex.tongduimall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.ServerTest;
import com.elvidex.tongduimall.ui.activity.LoginAct;
import com.elvidex.tongduimall.ui.activity.OrderDetailAct;
import com.elvidex.tongduimall.ui.activity.WebAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * Push: what the push service hands MJpushReceiver (as the manifest registers it) reaches
 * MainActivity, and the device's registration id reaches the server after a log-in.
 */
public class PushTest extends ServerTest {
    private static final String ORDER_NO = "20180105100000001";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void customMessageBecomesANotificationWhoseTapOpensTheOrder() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(fromPushService(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"type\":1,\"par\":\"" + ORDER_NO + "\",\"msg\":\"您的订单已发货\"}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您的订单已发货", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(ORDER_NO, opened.getStringExtra("order_no"));
    }

    @Test
    public void openedNotificationWithAWebPayloadOpensWebAct() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String url = server.baseUrl() + "detail/1";
        app.sendBroadcast(fromPushService(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_ALERT, "新品上架")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"extra\":\"{\\\"type\\\":2,\\\"par\\\":\\\"" + url + "\\\"}\"}"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // MainActivity 是 singleTask：已在运行时收到 onNewIntent
        main.newIntent(toMain);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WebAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("web_url"));
    }

    @Test
    public void registrationIdReachesTheServerAfterLogIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginAct.class.getName(), toLogin.intent.getComponent().getClassName());
        LoginAct login = Robolectric.buildActivity(LoginAct.class, toLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.txt_tel)).setText(DEMO_PHONE);
        ((EditText) login.findViewById(R.id.txt_pwd)).setText(DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), null);

        String regId = JPushInterface.getRegistrationID(app);
        assertFalse(regId.isEmpty());
        waitFor(() -> regId.equals(pushCodeOnServer()));
    }

    private Intent fromPushService(String action) {
        return new Intent(action).addCategory(app.getPackageName());
    }

    // 服务器没有读推送注册码的接口：从它的内存状态里读演示用户的注册码
    private Object pushCodeOnServer() throws Exception {
        List<?> users = (List<?>) field(field(field(server, "state"), "d"), "users");
        return field(users.get(0), "pushcode");
    }
}
