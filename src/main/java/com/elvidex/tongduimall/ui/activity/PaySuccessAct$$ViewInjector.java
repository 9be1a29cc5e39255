/*
 * Binds the payment-success screen: it stores the required title view in the activity. It also
 * makes the order-detail view call the activity's no-argument onClick, which drops the clicked
 * view. reset clears only the title, and the click listener stays in place.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class PaySuccessAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.PaySuccessAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (com.elvidex.tongduimall.widget.TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.to_order_detail, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.PaySuccessAct target) {
    target.title = null;
  }
}
