/*
 * Binds WelcomeAct's views after inflation: inject finds each required view in source, stores it
 * in its field and routes the next button's click to target.onClick, while reset clears both
 * fields again.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.SwitchLayout;

public class WelcomeAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WelcomeAct target, Object source) {
    View view;
    // The description text names the field and method in the error findRequiredView raises when
    // the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.switchLayoutID, "field 'switchLayout'");
    target.switchLayout = (SwitchLayout) view;
    view = finder.findRequiredView(source, R.id.btn_to_next, "field 'btnToNext' and method 'onClick'");
    target.btnToNext = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick();
        }
      });
  }

  public static void reset(WelcomeAct target) {
    target.switchLayout = null;
    target.btnToNext = null;
  }
}
