/*
 * Receives WeChat payment results through the WeChat OpenSDK, shows the outcome in a toast,
 * broadcasts a success or failure action to this app's own package, and closes. onCreate and
 * onNewIntent both hand the incoming intent to api.handleIntent, which calls onResp with the
 * result; onReq does nothing.
 */
package com.elvidex.tongduimall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elvidex.tongduimall.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this new one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        int result = baseResp.errCode;
        Logger.e(""+result);
        // Every branch shows a toast, sends one broadcast and finishes; -1 and any unlisted code
        // share the same message and the failure action.
        switch (result) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                sendAppBroadcast("com.tongduimall.broadcast.paysuccess");
                finish();
                break;
            // The toast tells the user the payment was cancelled, yet the failure action is still
            // broadcast.
            case -2:
                ToastUtils.showLongToast(getApplicationContext(),"用户已取消");
                sendAppBroadcast("com.tongduimall.broadcast.payfailed");
                finish();
                break;
            case -1:
                ToastUtils.showLongToast(getApplicationContext(),"支付过程出错，请重新再试");
                sendAppBroadcast("com.tongduimall.broadcast.payfailed");
                finish();
                break;
            default:
                ToastUtils.showLongToast(getApplicationContext(),"支付过程出错，请重新再试");
                sendAppBroadcast("com.tongduimall.broadcast.payfailed");
                finish();
                break;
        }
    }

    private void sendAppBroadcast(String action) {
        Intent intent = new Intent(action);
        // Limiting the intent to this package keeps the broadcast away from receivers in other
        // apps.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
