/*
 * Login screen for the LOGIN_TONGDUI account type. The trimmed phone and password are sent to
 * AccountPresenter. Success is reported by the loginsuccess broadcast, which LoginAct's receiver
 * turns into RESULT_OK and a finish. The other links either call ActivityManager directly, send a
 * broadcast for LoginAct to act on, or start ForgetPwdAct.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.menum.LoginType;
import com.elvidex.tongduimall.presenter.AccountPresenter;
import com.elvidex.tongduimall.utils.ActivityManager;
import com.elvidex.tongduimall.view.AccountView;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class LoginTongDuiAct extends BaseActivity<AccountPresenter> implements AccountView {
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.txt_tel)
    EditText txtTel;
    @InjectView(R.id.txt_pwd)
    EditText txtPwd;

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login_tong_dui;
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
    protected AccountPresenter getChildPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void logic() {
        super.logic();
        // Registers this activity with ActivityManager, whose finishAllActivity is called both
        // from the to_login_act link below and from LoginAct's receiver.
        ActivityManager.getInstance().pushOneActivity(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onLoginSuccess() {
        sendBroadcast(new Intent("com.tongduimall.broadcast.loginsuccess"));
    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onGetCodeSuccess() {

    }

    @Override
    public void onNoticeShow(boolean shouldShow, String msg) {

    }

    @OnClick({R.id.btn_login, R.id.to_login_act, R.id.to_register, R.id.to_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                mPresenter.login(txtTel.getText().toString().trim(), txtPwd.getText().toString().trim(), LoginType.LOGIN_TONGDUI);
                break;
            case R.id.to_login_act:
                // No new activity is started; only finishAllActivity is called.
                ActivityManager.getInstance().finishAllActivity();
                break;
            case R.id.to_register:
                // Registration goes through a broadcast, so it only has an effect while LoginAct's
                // receiver is registered. LoginAct then calls finishAllActivity and starts
                // RegisterAct.
                sendBroadcast(new Intent("com.tongduimall.broadcast.register"));
                break;
            case R.id.to_forget_pwd:
                // Unlike registration, the reset screen is started directly, without a broadcast.
                startActivity(new Intent(this, ForgetPwdAct.class));
                break;

        }
    }
}
