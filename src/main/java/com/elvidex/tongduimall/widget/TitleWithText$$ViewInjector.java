/*
 * Binds the title, right text and back button of a TitleWithText into its fields, and reset clears
 * them; no clicks are wired here, because TitleWithText.init attaches its own listeners.
 */
package com.elvidex.tongduimall.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class TitleWithText$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TitleWithText target, Object source) {
    target.txtTitle = (TextView) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtRight = (TextView) finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.btnBack = (ImageView) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
  }

  public static void reset(TitleWithText target) {
    target.txtTitle = null;
    target.txtRight = null;
    target.btnBack = null;
  }
}
