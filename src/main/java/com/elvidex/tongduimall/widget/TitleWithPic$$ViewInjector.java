/*
 * Binds a TitleWithPic to its inflated views: inject stores the title TextView and the right
 * ImageView, sends image clicks to target.img() and back-button clicks to target.back(), and reset
 * clears both stored fields.
 */
package com.elvidex.tongduimall.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class TitleWithPic$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TitleWithPic target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    // One lookup serves both the field binding and the click wiring, so the failure description
    // names both.
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'img'");
    target.imgRight = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.img();
        }
      });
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

  public static void reset(TitleWithPic target) {
    target.txtTitle = null;
    target.imgRight = null;
  }
}
