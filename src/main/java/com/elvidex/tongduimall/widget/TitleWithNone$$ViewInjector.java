/*
 * Binds a TitleWithNone to views inside its inflated layout: inject stores the title TextView in
 * txtTitle and sends back-button clicks to target.back(), while reset clears the stored field.
 */
package com.elvidex.tongduimall.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class TitleWithNone$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TitleWithNone target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    // The back button is only given a click listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  public static void reset(TitleWithNone target) {
    target.txtTitle = null;
  }
}
