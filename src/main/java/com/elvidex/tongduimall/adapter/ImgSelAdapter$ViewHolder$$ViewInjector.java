/*
 * Binds img and btn_delete from an upload cell into ImgSelAdapter.ViewHolder, casting both to
 * ImageView, and reset clears the two fields. A missing id or a widget that is not an ImageView
 * makes inject fail.
 */
package com.elvidex.tongduimall.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

// Generated code from Butter Knife. Do not modify!
public class ImgSelAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImgSelAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = (ImageView) view;
  }

  public static void reset(ImgSelAdapter.ViewHolder target) {
    target.img = null;
    target.btnDelete = null;
  }
}
