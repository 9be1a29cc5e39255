/*
 * Binds the version screen's three views into VersionAct and clears them again. inject stores the
 * title bar, version text and new-version row on the target, and a click on that row calls
 * downLoadNewApk. reset nulls the three fields without detaching the listener.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class VersionAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VersionAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.txt_version, "field 'txtVersion'");
    target.txtVersion = (TextView) view;
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.item_new_version, "field 'itemNewVersion' and method 'downLoadNewApk'");
    target.itemNewVersion = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.downLoadNewApk();
        }
      });
  }
  public static void reset(VersionAct target) {
    target.title = null;
    target.txtVersion = null;
    target.itemNewVersion = null;
  }
}
