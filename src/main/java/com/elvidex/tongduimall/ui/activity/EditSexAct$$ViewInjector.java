/*
 * Binds EditSexAct's layout views to its fields and routes taps on the three option rows to its
 * onViewClicked handler. inject must run against the inflated layout before the activity touches
 * title or the image fields, and reset later drops those references.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithText;

public class EditSexAct$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EditSexAct target, Object source) {
        View view;
        // findRequiredView looks up each id in source and fails with the quoted description when
        // the view is absent, so a layout missing any of these ids stops injection.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleWithText) view;
        view = finder.findRequiredView(source, R.id.img_boy, "field 'imgBoy'");
        target.imgBoy = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_girl, "field 'imgGirl'");
        target.imgGirl = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_secret, "field 'imgSecret'");
        target.imgSecret = (ImageView) view;
        // All three rows share one handler, and onViewClicked tells them apart by the clicked
        // view's id.
        view = finder.findRequiredView(source, R.id.item_boy, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view
            ) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.item_girl, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view
            ) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.item_secret, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view
            ) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the four fields are cleared; the row click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(EditSexAct target) {
        target.title = null;
        target.imgBoy = null;
        target.imgGirl = null;
        target.imgSecret = null;
    }
}
