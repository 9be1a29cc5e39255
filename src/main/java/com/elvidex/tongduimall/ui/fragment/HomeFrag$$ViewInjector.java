/*
 * Binds HomeFrag's layout views. inject looks up each id in the source and casts the result into
 * the contentView and scrollView fields, then routes clicks on the search view to toSearch. reset
 * nulls the two fields so the fragment keeps no old view references.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class HomeFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFrag target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without it is reported here and not as a later null field.
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.to_search, "method 'toSearch'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.toSearch();
        }
      });
  }

  public static void reset(HomeFrag target) {
    target.contentView = null;
    target.scrollView = null;
  }
}
