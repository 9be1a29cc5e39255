/*
 * Binds SetPayPwdAct's title, two password widgets and two step containers, and wires the submit
 * button plus eleven keypad keys, ten digits and a clear key, to the activity. Every keypad
 * listener forwards the clicked view, so the activity's single onViewClicked handler tells the
 * keys apart by view id. reset nulls the five view fields and leaves the listeners in place.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.PayPwdEditText;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class SetPayPwdAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetPayPwdAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    // The first password widget; it belongs to the step-1 container bound next.
    view = finder.findRequiredView(source, R.id.ppe_pwd_1, "field 'ppePwd1'");
    target.ppePwd1 = (PayPwdEditText) view;
    // The step containers are the views the activity toggles between when moving from the first to
    // the second entry.
    view = finder.findRequiredView(source, R.id.step_1, "field 'step1'");
    target.step1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ppe_pwd_2, "field 'ppePwd2'");
    target.ppePwd2 = (PayPwdEditText) view;
    view = finder.findRequiredView(source, R.id.step_2, "field 'step2'");
    target.step2 = (LinearLayout) view;
    // Submit is only a click target, so no field is stored for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    // All keypad keys share one handler; passing p0 lets the activity branch on which key was
    // pressed.
    view = finder.findRequiredView(source, R.id.num_1, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_2, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_3, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_4, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_5, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_6, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_7, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_8, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_9, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_0, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The clear key goes to the same handler as the digits; the activity treats its id as deleting
    // the last digit.
    view = finder.findRequiredView(source, R.id.text_clear, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the submit and keypad listeners stay attached to their
   * views.
   */
  public static void reset(SetPayPwdAct target) {
    target.title = null;
    target.ppePwd1 = null;
    target.step1 = null;
    target.ppePwd2 = null;
    target.step2 = null;
  }
}
