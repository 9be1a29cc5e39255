/*
 * Mall login screen that also serves as the hub for the account screens. It sends phone and
 * password to AccountPresenter with LoginType.LOGIN_MALL, opens RegisterAct, ForgetPwdAct or
 * LoginTongDuiAct from its links, and listens for the app's account broadcasts. Its
 * MessageReceiver is registered in logic and unregistered in onDestroy. On a broadcast it calls
 * ActivityManager's finishAllActivity and then opens the matching screen; for loginsuccess it
 * instead sets RESULT_OK and closes itself. Other screens reach it through these broadcasts, such
 * as LoginTongDuiAct's register and loginsuccess and ForgetPwdAct's findpwdsuccess.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.Manifest;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.menum.LoginType;
import com.elvidex.tongduimall.presenter.AccountPresenter;
import com.elvidex.tongduimall.utils.ActivityManager;
import com.elvidex.tongduimall.view.AccountView;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class LoginAct extends BaseActivity<AccountPresenter> implements AccountView {

    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.txt_tel)
    EditText txtTel;
    @InjectView(R.id.txt_pwd)
    EditText txtPwd;
    /**
     * Held so onDestroy can unregister the same instance that was registered; null until
     * registerMessageReceiver runs.
     */
    private MessageReceiver mMessageReceiver;

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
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
        // The receiver has to be registered for broadcasts from the other account screens to reach
        // this activity.
        registerMessageReceiver();
    }

    @Override
    protected AccountPresenter getChildPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.to_register, R.id.to_forget_pwd, R.id.to_tongdui_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_register:
                startActivity(new Intent(this, RegisterAct.class));
                break;
            case R.id.to_forget_pwd:
                startActivity(new Intent(this, ForgetPwdAct.class));
                break;
            case R.id.to_tongdui_login:
                startActivity(new Intent(this, LoginTongDuiAct.class));
                break;
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Both fields are trimmed, so spaces around the phone or password do not reach the
        // presenter.
        mPresenter.login(txtTel.getText().toString().trim(), txtPwd.getText().toString().trim(), LoginType.LOGIN_MALL);
    }

    @Override
    public void onLoginSuccess() {
        // The login result is delivered through the broadcast rather than handled here. It follows
        // the same receiver path LoginTongDuiAct uses, which sets RESULT_OK and finishes this
        // activity.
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


    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.tongduimall.broadcast.register");
        filter.addAction("com.tongduimall.broadcast.loginsuccess");
        filter.addAction("com.tongduimall.broadcast.tongduilogin");
        filter.addAction("com.tongduimall.broadcast.fogetpwd");
        filter.addAction("com.tongduimall.broadcast.findpwdsuccess");
        // Passing a permission means only senders holding Manifest.permission.JPUSH_MESSAGE have
        // their broadcasts delivered to this receiver. The final null runs onReceive on the main
        // thread.
        registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }


    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a String compares with equals; actions not listed fall through with no
            // effect.
            switch (action) {
                case "com.tongduimall.broadcast.tongduilogin":
                    ActivityManager.getInstance().finishAllActivity();
                    startActivity(new Intent(LoginAct.this, LoginTongDuiAct.class));
                    break;
                case "com.tongduimall.broadcast.register":
                    ActivityManager.getInstance().finishAllActivity();
                    startActivity(new Intent(LoginAct.this, RegisterAct.class));
                    break;
                case "com.tongduimall.broadcast.fogetpwd":
                    ActivityManager.getInstance().finishAllActivity();
                    startActivity(new Intent(LoginAct.this, ForgetPwdAct.class));
                    break;
                case "com.tongduimall.broadcast.loginsuccess":
                    ActivityManager.getInstance().finishAllActivity();
                    // setResult comes before finish so that a caller which started this screen for
                    // a result receives RESULT_OK.
                    LoginAct.this.setResult(RESULT_OK);
                    finish();
                    break;
                case "com.tongduimall.broadcast.findpwdsuccess":
                    // After a password reset only finishAllActivity is called; unlike the
                    // loginsuccess case, this activity is not finished.
                    ActivityManager.getInstance().finishAllActivity();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that was never registered; a non-null field
        // means registerMessageReceiver has run.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
    }
}
