/*
 * Binds the exchange detail screen's views to ExchangeDetailAct's fields: the status and product
 * text, the content container, the send button, and the four circles and three pairs of line
 * segments that make up the progress track. The send button is the only view given a click
 * listener, and it calls the activity's toSend. reset drops every field reference afterwards.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class ExchangeDetailAct$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ExchangeDetailAct target, Object source) {
        View view;
        // Each lookup goes through findRequiredView, which fails with the quoted description if
        // the id is missing from source. The cast then assumes the view has the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleWithNone) view;
        view = finder.findRequiredView(source, R.id.txt_order_status_str, "field 'txtOrderStatusStr'");
        target.txtOrderStatusStr = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_product, "field 'imgProduct'");
        target.imgProduct = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txt_product_name, "field 'txtProductName'");
        target.txtProductName = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_sku_info, "field 'txtSkuInfo'");
        target.txtSkuInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_reason, "field 'txtReason'");
        target.txtReason = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
        target.txtTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_order_no, "field 'txtOrderNo'");
        target.txtOrderNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.contentView = (RelativeLayout) view;
        // toSend is both kept as a field, so the detail result can show or hide it, and wired to
        // the toSend method.
        view = finder.findRequiredView(source, R.id.to_send, "field 'toSend' and method 'toSend'");
        target.toSend = (TextView) view;
        // The listener ignores the clicked view and calls toSend with no arguments.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view
            ) {
                target.toSend();
            }
        });
        // Circles and line pairs are kept as separate fields so onExchangeDetailResult can color
        // each step by status.
        view = finder.findRequiredView(source, R.id.circle_1, "field 'circle1'");
        target.circle1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.line_1_1, "field 'line11'");
        target.line11 = (TextView) view;
        view = finder.findRequiredView(source, R.id.line_1_2, "field 'line12'");
        target.line12 = (TextView) view;
        view = finder.findRequiredView(source, R.id.circle_2, "field 'circle2'");
        target.circle2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.line_2_1, "field 'line21'");
        target.line21 = (TextView) view;
        view = finder.findRequiredView(source, R.id.line_2_2, "field 'line22'");
        target.line22 = (TextView) view;
        view = finder.findRequiredView(source, R.id.circle_3, "field 'circle3'");
        target.circle3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.line_3_1, "field 'line31'");
        target.line31 = (TextView) view;
        view = finder.findRequiredView(source, R.id.line_3_2, "field 'line32'");
        target.line32 = (TextView) view;
        view = finder.findRequiredView(source, R.id.circle_4, "field 'circle4'");
        target.circle4 = (ImageView) view;
    }

    /**
     * Nulls all twenty fields; the click listener on the send button stays on the view.
     */
    public static void reset(ExchangeDetailAct target) {
        target.title = null;
        target.txtOrderStatusStr = null;
        target.imgProduct = null;
        target.txtProductName = null;
        target.txtSkuInfo = null;
        target.txtReason = null;
        target.txtTime = null;
        target.txtOrderNo = null;
        target.contentView = null;
        target.toSend = null;
        target.circle1 = null;
        target.line11 = null;
        target.line12 = null;
        target.circle2 = null;
        target.line21 = null;
        target.line22 = null;
        target.circle3 = null;
        target.line31 = null;
        target.line32 = null;
        target.circle4 = null;
    }
}
