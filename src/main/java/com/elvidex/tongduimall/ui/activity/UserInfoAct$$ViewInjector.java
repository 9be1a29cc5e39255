/*
 * Binds UserInfoAct's six view fields and wires three click handlers by resource id. Both edit
 * rows call onViewClicked with the tapped view, which lets that method switch on the view's id,
 * while the head button calls updateHead with no argument. reset nulls only the six fields and
 * leaves the listeners on their views.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.UserInfoAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sex, "field 'txtSex'");
    target.txtSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (LinearLayout) view;
    // The description names the method because this view is only looked up to attach a listener,
    // never stored in a field.
    view = finder.findRequiredView(source, R.id.to_edit_nickname, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // target is final in inject, which lets the anonymous listener capture it.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.to_edit_sex, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // A missing btn_update_head fails here too, since the finder treats method targets as
    // required.
    view = finder.findRequiredView(source, R.id.btn_update_head, "method 'updateHead'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.updateHead();
        }
      });
  }

  public static void reset(com.elvidex.tongduimall.ui.activity.UserInfoAct target) {
    target.title = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtSex = null;
    target.txtTel = null;
    target.contentView = null;
  }
}
