/*
 * Copies each annotated view from the inflated source onto the matching ApplyExchangeAct field and
 * ties the submit button to submitExchange. reset clears those four fields but leaves the button's
 * click listener in place.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.NestGridView;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class ApplyExchangeAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.ApplyExchangeAct target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with this description text if the ID is absent from the
    // layout, so every bound view must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.spinner_reason, "field 'spinnerReason'");
    target.spinnerReason = (Spinner) view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (NestGridView) view;
    view = finder.findRequiredView(source, R.id.txt_refund_des, "field 'txtRefundDes'");
    target.txtRefundDes = (EditText) view;
    // The submit button gets no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitExchange'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.submitExchange();
        }
      });
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.ApplyExchangeAct target) {
    target.title = null;
    target.spinnerReason = null;
    target.gridView = null;
    target.txtRefundDes = null;
  }
}
