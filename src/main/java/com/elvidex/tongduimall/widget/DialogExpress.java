/*
 * Shows a bottom-anchored dialog as wide as the screen, with one wheel labelled from the string
 * list given to the constructor. Confirm passes the wheel's currently selected label to the
 * OnClickListener. Cancel calls cancel() and does not notify that listener.
 */
package com.elvidex.tongduimall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.utils.ScreenUtils;

import java.util.List;

public class DialogExpress extends Dialog {
    private List<String> expressList;
    private Activity mActivity;
    private CycleWheelView cycleExpress;
    private TextView btn_sure, btn_cancel;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DialogExpress(Activity mActivity, List<String> expressList) {
        super(mActivity, R.style.DialogAddress);
        this.mActivity = mActivity;
        this.expressList = expressList;
        init();
    }

    private void init() {
        setContentView(R.layout.layout_express_list);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the dialog span the full screen width, e.g. 1080 pixels on a 1080-pixel-wide
        // screen.
        lp.width = ScreenUtils.getScreenWidth(mActivity);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        cycleExpress = (CycleWheelView) findViewById(R.id.cycle_wheel_express);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        cycleExpress.setLabels(expressList);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only reports the label; the dialog is not dismissed here, and nothing
                // happens if no listener is set.
                if (onClickListener != null) {
                    onClickListener.sureBtnListener(cycleExpress.getSelectLabel());
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog.cancel() dismisses the dialog and fires any OnCancelListener registered
                // on it.
                cancel();
            }
        });
    }

    public interface OnClickListener {
        void sureBtnListener(String label);
    }
}
