/*
 * Binds ForgetPwdAct's layout to its fields and its click handling. inject looks up each view by
 * id in source and casts it into the matching field of target. Clicks on the code and submit
 * buttons go to target.onViewClicked, which tells them apart by view id. reset nulls the same
 * field references, while the click listeners stay on the views.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class ForgetPwdAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.ForgetPwdAct target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent.
    // Every id here must therefore exist in the inflated layout, and a view of another type fails
    // the cast.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_pwd, "field 'txtPwd'");
    target.txtPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
           android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The submit button has no field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
           android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.ForgetPwdAct target) {
    target.title = null;
    target.txtTel = null;
    target.txtCode = null;
    target.txtPwd = null;
    target.btnGetCode = null;
  }
}
