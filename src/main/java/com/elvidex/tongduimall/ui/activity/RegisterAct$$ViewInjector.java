/*
 * Binds RegisterAct's views and click handlers from a source object: each required view is looked
 * up by resource id, cast to the field's type and stored on the target. The get-code and register
 * buttons get listeners that call back into the activity. reset nulls the stored view fields.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class RegisterAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterAct target, Object source) {
    View view;
    // The description string names the field or method being bound, so a lookup failure can report
    // what was missing.
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode'");
    target.txtCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_pwd, "field 'txtPwd'");
    target.txtPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    // This button is bound twice: as a field, so the countdown can change its text, and as the
    // click target for getCode.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.getCode();
        }
      });
    // The register button is only a click target, so no field is set and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'register'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.register();
        }
      });
  }

  /**
   * Clears exactly the five fields set by inject; the click listeners stay attached to their
   * views.
   */
  public static void reset(RegisterAct target) {
    target.txtTel = null;
    target.txtCode = null;
    target.txtPwd = null;
    target.title = null;
    target.btnGetCode = null;
  }
}
