/*
 * Looks up six views by id in a source object and stores each, cast to its widget type, in the
 * matching field of a ProductCommentFrag, while reset sets the same six fields back to null. Call
 * inject before the fragment uses those fields.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class ProductCommentFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductCommentFrag target, Object source) {
    View view;
    // findRequiredView fails at once if the source has no view with that id, instead of leaving a
    // null field, and the quoted field name goes into that failure's message.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (PullToRefreshRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_good, "field 'rbGood'");
    target.rbGood = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_middle, "field 'rbMiddle'");
    target.rbMiddle = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_bad, "field 'rbBad'");
    target.rbBad = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) view;
  }

  public static void reset(ProductCommentFrag target) {
    target.recycleView = null;
    target.rbAll = null;
    target.rbGood = null;
    target.rbMiddle = null;
    target.rbBad = null;
    target.radioGroup = null;
  }
}
