/*
 * Receives JPush broadcasts and branches on the intent action. A registration ID or a custom
 * message is re-broadcast under an app action with the value in the "intent_value" extra, and a
 * received notification is only logged. When a notification is opened, MainActivity is started,
 * carrying the type and par from the notification's JSON extras when they are present. Any other
 * action is logged.
 */
package com.elvidex.tongduimall.jpushreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.model.JpushBean;
import com.elvidex.tongduimall.utils.GsonUtils.GsonBuilderUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MJpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.e("onReceive - " + intent.getAction());

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.e("[MyReceiver] 接收Registration Id : " + regId);

            //发送一个广播，把这个值发过去，写一个广播接受
            context.sendBroadcast(new Intent("com.tongduimall.broadcast.registration_id").putExtra("intent_value", regId));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.e("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Forwards the custom message body the same way as the registration ID, but under a
            // different action.
            context.sendBroadcast(new Intent("com.tongduimall.broadcast.registration_message").putExtra("intent_value", bundle.getString(JPushInterface.EXTRA_MESSAGE)));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.e("收到了通知：" + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.e("用户点击打开了通知");
            // EXTRA_EXTRA holds a JSON object whose "extra" field is read as a string, and Gson
            // then turns that string into a JpushBean.
            String msg = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            //content内容
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            // With no extras, MainActivity opens without type or par.
            if (TextUtils.isEmpty(msg)) {
                Intent intent1 = new Intent(context, MainActivity.class);
                // A receiver's Context is not an Activity, so starting an activity from it
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else {
                try {
                    JSONObject json = new JSONObject(msg);
                    String extra = json.getString("extra");
                    Logger.e("msg" + extra + "title" + title + "content" + content);
                    //极光推送 - 解析
                    Gson gson = GsonBuilderUtil.create();
                    JpushBean jpushBean = gson.fromJson(extra, JpushBean.class);

                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("type", jpushBean.getType());
                    intent1.putExtra("par", jpushBean.getPar());
                    context.startActivity(intent1);
                } catch (JSONException e) {
                    // Reached when msg is not valid JSON or has no "extra" field; the stack trace
                    // is printed and no activity is started.
                    e.printStackTrace();
                }
            }
        } else {
            Logger.e("Unhandled intent - " + intent.getAction());
        }
    }
}
