/*
 * Title bar view with a back button and a right-hand image button, inflated into itself. The
 * two-argument constructor reads title_text and right_pic from XML before init inflates the
 * layout, binds the views and applies both values. Both buttons report through one
 * BackBtnListener, which is checked at click time, so it may be set after construction.
 */
package com.elvidex.tongduimall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;

/**
 * 描述：含返回按钮及右侧图片按钮
 */
public class TitleWithPic extends RelativeLayout {
    private Context mContext;
    private View contentView;
    private String titleStr;
    private int rightPicId;
    private BackBtnListener backBtnListener;

    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.img_right)
    ImageView imgRight;

    /**
     * Like the three-argument constructor, this skips init, so no layout is inflated and the
     * injected views stay null.
     */
    public TitleWithPic(Context context) {
        super(context);
    }

    public TitleWithPic(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleWithPic);
        titleStr = typedArray.getString(R.styleable.TitleWithPic_title_text);
        // Gives 0 when right_pic is absent.
        rightPicId = typedArray.getResourceId(R.styleable.TitleWithPic_right_pic, 0);
        typedArray.recycle();

        init();
    }

    public TitleWithPic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_title_with_pic, this);
        ButterKnife.inject(contentView);

        txtTitle.setText(titleStr);
        // Needs a real drawable id: if right_pic is absent, id 0 cannot be resolved and
        // getDrawable throws.
        imgRight.setImageDrawable(getResources().getDrawable(rightPicId));
    }

    public void setBackBtnListener(BackBtnListener backBtnListener) {
        this.backBtnListener = backBtnListener;
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    @OnClick(R.id.btn_back)
    public void back() {
        if (backBtnListener != null)
            backBtnListener.onBackBtnPressedListener();
    }

    @OnClick(R.id.img_right)
    public void img() {
        // Right-image clicks go to the same listener as the back button, through its second
        // callback.
        if (backBtnListener != null)
            backBtnListener.onRightBtnPressedListener();
    }

    public interface BackBtnListener {
        void onBackBtnPressedListener();

        void onRightBtnPressedListener();
    }
}
