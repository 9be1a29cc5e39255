/*
 * Binds the category screen's views: each required view is looked up in the source by resource id
 * and cast to its field's type, and a tap on the txt_right view calls the fragment's
 * toProductList. reset clears the four view fields.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class CategoryFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.fragment.CategoryFrag target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (ListView) view;
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    // The txt_right view is only used to attach the click listener and is not stored, so reset has
    // nothing to null for it and leaves the listener in place.
    view = finder.findRequiredView(source, R.id.txt_right, "method 'toProductList'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.toProductList();
        }
      });
  }

  public static void reset(com.elvidex.tongduimall.ui.fragment.CategoryFrag target) {
    target.gridView = null;
    target.titleLine = null;
    target.contentView = null;
    target.listView = null;
  }
}
