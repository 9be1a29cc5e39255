/*
 * Registration screen with phone number, verification code and password, which forwards trimmed
 * input to an AccountPresenter and reacts to its AccountView callbacks. logic registers the
 * activity with ActivityManager, builds a 60-second countdown and asks the presenter for the
 * registration description. A successful code request starts the countdown, which keeps the code
 * button unclickable and shows the remaining seconds until it finishes. Registration success and
 * the dialog's direct-login choice are reported as broadcast intents rather than by starting
 * another screen.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.menum.CodeType;
import com.elvidex.tongduimall.presenter.AccountPresenter;
import com.elvidex.tongduimall.utils.ActivityManager;
import com.elvidex.tongduimall.view.AccountView;
import com.elvidex.tongduimall.widget.DialogNotice;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class RegisterAct extends BaseActivity<AccountPresenter> implements AccountView {


    @InjectView(R.id.txt_tel)
    EditText txtTel;
    @InjectView(R.id.txt_code)
    EditText txtCode;
    @InjectView(R.id.txt_pwd)
    EditText txtPwd;
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.btn_get_code)
    TextView btnGetCode;

    /**
     * Created in logic and started only from onGetCodeSuccess; it stays null until logic runs,
     * which is why onDestroy checks it.
     */
    private CodeCountDownTimer codeCountDownTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    protected void logic() {
        super.logic();
        ActivityManager.getInstance().pushOneActivity(this);
        // 60,000 ms in total with a 1,000 ms tick interval, so onTick runs about once per second
        // for a minute.
        codeCountDownTimer = new CodeCountDownTimer(1000 * 60, 1000);
        mPresenter.getregisterdescribe();
    }


    @OnClick(R.id.btn_get_code)
    public void getCode() {
        // The second argument selects the kind of code to request from the presenter.
        mPresenter.getCode(txtTel.getText().toString().trim(), CodeType.CODE_REGISTER);
    }

    @OnClick(R.id.btn_register)
    public void register() {
        // The presenter takes phone, password, then code, which is not the order the fields are
        // declared in.
        mPresenter.register(txtTel.getText().toString().trim(), txtPwd.getText().toString().trim(), txtCode.getText().toString().trim());
    }


    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onRegisterSuccess() {
        sendBroadcast(new Intent("com.tongduimall.broadcast.loginsuccess"));
    }

    @Override
    public void onGetCodeSuccess() {
        // The countdown starts only after the presenter reports success, so a failed request
        // leaves the button clickable.
        codeCountDownTimer.start();
    }


    /**
     * Built on the first call to onNoticeShow and then reused.
     */
    private DialogNotice dialogNotice;

    @Override
    public void onNoticeShow(boolean isShow, String content) {
        // A false flag does nothing here; a dialog that is already showing is not dismissed by
        // this method.
        if (isShow) {
            // Title, content, button texts and listener are set only when the dialog is first
            // created; later calls show the dialog as it was built.
            if (dialogNotice == null) {
                dialogNotice = new DialogNotice(this);
                dialogNotice.setTitle("注册提示").setContent(content).setLeftBtnText("继续注册").setRightBtnText("直接登陆");
                dialogNotice.setOnClikcListener(new DialogNotice.OnClickListener() {
                    @Override
                    public void leftBtnClick(View v) {
                        dialogNotice.cancel();
                    }

                    @Override
                    public void rightBenClick(View v) {
                        dialogNotice.cancel();
                        // Only cancels the dialog and broadcasts; this activity is not finished
                        // here.
                        RegisterAct.this.sendBroadcast(new Intent("com.tongduimall.broadcast.tongduilogin"));
                    }
                });
            }
            dialogNotice.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
    }

    /**
     * 倒计时
     */
    private class CodeCountDownTimer extends CountDownTimer {
        /**
         * Both arguments are in milliseconds, passed straight to CountDownTimer.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Clickability is reset on every tick, so the button stays unclickable for the whole
            // countdown.
            btnGetCode.setClickable(false);
            // Integer division of the remaining milliseconds: 59,999 ms shows as 59S.
            btnGetCode.setText("获取验证码" + l / 1000 + "S");
            btnGetCode.setTextColor(getResources().getColor(R.color.txt_color_black));
        }

        @Override
        public void onFinish() {
            // Restores the text and clickability; the text color set in onTick is left as it is.
            btnGetCode.setText("重新获取");
            btnGetCode.setClickable(true);
        }
    }
}
