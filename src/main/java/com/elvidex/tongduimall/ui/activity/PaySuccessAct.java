/*
 * Shows the payment-success screen that the failed-payment screen opens once a payment goes
 * through. Its back button finishes the screen and its order-detail link opens OrderAct. logic
 * keeps the order number from the 'order_no' extra in orderNo. The screen uses no presenter.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class PaySuccessAct extends BaseActivity<BasePresenter> {
    @InjectView(R.id.title)
    TitleWithNone title;
    private String orderNo;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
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
        orderNo = getIntent().getStringExtra("order_no");
    }

    @Override
    protected BasePresenter getChildPresenter() {
        // Returns null because this screen makes no presenter calls.
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @OnClick(R.id.to_order_detail)
    public void onClick() {
        // OrderAct opens without the order number, and this screen stays on the back stack beneath
        // it because it is not finished.
        Intent intent = new Intent(this, OrderAct.class);
        startActivity(intent);
    }
}
