/*
 * Draws a title bar with a back button, a text field and a search button. The two- and
 * three-argument constructors inflate the layout and inject the views, while the one-argument
 * constructor does neither. Back and search clicks are forwarded to the BtnClickListener set by
 * the caller, who reads the typed text on demand with getContentStr. The edit field's hint can be
 * changed with setEditHintText.
 */
package com.elvidex.tongduimall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;

public class TitleWithEdit extends RelativeLayout {

    @InjectView(R.id.edit_text)
    EditText editText;
    @InjectView(R.id.btn_search)
    ImageView btnSearch;

    private View contentView;
    private Context mContext;
    private BtnClickListener btnClickListener;

    public TitleWithEdit(Context context) {
        super(context);
    }

    /**
     * Both constructors that take attributes set mContext before init, since init inflates through
     * it.
     */
    public TitleWithEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TitleWithEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_title_with_edittext, this);
        // inflate with this as root returns this view, so injecting into contentView fills this
        // object's fields and wires the click methods.
        ButterKnife.inject(contentView);
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    /**
     * With no listener set, back and search clicks are ignored.
     */
    @OnClick(R.id.btn_back)
    public void back() {
        if (btnClickListener != null) {
            btnClickListener.onBackBtnPressedListener();
        }
    }

    @OnClick(R.id.btn_search)
    public void search() {
        if (btnClickListener != null) {
            btnClickListener.onSearchBrPressedListener();
        }
    }

    /**
     * Returns the current text as a new String each call; it needs the views injected, so it fails
     * on an instance built with the one-argument constructor.
     */
    public String getContentStr() {
        return editText.getText().toString();
    }

    public void setEditHintText(String hintText) {
        editText.setHint(hintText);
    }

    /**
     * The back button calls onBackBtnPressedListener and the search button calls
     * onSearchBrPressedListener, neither with any argument.
     */
    public interface BtnClickListener {
        void onBackBtnPressedListener();

        void onSearchBrPressedListener();
    }
}
