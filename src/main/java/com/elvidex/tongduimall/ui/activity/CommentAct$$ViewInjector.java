/*
 * Binds the comment screen's views into a CommentAct. inject looks up each required view by id
 * from the source, casts it to the field's type and wires clicks on the submit button to
 * submitComment. reset clears the four view fields so the activity holds no view references.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.NestListView;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class CommentAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (NestListView) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithNone) view;
    view = finder.findRequiredView(source, R.id.cb_no_name, "field 'cbNoName'");
    target.cbNoName = (CheckBox) view;
    // The submit button gets no field, and only its click listener keeps the target, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitComment'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.submitComment();
        }
      });
  }

  public static void reset(CommentAct target) {
    target.listView = null;
    target.scrollView = null;
    target.title = null;
    target.cbNoName = null;
  }
}
