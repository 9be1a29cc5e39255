/*
 * Binds the search title bar layout into TitleWithEdit: the edit field and search button become
 * fields, the search button calls search and the back button calls back. All three ids are
 * required lookups; reset clears the two fields but leaves both listeners attached.
 */
package com.elvidex.tongduimall.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class TitleWithEdit$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TitleWithEdit target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
        target.editText = (EditText) view;
        // The search button is both stored as btnSearch and given a listener, so one lookup serves
        // both purposes.
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'search'");
        target.btnSearch = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.search();
                    }
                });
        // The back button gets only a listener and no field, so TitleWithEdit has no reference to
        // it.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.back();
                    }
                });
    }

    public static void reset(TitleWithEdit target) {
        target.editText = null;
        target.btnSearch = null;
    }
}
