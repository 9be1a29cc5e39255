/*
 * Title bar view that inflates a layout with a title text and a back button into itself. The
 * attribute constructors read title_text from XML, then init inflates the layout, binds txtTitle
 * through ButterKnife and shows the title. Back clicks reach back(), which checks for a
 * BackBtnListener at click time, so the listener can be attached after inflation.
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
import butterknife.OnClick;

import com.elvidex.tongduimall.R;

/**
 * 描述：含返回按钮，无其他布局
 */
public class TitleWithNone extends RelativeLayout {
    private Context mContext;
    private View contentView;
    private String titleStr;
    private BackBtnListener backBtnListener;

    @InjectView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Reads no attributes and inflates nothing, so txtTitle stays null when the view is built this
     * way.
     */
    public TitleWithNone(Context context) {
        super(context);
    }

    public TitleWithNone(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleWithNone);
        titleStr = typedArray.getString(R.styleable.TitleWithNone_title_text);
        // Recycling releases the TypedArray for reuse; titleStr is null when title_text is absent.
        typedArray.recycle();

        init();
    }

    public TitleWithNone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleWithNone);
        titleStr = typedArray.getString(R.styleable.TitleWithNone_title_text);
        typedArray.recycle();

        init();
    }

    private void init() {
        // Because this is the root and the layout is attached, inflate returns this view, so
        // ButterKnife fills the fields of the TitleWithNone itself.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_title_with_none, this);
        ButterKnife.inject(contentView);

        txtTitle.setText(titleStr);
    }

    public void setBackBtnListener(BackBtnListener backBtnListener) {
        this.backBtnListener = backBtnListener;
    }

    @OnClick(R.id.btn_back)
    public void back() {
        // Does nothing until a listener has been set.
        if (backBtnListener != null)
            backBtnListener.onBackBtnPressedListener();
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public interface BackBtnListener {
        void onBackBtnPressedListener();
    }
}
