/*
 * Binds FavoriteAct's list, title bar, empty-state layout and content container to its fields
 * through Butter Knife's finder, failing with the quoted field name if an id is missing; reset
 * sets all four back to null.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class FavoriteAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.FavoriteAct target, Object source) {
    View view;
    // No item click is bound here; FavoriteAct sets that listener itself in initViews.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (RelativeLayout) view;
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.FavoriteAct target) {
    target.listView = null;
    target.title = null;
    target.layoutNoData = null;
    target.contentView = null;
  }
}
