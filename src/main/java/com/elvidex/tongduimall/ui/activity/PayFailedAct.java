/*
 * Shows the payment-failed screen and lets the user retry payment for the same order. logic reads
 * the order number and price from the intent extras, registers a broadcast receiver and writes the
 * price into the payment dialog built in initViews, so it needs initViews to have run first.
 * Choosing WeChat or Alipay in the dialog asks the presenter for a payment for the stored order
 * number. The outcome returns either through the PayView callbacks or through the receiver's
 * success and failure broadcasts, and both paths close the dialog. On success the screen hands the
 * order number to the success screen and finishes. The receiver is unregistered in onDestroy.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.Manifest;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.presenter.PayPresenter;
import com.elvidex.tongduimall.view.PayView;
import com.elvidex.tongduimall.widget.DialogPay;
import com.elvidex.tongduimall.widget.TitleWithNone;

/**
 * 支付失败
 */
public class PayFailedAct extends BaseActivity<PayPresenter> implements DialogPay.onClickListener, PayView{
    @InjectView(R.id.title)
    TitleWithNone title;
    /**
     * Created once in initViews; each dialog action calls back into this activity through the
     * DialogPay.onClickListener methods.
     */
    private DialogPay dialogPay;
    private String orderId;
    /**
     * Falls back to 0 when the 'order_price' extra is missing.
     */
    private double orderPrice;
    private MessageReceiver mMessageReceiver;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_failed;
    }

    @Override
    protected void initViews() {
        super.initViews();
        dialogPay = new DialogPay(this);
        dialogPay.setOnClickListener(this);
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
    }

    @Override
    protected void logic() {
        super.logic();
        orderId = getIntent().getStringExtra("order_no");
        orderPrice = getIntent().getDoubleExtra("order_price", 0);
        registerMessageReceiver();
        // The concatenation uses Double.toString, so a price of 12.5 shows as ¥12.5, 10 shows as
        // ¥10.0, and a missing price shows as ¥0.0.
        dialogPay.setPayText("\u00a5" + orderPrice);
    }

    /**
     * 注册BroadcastReceiver
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 puts this receiver high among the receivers of these actions when they are
        // sent as ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction("com.tongduimall.broadcast.paysuccess");
        filter.addAction("com.tongduimall.broadcast.payfailed");
        // Only senders holding the given permission can deliver these broadcasts here, and the
        // null scheduler makes onReceive run on the main thread.
        registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }

    @Override
    protected void onDestroy() {
        // The null check skips unregistering when logic never registered the receiver. Resetting
        // the field to null stops a second unregister, which would throw IllegalArgumentException.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected PayPresenter getChildPresenter() {
        return new PayPresenter(this, this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    /**
     * Both views share this handler and the view id picks the action: pay reopens the dialog, and
     * order detail opens OrderAct without any extras.
     */
    @OnClick({R.id.btn_pay, R.id.to_order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                dialogPay.show();
                break;
            case R.id.to_order_detail:
                Intent intent = new Intent(this, OrderAct.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCloseBtnClick() {
        dialogPay.cancel();
    }

    @Override
    public void onWeChatPay() {
        mPresenter.getWeChatPayment(orderId);
    }

    @Override
    public void onAliPay() {
        mPresenter.getAliPayment(orderId);
    }

    /**
     * Called from the PayView path or from the success broadcast. It passes the order number as
     * 'order_no' and finishes, so back does not return to this failed screen.
     */
    @Override
    public void onPaySuccess() {
        if (dialogPay.isShowing()) {
            dialogPay.cancel();
        }
        Intent intent = new Intent(this, PaySuccessAct.class);
        intent.putExtra("order_no", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPayFailed() {
        // On failure the screen stays open, so the user can try again from the pay button.
        if (dialogPay.isShowing()) {
            dialogPay.cancel();
        }
    }

    @Override
    public void onIsSetPayPwdResult(boolean isSet) {

    }

    @Override
    public void onSetPayPwdSuccess() {

    }

    @Override
    public void onVerifyPayPwdSuccess() {

    }

    /**
     * An inner, non-static class, so it can call the activity's callbacks directly; actions other
     * than the two listed fall through and are ignored.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "com.tongduimall.broadcast.paysuccess": //支付成功
                    onPaySuccess();
                    break;
                case "com.tongduimall.broadcast.payfailed": //支付失败
                    onPayFailed();
                    break;
            }
        }
    }
}
