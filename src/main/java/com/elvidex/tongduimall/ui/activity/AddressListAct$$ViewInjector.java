/*
 * Binds the address list screen's views into an AddressListAct. inject looks up five ids through
 * the finder, casts each into its target field and wires the add button's clicks to
 * target.toEditAddress. reset nulls the same five fields.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class AddressListAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressListAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    // This lookup both fills a field and gets a listener. reset clears the field but leaves the
    // listener set.
    view = finder.findRequiredView(source, R.id.to_edit_address, "field 'toEditAddress' and method 'toEditAddress'");
    target.toEditAddress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.toEditAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = (LinearLayout) view;
  }

  public static void reset(AddressListAct target) {
    target.listView = null;
    target.contentView = null;
    target.title = null;
    target.toEditAddress = null;
    target.layoutNoData = null;
  }
}
