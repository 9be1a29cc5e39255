/*
 * Binds the nickname screen's title bar, text box and clear button into an EditNickNameAct by id.
 * The clear button is both stored in btnDelete and wired so that a click calls onViewClicked.
 * reset sets all three fields back to null.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithText;

public class EditNickNameAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditNickNameAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleWithText) view;
    view = finder.findRequiredView(source, R.id.edit_nickname, "field 'editNickname'");
    target.editNickname = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = (ImageView) view;
    // The listener holds the final target itself, so it doesn't depend on the btnDelete field that
    // reset clears.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(EditNickNameAct target) {
    target.title = null;
    target.editNickname = null;
    target.btnDelete = null;
  }
}
