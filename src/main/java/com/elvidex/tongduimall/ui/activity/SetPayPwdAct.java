/*
 * Two-step entry of a six-digit pay password on an on-screen keypad. Each key press appends to or
 * removes from pwdString1 in step 1 or pwdString2 in step 2, and both lists are pushed to the
 * PayPwdEditText widgets afterwards. When the first widget reports a finished entry, its string
 * becomes pwd1 and the screen switches to step 2; the second widget's finish only stores pwd2.
 * Back in step 2, from the title bar or the hardware key, clears the second entry and returns to
 * step 1. submit sends pwd1 and pwd2 to the PayPresenter, and the screen closes on
 * onSetPayPwdSuccess.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.presenter.PayPresenter;
import com.elvidex.tongduimall.view.PayView;
import com.elvidex.tongduimall.widget.PayPwdEditText;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

public class SetPayPwdAct extends BaseActivity<PayPresenter> implements PayView {

    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.ppe_pwd_1)
    PayPwdEditText ppePwd1;
    @InjectView(R.id.step_1)
    LinearLayout step1;
    @InjectView(R.id.ppe_pwd_2)
    PayPwdEditText ppePwd2;
    @InjectView(R.id.step_2)
    LinearLayout step2;

    /**
     * Either 1 or 2; it decides which digit list a key edits and which container setView shows.
     */
    private int currentStep = 1;
    /**
     * Filled only by the widgets' finish callbacks and reset to an empty string when a digit is
     * deleted; both are null until their first finish.
     */
    private String pwd1;
    private String pwd2;

    /**
     * One string per digit; onViewClicked keeps each list between zero and six entries.
     */
    private List<String> pwdString1;
    private List<String> pwdString2;


    @Override
    protected int getLayout() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ppePwd1.initStyle(R.drawable.shape_pwd, 6, 0.33f, R.color.txt_color_deep_gary, R.color.txt_color_deep_gary, 20);
        ppePwd2.initStyle(R.drawable.shape_pwd, 6, 0.33f, R.color.txt_color_deep_gary, R.color.txt_color_deep_gary, 20);
        pwdString1 = new ArrayList<>();
        pwdString2 = new ArrayList<>();
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                if (currentStep == 1) {
                    finish();
                } else {
                    // Only the second entry is discarded; pwdString1 and pwd1 are kept, so step 1
                    // still shows the first password.
                    pwdString2.clear();
                    ppePwd2.setText(pwdString2);
                    pwd2 = "";
                    currentStep = 1;
                    setView();
                }
            }
        });
        ppePwd1.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                pwd1 = str;
                // Finishing the first entry is what moves the screen to step 2.
                currentStep = 2;
                setView();
            }
        });

        ppePwd2.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // Finishing the second entry only stores it; nothing is sent until submit is
                // pressed.
                pwd2 = str;
            }
        });
    }

    /**
     * Shows exactly one of the two step containers, based on currentStep.
     */
    private void setView() {
        if (currentStep == 1) {
            step1.setVisibility(View.VISIBLE);
            step2.setVisibility(View.GONE);
        } else {
            step1.setVisibility(View.GONE);
            step2.setVisibility(View.VISIBLE);
        }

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

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Both strings go to the presenter as they are; no comparison is made here.
        mPresenter.setPayPwd(pwd1, pwd2);
    }

    @OnClick({R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9, R.id
            .num_0, R.id.text_clear})
    public void onViewClicked(View view) {
        // Ignores a digit when the current list already holds six and a clear when it is empty, so
        // remove never gets index -1. With six digits in step 1, pressing 7 returns before
        // anything is added.
        if (((pwdString1.size() >= 6 && view.getId() != R.id.text_clear) || (pwdString1.size() <= 0 && view.getId() == R
                .id.text_clear)) && currentStep == 1) {
            return;
        }
        if (((pwdString2.size() >= 6 && view.getId() != R.id.text_clear) || (pwdString2.size() <= 0 && view.getId() ==
                R.id.text_clear)) && currentStep == 2) {
            return;
        }
        // Each digit key appends its character to the list for the current step.
        switch (view.getId()) {
            case R.id.num_1:
                if (currentStep == 1) {
                    pwdString1.add("1");
                } else {
                    pwdString2.add("1");
                }
                break;
            case R.id.num_2:
                if (currentStep == 1) {
                    pwdString1.add("2");
                } else {
                    pwdString2.add("2");
                }
                break;
            case R.id.num_3:
                if (currentStep == 1) {
                    pwdString1.add("3");
                } else {
                    pwdString2.add("3");
                }
                break;
            case R.id.num_4:
                if (currentStep == 1) {
                    pwdString1.add("4");
                } else {
                    pwdString2.add("4");
                }
                break;
            case R.id.num_5:
                if (currentStep == 1) {
                    pwdString1.add("5");
                } else {
                    pwdString2.add("5");
                }
                break;
            case R.id.num_6:
                if (currentStep == 1) {
                    pwdString1.add("6");
                } else {
                    pwdString2.add("6");
                }
                break;
            case R.id.num_7:
                if (currentStep == 1) {
                    pwdString1.add("7");
                } else {
                    pwdString2.add("7");
                }
                break;
            case R.id.num_8:
                if (currentStep == 1) {
                    pwdString1.add("8");
                } else {
                    pwdString2.add("8");
                }
                break;
            case R.id.num_9:
                if (currentStep == 1) {
                    pwdString1.add("9");
                } else {
                    pwdString2.add("9");
                }
                break;
            case R.id.num_0:
                if (currentStep == 1) {
                    pwdString1.add("0");
                } else {
                    pwdString2.add("0");
                }
                break;
            case R.id.text_clear:
                if (currentStep == 1) {
                    // The entry is no longer complete after a deletion, so the stored password for
                    // this step is emptied.
                    pwdString1.remove(pwdString1.size() - 1);
                    pwd1 = "";
                } else {
                    pwdString2.remove(pwdString2.size() - 1);
                    pwd2 = "";
                }
                break;
        }
        // Both widgets are redrawn from their lists after every accepted key, whichever step is
        // active.
        ppePwd1.setText(pwdString1);
        ppePwd2.setText(pwdString2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A zero repeat count reacts only to the first press, not to auto-repeats of a held key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            // In step 2 the key is consumed here and the screen goes back to step 1 instead of
            // closing.
            if (currentStep != 1) {
                pwdString2.clear();
                ppePwd2.setText(pwdString2);
                pwd2 = "";
                currentStep = 1;
                setView();
                return true;
            }
            // Step 1 finishes the activity and still falls through to the superclass handler.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onIsSetPayPwdResult(boolean isSet) {

    }

    @Override
    public void onSetPayPwdSuccess() {
        // Only this callback acts; the other PayView callbacks are left empty on this screen.
        finish();
    }

    @Override
    public void onVerifyPayPwdSuccess() {

    }
}
