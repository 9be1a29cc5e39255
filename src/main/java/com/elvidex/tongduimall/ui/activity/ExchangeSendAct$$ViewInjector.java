/*
 * Binds ExchangeSendAct's views to its fields and click handlers through Butter Knife's finder,
 * and clears those fields again in reset. inject looks up each view by id in source, casts it to
 * the field's declared type and stores it on target. The express-company text and the submit
 * button also get click listeners that forward to the target's methods.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class ExchangeSendAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.ExchangeSendAct target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.txt_express_company, "field 'txtExpressCompany' and method 'selectExpressCompany'");
    target.txtExpressCompany = (TextView) view;
    // The listener calls the target's method with no arguments, so the tapped view itself is
    // ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.selectExpressCompany();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_express_no, "field 'editExpressNo'");
    target.editExpressNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (RelativeLayout) view;
    // The submit button is bound only to a method, so no field holds it and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on their views.
   */
  public static void reset(com.elvidex.tongduimall.ui.activity.ExchangeSendAct target) {
    target.title = null;
    target.txtExpressCompany = null;
    target.txtName = null;
    target.txtTel = null;
    target.txtAddress = null;
    target.editExpressNo = null;
    target.contentView = null;
  }
}
