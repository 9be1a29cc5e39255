/*
 * Shows one exchange request, loaded by id through ExchangePresenter, and keeps it current. logic
 * reads the id from the launching intent, asks for the detail and registers a receiver.
 * onExchangeDetailResult fills the text, the product picture and a four-step progress track, and
 * decides whether the send button appears. A refresh broadcast or a tap on the network-error view
 * repeats the same request with the same id, and the send button opens ExchangeSendAct for that
 * id.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.Manifest;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.model.ExchangeDetailBean;
import com.elvidex.tongduimall.model.ExchangeListBean;
import com.elvidex.tongduimall.model.SendPageBean;
import com.elvidex.tongduimall.presenter.ExchangePresenter;
import com.elvidex.tongduimall.view.ExchangeView;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.List;

public class ExchangeDetailAct extends BaseActivity<ExchangePresenter> implements ExchangeView {

    @InjectView(R.id.title)
    TitleWithNone title;
    /**
     * Exchange id from the intent; every reload reuses it and it is passed on to ExchangeSendAct.
     */
    private int id;
    @InjectView(R.id.txt_order_status_str)
    TextView txtOrderStatusStr;
    @InjectView(R.id.img_product)
    ImageView imgProduct;
    @InjectView(R.id.txt_product_name)
    TextView txtProductName;
    @InjectView(R.id.txt_sku_info)
    TextView txtSkuInfo;
    @InjectView(R.id.txt_reason)
    TextView txtReason;
    @InjectView(R.id.txt_time)
    TextView txtTime;
    @InjectView(R.id.txt_order_no)
    TextView txtOrderNo;
    @InjectView(R.id.content_view)
    RelativeLayout contentView;
    @InjectView(R.id.to_send)
    TextView toSend;
    @InjectView(R.id.circle_1)
    ImageView circle1;
    @InjectView(R.id.line_1_1)
    TextView line11;
    @InjectView(R.id.line_1_2)
    TextView line12;
    @InjectView(R.id.circle_2)
    ImageView circle2;
    @InjectView(R.id.line_2_1)
    TextView line21;
    @InjectView(R.id.line_2_2)
    TextView line22;
    @InjectView(R.id.circle_3)
    ImageView circle3;
    @InjectView(R.id.line_3_1)
    TextView line31;
    @InjectView(R.id.line_3_2)
    TextView line32;
    @InjectView(R.id.circle_4)
    ImageView circle4;

    /**
     * Stays null until registerMessageReceiver runs, which onDestroy checks before unregistering.
     */
    private MessageReceiver mMessageReceiver;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_detail_act;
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

    @OnClick(R.id.to_send)
    public void toSend() {
        // Uses the same intent_value key that this activity reads its own id from.
        startActivity(new Intent(this, ExchangeSendAct.class)
                .putExtra("intent_value", id));
    }

    @Override
    protected void logic() {
        super.logic();
        // Without the extra the id is 0, and that value is still sent to the presenter.
        id = getIntent().getIntExtra("intent_value", 0);
        mPresenter.getExchangeDetail(id);
        registerMessageReceiver();
    }

    /**
     * Each call registers a fresh receiver into mMessageReceiver. logic calls it once, and
     * onDestroy unregisters only the receiver last stored.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // A priority of 1000 places this receiver early among the receivers of an ordered
        // broadcast for this action.
        filter.setPriority(1000);
        filter.addAction("com.tongduimall.broadcast.refresh_exchange");
        // Passing the permission from the app's Manifest class means only broadcasters holding
        // that permission reach this receiver.
        registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before logic registered the receiver;
        // unregistering a receiver that was never registered would throw.
        if (mMessageReceiver != null)
            unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected ExchangePresenter getChildPresenter() {
        return new ExchangePresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // Retrying repeats the initial request with the stored id.
        mPresenter.getExchangeDetail(id);
    }


    @Override
    public void onExChangeListResult(List<ExchangeListBean> list) {

    }

    @Override
    public void onExchangeDetailResult(ExchangeDetailBean detailBean) {
        // Concatenating with an empty string hands setText text, so a numeric order number is not
        // taken as a string resource id.
        txtOrderNo.setText("" + detailBean.getOrderno());
        txtOrderStatusStr.setText(detailBean.getStatustext());
        txtReason.setText(detailBean.getReason());

        txtTime.setText(detailBean.getTime());
        // productinfo holds the picture, title and sku shown in the product row.
        ExchangeDetailBean.ProductinfoBean productinfo = detailBean.getProductinfo();
        setImageUrl(imgProduct, productinfo.getPic());
        txtProductName.setText(productinfo.getTitle());
        txtSkuInfo.setText(productinfo.getSku());
        // The send button is offered only while status is 2 and no express number is recorded. For
        // example, status 2 with an empty or null express number shows it; status 2 with a number,
        // or any other status, hides it.
        if (detailBean.getStatus() == 2 && TextUtils.isEmpty(detailBean.getExpressno())) {
            toSend.setVisibility(View.VISIBLE);
        } else {
            toSend.setVisibility(View.GONE);
        }
        switch (detailBean.getStatus()) {
            case 1:
                circle1.setImageResource(R.drawable.shape_green_circle);
                circle2.setImageResource(R.drawable.shape_gray_circle);
                circle3.setImageResource(R.drawable.shape_gray_circle);
                circle4.setImageResource(R.drawable.shape_gray_circle);
                // Lines take a color resource as their background drawable, so each segment is a
                // solid gray or green block.
                line11.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                line12.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                line21.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                line22.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                line31.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                line32.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                break;
            case 2:
                circle1.setImageResource(R.drawable.shape_green_circle);
                circle2.setImageResource(R.drawable.shape_green_circle);
                circle3.setImageResource(R.drawable.shape_gray_circle);
                circle4.setImageResource(R.drawable.shape_gray_circle);
                line11.setBackground(getResources().getDrawable(R.color.color_green));
                line12.setBackground(getResources().getDrawable(R.color.color_green));
                line21.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                line22.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                line31.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                line32.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                break;
            case 3:
                circle1.setImageResource(R.drawable.shape_green_circle);
                circle2.setImageResource(R.drawable.shape_green_circle);
                circle3.setImageResource(R.drawable.shape_green_circle);
                circle4.setImageResource(R.drawable.shape_gray_circle);
                line11.setBackground(getResources().getDrawable(R.color.color_green));
                line12.setBackground(getResources().getDrawable(R.color.color_green));
                line21.setBackground(getResources().getDrawable(R.color.color_green));
                line22.setBackground(getResources().getDrawable(R.color.color_green));
                line31.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                line32.setBackground(getResources().getDrawable(R.color.txt_color_gray_99));
                break;
            case 4:
                circle1.setImageResource(R.drawable.shape_green_circle);
                circle2.setImageResource(R.drawable.shape_green_circle);
                circle3.setImageResource(R.drawable.shape_green_circle);
                circle4.setImageResource(R.drawable.shape_green_circle);
                line11.setBackground(getResources().getDrawable(R.color.color_green));
                line12.setBackground(getResources().getDrawable(R.color.color_green));
                line21.setBackground(getResources().getDrawable(R.color.color_green));
                line22.setBackground(getResources().getDrawable(R.color.color_green));
                line31.setBackground(getResources().getDrawable(R.color.color_green));
                line32.setBackground(getResources().getDrawable(R.color.color_green));
                break;
        }
    }

    @Override
    public void onExchangeSendInfoResult(SendPageBean sendPageBean) {

    }

    @Override
    public void onExchangeSendSuccess() {

    }

    @Override
    public void onSubmitExchangeSuccess() {

    }

    /**
     * Reloads the detail for the current id whenever the refresh action arrives; the switch acts
     * on that action only.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.tongduimall.broadcast.refresh_exchange":
                    mPresenter.getExchangeDetail(id);
                    break;
            }
        }
    }
}
