/*
 * Title bar view with a back button and a right-hand text button, inflated into itself. The
 * two-argument constructor reads title_text and right_text from XML, then init inflates the
 * layout, binds the three views and sets both texts. init also attaches click listeners that
 * forward to a BtnClickListener, which is looked up at click time.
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

import com.elvidex.tongduimall.R;

/**
 * 描述：含文字按钮的标题栏
 */
public class TitleWithText extends RelativeLayout {
    private Context mContext;
    private View contentView;
    private String titleStr, rightStr;
    private BtnClickListener btnClickListener;

    /**
     * May be called before or after inflation, since the click handlers read this field on each
     * click.
     */
    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_right)
    TextView txtRight;
    @InjectView(R.id.btn_back)
    ImageView btnBack;

    public TitleWithText(Context context) {
        super(context);
    }

    public TitleWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleWithText);
        titleStr = typedArray.getString(R.styleable.TitleWithText_title_text);
        rightStr = typedArray.getString(R.styleable.TitleWithText_right_text);
        typedArray.recycle();

        init();
    }

    /**
     * Skips attribute reading and init, so no views are bound and no clicks are wired.
     */
    public TitleWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_title_with_text, this);
        // inflate returns this view because it is the attached root, so the injection fills this
        // object's fields.
        ButterKnife.inject(contentView);

        txtTitle.setText(titleStr);
        txtRight.setText(rightStr);
        txtRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (btnClickListener != null)
                    btnClickListener.rightBtnClickListener();
            }
        });
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null)
                    btnClickListener.backBtnClickListener();
            }
        });

    }

    public interface BtnClickListener {
        void rightBtnClickListener();

        void backBtnClickListener();
    }
}
