/*
 * Wires the payment dialog's layout into a DialogPay: six views become fields, and six clickable
 * views get listeners that all call the one onViewClicked method. Lookups use findRequiredView, so
 * a layout that lacks any of these ids makes injection throw with the quoted field or method name.
 * reset undoes only the field assignments.
 */
package com.elvidex.tongduimall.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class DialogPay$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DialogPay target, Object source) {
        View view;
        // The two text views hold the chosen method label and the amount to pay, both rewritten
        // later by DialogPay.
        view = finder.findRequiredView(source, R.id.txt_pay_method, "field 'txtPayMethod'");
        target.txtPayMethod = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_need_pay, "field 'txtNeedPay'");
        target.txtNeedPay = (TextView) view;
        // These two containers are the summary panel and the chooser panel that onViewClicked
        // shows and hides in turn.
        view = finder.findRequiredView(source, R.id.layout_pay, "field 'layoutPay'");
        target.layoutPay = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_choose_pay, "field 'layoutChoosePay'");
        target.layoutChoosePay = (LinearLayout) view;
        // The two images are the selection marks for the two methods; DialogPay keeps exactly one
        // of them visible after a choice.
        view = finder.findRequiredView(source, R.id.img_ali, "field 'imgAli'");
        target.imgAli = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat'");
        target.imgWechat = (ImageView) view;
        // From here on the views get a listener but no field, so DialogPay has no reference to
        // them; it tells them apart only by the id of the view passed to onViewClicked.
        view = finder.findRequiredView(source, R.id.to_choose_pay_method, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_choose_pay_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        // The two method rows in the chooser panel; clicking one records the method and updates
        // the label and marks.
        view = finder.findRequiredView(source, R.id.item_ali_pay, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.item_wechat_pay, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        // Close and submit share the same handler as the panel controls; their effect depends
        // entirely on the listener DialogPay holds.
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * The click listeners set above are left in place; only the six injected fields are cleared.
     */
    public static void reset(DialogPay target) {
        target.txtPayMethod = null;
        target.txtNeedPay = null;
        target.layoutPay = null;
        target.layoutChoosePay = null;
        target.imgAli = null;
        target.imgWechat = null;
    }
}
