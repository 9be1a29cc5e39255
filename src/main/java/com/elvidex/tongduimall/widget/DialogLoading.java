/*
 * Shows a modal loading indicator whose message can be changed through setLoadText while it is
 * displayed.
 */
package com.elvidex.tongduimall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.elvidex.tongduimall.R;

/**
 * 自定义加载对话框
 */
public class DialogLoading extends Dialog {

    private Activity activity;
    //----------View---------------
    private TextView tvLoadText;

    public DialogLoading(Activity activity) {
        super(activity, R.style.DialogLoadingStyle);
        this.activity = activity;
        init();
    }

    private void init() {
        setContentView(R.layout.layout_dialog_load);
        tvLoadText = (TextView) findViewById(R.id.tvLoadText);

        // The back key and outside touches are both blocked, so only an explicit dismiss closes
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    public void setLoadText(String s) {
        tvLoadText.setText(s);
    }
}
