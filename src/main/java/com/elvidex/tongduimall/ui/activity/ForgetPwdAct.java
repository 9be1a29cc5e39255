/*
 * Password-reset screen: the user enters phone, code and new password, and clicks go to
 * AccountPresenter, which reports back through the AccountView callbacks. Requesting a code sends
 * the trimmed phone with CodeType.CODE_FORGET. When onGetCodeSuccess fires, a 60-second
 * CodeCountDownTimer locks and relabels the code button once per second until it finishes. A
 * successful reset arrives as onRegisterSuccess, which sends the findpwdsuccess broadcast;
 * LoginAct's receiver answers that by calling finishAllActivity.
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
import com.elvidex.tongduimall.widget.TitleWithNone;

public class ForgetPwdAct extends BaseActivity<AccountPresenter> implements AccountView {
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.txt_tel)
    EditText txtTel;
    @InjectView(R.id.txt_code)
    EditText txtCode;
    @InjectView(R.id.txt_pwd)
    EditText txtPwd;
    @InjectView(R.id.btn_get_code)
    TextView btnGetCode;
    /**
     * Created in logic and started only by onGetCodeSuccess. It is cancelled in onDestroy so its
     * ticks stop touching the button once the activity is gone.
     */
    private CodeCountDownTimer codeCountDownTimer;

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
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
        // 60000 ms in total with a 1000 ms interval gives roughly one tick per second, with the
        // label counting down from 59.
        codeCountDownTimer = new CodeCountDownTimer(60000, 1000);
        // Registers this activity with ActivityManager, the same singleton whose finishAllActivity
        // LoginAct's receiver calls after the findpwdsuccess broadcast.
        ActivityManager.getInstance().pushOneActivity(this);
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
    public void onLoginSuccess() {

    }

    @Override
    public void onRegisterSuccess() {
        sendBroadcast(new Intent("com.tongduimall.broadcast.findpwdsuccess"));
    }

    @Override
    public void onGetCodeSuccess() {
        this.codeCountDownTimer.start();
    }

    @Override
    public void onNoticeShow(boolean shouldShow, String msg) {

    }

    @OnClick({R.id.btn_submit, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // All three fields are trimmed. The argument order is phone, new password, code.
                mPresenter.forgetPwd(txtTel.getText().toString().trim(), txtPwd.getText().toString().trim(), txtCode.getText().toString().trim());
                break;
            case R.id.btn_get_code:
                mPresenter.getCode(txtTel.getText().toString().trim(), CodeType.CODE_FORGET);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the timer is only assigned in logic.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
    }

    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btnGetCode.setClickable(false);
            // Integer division turns the remaining milliseconds into whole seconds, e.g. 42800 ms
            // shows 42. Clickability is switched off again on every tick.
            btnGetCode.setText("获取验证码" + l / 1000 + "S");
            btnGetCode.setTextColor(getResources().getColor(R.color.txt_color_black));
        }

        @Override
        public void onFinish() {
            // Only the text and clickability are restored here; the text colour set during the
            // ticks is left as it is.
            btnGetCode.setText("重新获取");
            btnGetCode.setClickable(true);
        }
    }
}
