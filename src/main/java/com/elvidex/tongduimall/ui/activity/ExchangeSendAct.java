/*
 * Screen where the user enters shipping details for an exchange: it loads the return address and
 * the express companies for an exchange id, lets the user pick a company and type an express
 * number, then submits them. logic reads the id and asks ExchangePresenter for send info, which
 * comes back through onExchangeSendInfoResult. The picked company is kept in expressName until
 * submit passes it, with the number, to the presenter. On onExchangeSendSuccess the screen sends a
 * refresh broadcast and closes.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.model.ExchangeDetailBean;
import com.elvidex.tongduimall.model.ExchangeListBean;
import com.elvidex.tongduimall.model.SendPageBean;
import com.elvidex.tongduimall.presenter.ExchangePresenter;
import com.elvidex.tongduimall.view.ExchangeView;
import com.elvidex.tongduimall.widget.DialogExpress;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.List;

public class ExchangeSendAct extends BaseActivity<ExchangePresenter>
        implements ExchangeView {

    @InjectView(R.id.title) TitleWithNone title;
    @InjectView(R.id.txt_express_company) TextView txtExpressCompany;
    @InjectView(R.id.txt_name) TextView txtName;
    @InjectView(R.id.txt_tel) TextView txtTel;
    @InjectView(R.id.txt_address) TextView txtAddress;
    @InjectView(R.id.edit_express_no) EditText editExpressNo;
    @InjectView(R.id.content_view) RelativeLayout contentView;

    /**
     * Exchange id from the intent, reused by the retry in networkErrorClick and by submit.
     */
    private int id;
    private List<String> expressList;
    private DialogExpress dialogExpress;
    /**
     * Starts empty, so submit sends an empty company name if no company was picked.
     */
    private String expressName = "";

    @Override protected int getLayout() {
        return R.layout.activity_exchagne_send;
    }

    @Override protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override public void onBackBtnPressedListener() {
                finish();
            }
        });
    }

    @Override protected void logic() {
        super.logic();
        // A missing extra gives 0, and that value is still sent to the presenter.
        id = getIntent().getIntExtra("intent_value", 0);
        mPresenter.getExchangeSendInfo(id);
    }

    @Override protected ExchangePresenter getChildPresenter() {
        return new ExchangePresenter(this);
    }

    @Override protected View getLoadingTargetView() {
        return contentView;
    }

    @Override protected void networkErrorClick(View v) {
        mPresenter.getExchangeSendInfo(id);
    }

    @OnClick(R.id.txt_express_company) public void selectExpressCompany() {
        // The dialog is built on the first tap with the expressList held at that moment, then
        // reused on every later tap.
        if (dialogExpress == null) {
            dialogExpress = new DialogExpress(this, expressList);
            dialogExpress.setOnClickListener(new DialogExpress.OnClickListener() {
                // Keeps the choice in two places: on screen for the user and in expressName for
                // submit.
                @Override public void sureBtnListener(String express) {
                    txtExpressCompany.setText(express);
                    expressName = express;
                    dialogExpress.cancel();
                }
            });
        }

        dialogExpress.show();
    }

    @OnClick(R.id.btn_submit) public void submit() {
        // The number is trimmed, so input made only of spaces is sent as an empty string.
        mPresenter.submitExchangeSend(id, expressName,
                editExpressNo.getText().toString().trim());
    }

    /**
     * Empty: this screen acts only on send info and send success from the shared ExchangeView.
     */
    @Override public void onExChangeListResult(List<ExchangeListBean> exchangeList) {

    }

    @Override public void onExchangeDetailResult(ExchangeDetailBean exchangeDetail) {

    }

    @Override public void onExchangeSendInfoResult(SendPageBean sendPage) {
        // Stores the companies for the dialog and shows the address, contact and phone returned
        // for this exchange.
        expressList = sendPage.getExpress();
        txtAddress.setText(sendPage.getAddress());
        txtName.setText(sendPage.getContacts());
        txtTel.setText(sendPage.getTel());
    }

    @Override public void onExchangeSendSuccess() {
        // Any receiver registered for this action is told to refresh before this screen closes.
        sendBroadcast(new Intent("com.tongduimall.broadcast.refresh_exchange"));
        finish();
    }

    @Override public void onSubmitExchangeSuccess() {

    }
}
