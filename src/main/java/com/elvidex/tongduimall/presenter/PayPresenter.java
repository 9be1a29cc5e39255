/*
 * Handles the payment step for a PayView: checking, setting and verifying the payment password,
 * then fetching a payment order from the server and handing it to the WeChat or the Alipay SDK.
 * Password calls use a dialog spinner and report through PayView callbacks. For WeChat, the server
 * string is parsed into a WeChatPaymentBean and sent as a PayReq, and nothing in this class
 * receives that outcome. For Alipay, the order string is paid on a new thread and the result is
 * posted back through mHandler, which reads the status and calls onPaySuccess or onPayFailed.
 */
package com.elvidex.tongduimall.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.PayResult;
import com.elvidex.tongduimall.model.WeChatPaymentBean;
import com.elvidex.tongduimall.utils.GsonUtils.GsonBuilderUtil;
import com.elvidex.tongduimall.view.PayView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class PayPresenter extends BasePresenter {

    private PayView payView;
    /**
     * Both payment SDKs are given this Activity: the WeChat API is created with it and Alipay's
     * PayTask runs against it.
     */
    private Activity mActivity;

    public PayPresenter(PayView payView,  Activity activity) {
        super(payView);
        this.payView = payView;
        this.mActivity = activity;
    }

    //判断是否设置支付密码
    public void isSetPayPwd(){
        showDialogLoading();
        apiRequest().isSetPayPwd(new BaseSubscriber<Boolean>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Boolean bool) {
                payView.onIsSetPayPwdResult(bool);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });
    }

    //设置支付密码
    public void setPayPwd(String pwd1,String pwd2){
        // Only pwd2's length is checked, but the equality check that follows means pwd1 must also
        // be exactly 6 characters; a 5-character entry stops at the first toast before equality is
        // compared.
        if(pwd2.length()!=6){
            showToast("请输入6位数支付密码");
            return;
        }
        if(!pwd1.equals(pwd2)){
            showToast("两次密码输入不相同，请重新输入");
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("pwd",pwd1);
        // Both entries go to the server: pwd holds the first entry and pwd1 the second.
        map.put("pwd1",pwd2);
        showDialogLoading();
        apiRequest().setPayPwd(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object object) {
                showToast("设置成功");
                payView.onSetPayPwdSuccess();

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });
    }

    //校验支付密码
    public void verifyPayPwd(String pwd){
        HashMap<String,Object> map = new HashMap<>();
        map.put("pwd",pwd);
        showDialogLoading();
        apiRequest().verifyPayPwd(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object object) {
                payView.onVerifyPayPwdSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });

    }

    /**
     * 获取支付宝支付
     */
    public void getAliPayment(String orderNo){
        HashMap<String,Object> map = new HashMap<>();
        map.put("ordreno",orderNo);
        showDialogLoading();
        apiRequest().getAliPayment(map, new BaseSubscriber<String>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }

            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(String s) {
                payByAli(s);
            }
        });
    }

    /**
     * 获取微信支付
     */
    public void getWeChatPayment(String orderNo){
        HashMap<String,String> map = new HashMap<>();
        map.put("ordreno",orderNo);
        showDialogLoading();
        apiRequest().getWeChatPayment(map, new BaseSubscriber<String>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(String s) {
                // The WeChat endpoint returns a JSON string, parsed here with the app's configured
                // Gson before the request is built.
                Gson gson = GsonBuilderUtil.create();
                WeChatPaymentBean weChatPaymentBean = gson.fromJson(s, WeChatPaymentBean.class) ;
                payByWechat(weChatPaymentBean);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });
    }


    private IWXAPI api;
    /**
     * 微信支付
     * */
    public void payByWechat(WeChatPaymentBean wechat) {
        // Each payment call creates and registers a new API object with the appid from the server
        // response, replacing any earlier one held in api.
        api = WXAPIFactory.createWXAPI(mActivity, wechat.getAppid());
        api.registerApp(wechat.getAppid());

        PayReq req = new PayReq();

        req.appId = wechat.getAppid();//appId
        req.partnerId = wechat.getPartnerid();//商家id
        req.prepayId = wechat.getPrepayid();//预支付交易id
        req.nonceStr = wechat.getNoncestr();//随机字符串
        req.timeStamp = wechat.getTimestamp();//时间戳
        req.packageValue =  "Sign=WXPay";//扩展字段 暂填写固定值Sign=WXPay
        req.sign = wechat.getSign(); //签名

        // sendReq only hands the request to WeChat; this method reports nothing to the view.
        api.sendReq(req);

    }


    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;

    public void payByAli(String aliPaymentStr) {
        Logger.e(aliPaymentStr);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // PayTask.pay blocks until the Alipay flow returns, which is why payByAli runs it
                // on a new thread rather than the caller's.
                String result = alipay.pay(aliPaymentStr, true);
                // The raw result string travels in msg.obj, tagged with SDK_PAY_FLAG so
                // handleMessage can pick it out.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the presenter, and the toasts and view callbacks below run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult is built from the raw SDK string; its status and memo drive the
                    // branches below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Logger.e(payResult.getResultStatus() + payResult.getMemo() + payResult.getResult());
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText( mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                        payView.onPaySuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        payView.onPayFailed();
                        // Any status other than 9000 reports onPayFailed; a status of 8000 does so
                        // without a toast, while every other value also toasts the SDK memo.
                        if (!TextUtils.equals(resultStatus, "8000")) {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText( mActivity, payResult.getMemo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
