/*
 * Binds ExchangeListAct's title bar and list view to its fields. findRequiredView fails with the
 * quoted description if either id is missing, and reset only clears both references.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class ExchangeListAct$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ExchangeListAct target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleWithNone) view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ListView) view;
    }

    public static void reset(ExchangeListAct target) {
        target.title = null;
        target.listView = null;
    }
}
