/*
 * Draws a title bar whose text comes from the title_text XML attribute. Only the two-argument
 * constructor, the one used for layout inflation, reads the attribute, inflates the layout and
 * injects txtTitle; the other two constructors do neither, so txtTitle stays null for them.
 */
package com.elvidex.tongduimall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvidex.tongduimall.R;

public class TitleNormal extends RelativeLayout {

    private Context mContext;

    @InjectView(R.id.txt_title)
    TextView txtTitle;

    private String titleStr;
    private View contentView;

    public TitleNormal(Context context) {
        super(context);
    }

    public TitleNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The typed array must be recycled after reading, as the next lines do, before init runs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleNormal);
        // first attribute of the TitleNormal styleable holds the title text
        titleStr = typedArray.getString(R.styleable.TitleNormal_title_text);
        typedArray.recycle();
        init();
    }

    public TitleNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires mContext to be set first, which only the attribute constructor does.
     */
    private void init(){
        // Inflating with this as the root attaches the layout and returns this view, so
        // contentView is the TitleNormal itself and the injection targets its fields.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_title_normal, this);
        ButterKnife.inject(contentView);
        // When the attribute is absent getString returns null, and TextView shows empty text for
        // null.
        txtTitle.setText(titleStr);
    }
}
