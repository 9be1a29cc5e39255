/*
 * Connects the payment password dialog's layout to a DialogPayPwd: the password field becomes the
 * ppePwd field, the ten digit keys and the clear key all call onClick, and the close button calls
 * close. Every lookup is a required one, so the layout must contain all thirteen ids or injection
 * throws with the quoted name. reset clears only ppePwd.
 */
package com.elvidex.tongduimall.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class DialogPayPwd$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DialogPayPwd target, Object source) {
        View view;
        // The cast to PayPwdEditText requires the layout to declare that custom view under
        // ppe_pwd, otherwise a ClassCastException is thrown here.
        view = finder.findRequiredView(source, R.id.ppe_pwd, "field 'ppePwd'");
        target.ppePwd = (PayPwdEditText) view;
        // Digit keys one through nine and zero are wired identically; DialogPayPwd.onClick maps
        // each view id to its digit, so none of these keys needs a field.
        view = finder.findRequiredView(source, R.id.num_1, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.num_2, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.num_3, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.num_4, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        // The same listener pattern repeats for every key; adding a new key means both a listener
        // here and a case in the OnClick id list and the switch in DialogPayPwd.
        view = finder.findRequiredView(source, R.id.num_5, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.num_6, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.num_7, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.num_8, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.num_9, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        // The zero key comes last among the digits but is handled like any other digit in onClick.
        view = finder.findRequiredView(source, R.id.num_0, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        // The clear key shares onClick with the digits, which treats it as removing the last
        // entered digit rather than adding one.
        view = finder.findRequiredView(source, R.id.text_clear, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        // Unlike the keys, the close button calls close(), a separate method that cancels the
        // dialog.
        view = finder.findRequiredView(source, R.id.btn_close, "method 'close'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.close();
                    }
                });
    }

    /**
     * Only the single injected field is cleared; the thirteen click listeners remain attached to
     * their views.
     */
    public static void reset(DialogPayPwd target) {
        target.ppePwd = null;
    }
}
