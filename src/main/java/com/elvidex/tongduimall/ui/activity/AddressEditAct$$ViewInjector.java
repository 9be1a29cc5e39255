/*
 * Binds the views of the address edit screen into an AddressEditAct. inject looks up each id in
 * source through the finder, casts the view and stores it in the matching field of target. It then
 * attaches click listeners to the region and delete buttons, and both forward the clicked view to
 * target.onViewClicked. reset clears the stored fields. inject must run before the activity
 * touches these fields, and a view whose type differs from its cast throws ClassCastException.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithText;

public class AddressEditAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressEditAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithText) view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_region_address, "field 'txtRegionAddress'");
    target.txtRegionAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_delete, "field 'itemDelete'");
    target.itemDelete = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_detail_address, "field 'txtDetailAddress'");
    target.txtDetailAddress = (EditText) view;
    // These two buttons are not kept in fields. They are looked up only so a listener can be
    // attached, so reset has nothing of theirs to clear and leaves their listeners in place.
    view = finder.findRequiredView(source, R.id.btn_show_region, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(AddressEditAct target) {
    target.title = null;
    target.txtName = null;
    target.txtTel = null;
    target.txtRegionAddress = null;
    target.itemDelete = null;
    target.txtDetailAddress = null;
  }
}
