/*
 * Binds the title text view of the title bar layout into TitleNormal, requiring the txt_title id;
 * reset clears it.
 */
package com.elvidex.tongduimall.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class TitleNormal$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, TitleNormal target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = (TextView) view;
    }

    public static void reset(TitleNormal target) {
        target.txtTitle = null;
    }
}
