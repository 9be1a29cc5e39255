/*
 * Shows a bottom-anchored on-screen keypad for entering a payment password into a PayPwdEditText.
 * Each key press goes through onClick, which edits the pwdString list of digits under a six-digit
 * cap and then pushes the whole list to ppePwd. Completion is reported by ppePwd itself through
 * its own finish listener, which init relays to the OnTextFinishListener set on this dialog. The
 * close button cancels the dialog.
 */
package com.elvidex.tongduimall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogPayPwd extends Dialog {

    @InjectView(R.id.ppe_pwd)
    PayPwdEditText ppePwd;

    private Activity context;
    /**
     * Holds the entered digits as one-character strings in entry order; it is the list handed to
     * ppePwd after every change.
     */
    private List<String> pwdString;
    private OnTextFinishListener onTextFinishListener;

    public DialogPayPwd(Activity context) {
        super(context, R.style.DialogAddress);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_pay_pwd);
        ButterKnife.inject(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width; the height is left as the window's own value.
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);

        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        ppePwd.initStyle(R.drawable.shape_pwd, 6, 0.33f, R.color.txt_color_deep_gary, R.color.txt_color_deep_gary, 20);
        // The inner listener reads the field at call time, so a listener set after construction is
        // still the one notified.
        ppePwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                if (onTextFinishListener !=null){
                    onTextFinishListener.onFinish(str);
                }
            }
        });
        // Created only after the views are wired; the digit list starts empty and nothing in this
        // class empties it except the clear key.
        pwdString = new ArrayList<>();
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener){
        this.onTextFinishListener = onTextFinishListener;
    }

    @OnClick({R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5,
            R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9, R.id.num_0, R.id.text_clear})
    public void onClick(View view) {
        // Digits are accepted only while fewer than six are stored, and clear always passes this
        // first test.
        if (pwdString.size()<6 || view.getId()==R.id.text_clear){
            // The second test drops a clear press on an empty list, so remove(size - 1) never runs
            // with size 0; e.g. with digits 1,2,3 a clear leaves 1,2, with six digits a seventh
            // digit is ignored, and with none a clear is ignored.
            if (pwdString.size()>0 || view.getId()!=R.id.text_clear){
                switch (view.getId()){
                    case R.id.num_1:
                        pwdString.add("1");
                        break;
                    case R.id.num_2:
                        pwdString.add("2");
                        break;
                    case R.id.num_3:
                        pwdString.add("3");
                        break;
                    case R.id.num_4:
                        pwdString.add("4");
                        break;
                    case R.id.num_5:
                        pwdString.add("5");
                        break;
                    case R.id.num_6:
                        pwdString.add("6");
                        break;
                    case R.id.num_7:
                        pwdString.add("7");
                        break;
                    case R.id.num_8:
                        pwdString.add("8");
                        break;
                    case R.id.num_9:
                        pwdString.add("9");
                        break;
                    case R.id.num_0:
                        pwdString.add("0");
                        break;
                    case R.id.text_clear:
                        pwdString.remove(pwdString.size()-1);
                        break;
                }
                // Runs after every accepted key, so ppePwd always receives the full current list
                // rather than the single key pressed.
                ppePwd.setText(pwdString);
            }
        }
    }

    @OnClick(R.id.btn_close)
    public void close() {
        // cancel dismisses the dialog and notifies any cancel listener; digits already stored in
        // pwdString are kept.
        this.cancel();
    }

    public interface OnTextFinishListener{
        void onFinish(String input);
    }

}
