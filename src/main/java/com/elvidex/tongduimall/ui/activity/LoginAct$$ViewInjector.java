/*
 * Wires LoginAct's layout to the activity. The title and the phone and password fields are looked
 * up by id and cast into target's fields. The three navigation links are routed to
 * target.onViewClicked, and the login button to target.login. reset nulls only the three field
 * references; the listeners remain attached to their views.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class LoginAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.LoginAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_pwd, "field 'txtPwd'");
    target.txtPwd = (EditText) view;
    // Each findRequiredView call fails, with the quoted description in its message, if the id is
    // missing from the layout. Views that only carry a listener get no field.
    view = finder.findRequiredView(source, R.id.to_forget_pwd, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
           android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.to_tongdui_login, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
           android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.to_register, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
           android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The login button calls the no-argument login method, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
           android.view.View p0
        ) {
          target.login();
        }
      });
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.LoginAct target) {
    target.title = null;
    target.txtTel = null;
    target.txtPwd = null;
  }
}
