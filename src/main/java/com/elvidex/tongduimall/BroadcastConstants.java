/*
 * Action strings for app-wide broadcasts, kept in one place so senders and receivers match
 * exactly. MainActivity registers a receiver for six of them: logout, 401, refresh user info,
 * refresh cart, registration id and push message.
 */
package com.elvidex.tongduimall;

public interface BroadcastConstants {
    String BROADCAST_LOGIN_OUT = "com.tongduimall.broadcast.loginout";
    String BROADCAST_LOGIN_SUCCESS = "com.tongduimall.broadcast.loginsuccess";
    String BROADCAST_REFRESH_USERINFO = "com.tongduimall.broadcast.refreshuserinfo";
    String BROADCAST_REFRESH_CART = "com.tongduimall.broadcast.refreshusercart";
    String BROADCAST_PAY_SUCCESS = "com.tongduimall.broadcast.paysuccess";
    String BROADCAST_PAY_FAILED = "com.tongduimall.broadcast.payfailed";
    String BROADCAST_EXTRA_REGISTRATION_ID = "com.tongduimall.broadcast.registration_id";
    /**
     * Although named as an extra, this is used as a broadcast action; the push JSON itself travels
     * under Constants.INTENT_VALUE.
     */
    String BROADCAST_EXTRA_JPUSH_MESSAGE = "com.tongduimall.broadcast.registration_message";
    /**
     * MainActivity reacts by clearing the stored token and user id, then opening the login screen.
     */
    String BROADCAST_401 = "com.tongduimall.broadcast.401";
    String BROADCAST_REFRESH_ORDER = "com.tongduimall.broadcast.refresh_order";
    String BROADCAST_REFRESH_ORDER_LIST = "com.tongduimall.broadcast.refresh_order_list";
    String BROADCAST_REFRESH_EXCHANGE = "com.tongduimall.broadcast.refresh_exchange";
    String BROADCAST_TO_REGISTER = "com.tongduimall.broadcast.register";
    String BROADCAST_TO_FORGET = "com.tongduimall.broadcast.fogetpwd";
    String BROADCAST_TO_TONGDUI_LOGIN = "com.tongduimall.broadcast.tongduilogin";
    String BROADCAST_TO_FIND_PWD_SUCCESS = "com.tongduimall.broadcast.findpwdsuccess";
}
