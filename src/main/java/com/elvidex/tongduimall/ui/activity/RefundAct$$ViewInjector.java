/*
 * Binds RefundAct's refund amount text, reason spinner, description field and title bar by id, and
 * sends btn_submit clicks to submitRefund. Every lookup is required, so a layout lacking one of
 * these ids makes inject fail with an error naming the field or method. reset clears the four
 * fields but not the submit listener.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class RefundAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RefundAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_refund_amount, "field 'txtRefundAmount'");
    target.txtRefundAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.spinner_reason, "field 'spinnerReason'");
    target.spinnerReason = (Spinner) view;
    view = finder.findRequiredView(source, R.id.txt_refund_des, "field 'txtRefundDes'");
    target.txtRefundDes = (EditText) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitRefund'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.submitRefund();
        }
      });
  }

  public static void reset(RefundAct target) {
    target.txtRefundAmount = null;
    target.spinnerReason = null;
    target.txtRefundDes = null;
    target.title = null;
  }
}
