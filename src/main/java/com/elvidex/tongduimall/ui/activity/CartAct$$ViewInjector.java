/*
 * Binds the cart screen's views to CartAct. inject looks up each view by id in source through the
 * finder, casts it to the field's type and stores it on the target. It also attaches click
 * listeners that call back into the target's methods. reset clears the same twelve fields, so they
 * are null before inject and after reset. inject must run once the layout holding these ids is in
 * place.
 */
package com.elvidex.tongduimall.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class CartAct$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CartAct target, Object source)
    {

        View view;

        // The third argument only describes the binding; if the id is absent, the lookup fails
        // with that text instead of handing back a null view.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ExpandableListView) view;

        view = finder.findRequiredView(source, R.id.all_check_box, "field 'allCheckBox'");
        target.allCheckBox = (CheckBox) view;

        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.contentView = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.txt_total_price, "field 'txtTotalPrice'");
        target.txtTotalPrice = (TextView) view;

        view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'changeMode'");
        target.txtRight = (TextView) view;
        // The anonymous listener captures the final target, so each click reaches changeMode on
        // this same activity instance for as long as the view lives.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.changeMode();
            }
        });
        target.swipeRefresh = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");

        view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
        target.itemPrice = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteCart'");
        target.btnDelete = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.deleteCart();
            }
        });

        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'toSubmit'");
        target.btnSubmit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.toSubmit();
            }
        });
        target.btnBack = (ImageView) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");

        view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.layoutNoData = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.txt_total_integral, "field 'txtTotalIntegral'");
        target.txtTotalIntegral = (TextView) view;

        // This view is bound only to a method, so no field is set and reset has nothing to clear
        // for it; the same holds for to_product_list below.
        view = finder.findRequiredView(source, R.id.item_all_checkbox, "method 'allChecked'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.allChecked();
            }
        });

        view = finder.findRequiredView(source, R.id.to_product_list, "method 'toProductList'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.toProductList();
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners set in inject stay on the views and still
     * reference the target.
     */
    public static void reset(CartAct target)
    {
        target.listView = null;
        target.allCheckBox = null;
        target.contentView = null;
        target.txtTotalPrice = null;
        target.txtRight = null;
        target.swipeRefresh = null;
        target.itemPrice = null;
        target.btnDelete = null;
        target.btnSubmit = null;
        target.btnBack = null;
        target.layoutNoData = null;
        target.txtTotalIntegral = null;
    }
}
