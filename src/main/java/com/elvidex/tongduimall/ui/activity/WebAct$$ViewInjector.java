/*
 * Binds WebAct's title bar, page-load progress bar and web view by id, and reset nulls the same
 * three fields; no click listeners are attached.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class WebAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    // A missing id throws during binding, and the description string names the field in the
    // message.
    view = finder.findRequiredView(source, R.id.pbWeb, "field 'pbWeb'");
    target.pbWeb = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.web_View, "field 'webView'");
    target.webView = (WebView) view;
  }
  public static void reset(WebAct target) {
    target.title = null;
    target.pbWeb = null;
    target.webView = null;
  }
}
