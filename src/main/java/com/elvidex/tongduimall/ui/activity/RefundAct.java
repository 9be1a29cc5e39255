/*
 * Collects a refund request for one order. logic reads the order price and order number from the
 * intent and shows the amount, initViews fills the reason spinner, and the submit button passes
 * the order number, trimmed description and chosen reason to the presenter. The screen closes when
 * the presenter reports success or when the title's back button is pressed.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.presenter.RefundPresenter;
import com.elvidex.tongduimall.view.RefundView;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

public class RefundAct extends BaseActivity<RefundPresenter> implements RefundView {
    @InjectView(R.id.txt_refund_amount)
    TextView txtRefundAmount;
    @InjectView(R.id.spinner_reason)
    Spinner spinnerReason;
    @InjectView(R.id.txt_refund_des)
    EditText txtRefundDes;
    @Override
    protected int getLayout() {
        return R.layout.activity_refund;
    }

    @InjectView(R.id.title)
    TitleWithNone title ;

    private double price ;
    private String orderNo ;

    @Override
    public void onSubmitRefundSuccess() {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The four fixed reasons are shown in this order, and the text of the selected one is what
        // gets submitted.
        List<String> reasonList = new ArrayList<>();
        reasonList.add( "操作有误（商品、地址等选错）");
        reasonList.add( "重复下单/误下单");
        reasonList.add( "其他渠道价格更低");
        reasonList.add( "不想买了");
        CommonListAdapter<String> reasonAdapter = new CommonListAdapter<String>( RefundAct.this,reasonList , R.layout.item_refund_reason) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                helper.setText( R.id.txt_reason , item );
            }
        };

        spinnerReason.setAdapter( reasonAdapter );

    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener( new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void submitRefund(){
        // The reason sent is the spinner's selected item converted with toString, and the
        // description is trimmed of surrounding spaces.
        mPresenter.applyRefund( orderNo , txtRefundDes.getText().toString().trim(), spinnerReason.getSelectedItem().toString() );
    }

    @Override
    protected void logic() {
        super.logic();
        // A missing price reads as 0.0, and the amount is shown as a yuan sign followed by the
        // double's plain text, so a price of 25 shows as ¥25.0.
        price = getIntent().getDoubleExtra("order_price",0.0);
        orderNo = getIntent().getStringExtra("order_no");
        txtRefundAmount.setText("¥"+price);
    }

    @Override
    protected RefundPresenter getChildPresenter() {
        return new RefundPresenter( this );
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }
}
