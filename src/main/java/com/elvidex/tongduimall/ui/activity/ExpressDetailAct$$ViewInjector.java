/*
 * Binds ExpressDetailAct's views to its fields: the list, the courier labels, the four stage
 * images, labels and circles, the title bar and the content container. reset sets them all back to
 * null. inject resolves each id in source through Butter Knife's finder and casts the result to
 * the field's type. No click listeners are set here.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class ExpressDetailAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.ExpressDetailAct target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes inject fail with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_express_info, "field 'txtExpressInfo'");
    target.txtExpressInfo = (TextView) view;
    // The img, txt and circle views for stages 1 to 4 are bound one by one; ExpressDetailAct later
    // groups them into lists by index for its stage loop.
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_1, "field 'txt1'");
    target.txt1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_2, "field 'txt2'");
    target.txt2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_3, "field 'txt3'");
    target.txt3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_4, "field 'img4'");
    target.img4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_4, "field 'txt4'");
    target.txt4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.circle_1, "field 'circle1'");
    target.circle1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.circle_2, "field 'circle2'");
    target.circle2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.circle_3, "field 'circle3'");
    target.circle3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.circle_4, "field 'circle4'");
    target.circle4 = (ImageView) view;
    // The casts assume the layout uses these exact widget types; a different type at an id fails
    // here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (LinearLayout) view;
  }

  /**
   * Every field set in inject is cleared here, so the activity holds no further references to
   * these views.
   */
  public static void reset(com.elvidex.tongduimall.ui.activity.ExpressDetailAct target) {
    target.listView = null;
    target.txtName = null;
    target.txtExpressInfo = null;
    target.img1 = null;
    target.txt1 = null;
    target.img2 = null;
    target.txt2 = null;
    target.img3 = null;
    target.txt3 = null;
    target.img4 = null;
    target.txt4 = null;
    target.circle1 = null;
    target.circle2 = null;
    target.circle3 = null;
    target.circle4 = null;
    target.title = null;
    target.contentView = null;
  }
}
