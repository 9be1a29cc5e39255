/*
 * Builds a small two-button notice dialog whose title, content and button labels are set through
 * chained setters that each return the dialog. The constructor inflates the layout and injects the
 * views, so the setters work as soon as the object exists. Clicks on either button come in through
 * the generated injector to onViewClicked, which tells left from right by view id and forwards to
 * the listener given to setOnClikcListener. With no listener set, button clicks do nothing, and
 * the dialog never dismisses itself.
 */
package com.elvidex.tongduimall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.utils.ScreenUtils;

public class DialogNotice extends Dialog {

    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_content)
    TextView txtContent;
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    private Activity activity;

    private OnClickListener onClickListener;

    /**
     * Takes an Activity rather than a plain Context because init needs it to measure the screen
     * width.
     */
    public DialogNotice(Activity context) {
        super(context, R.style.DialogNoticeStyle);
        activity = context;
        init();
    }

    private void init(){
        // The content view must be set before ButterKnife.inject, since injection looks the
        // required views up inside this content and would throw if they were not there yet.
        setContentView(R.layout.layout_dialog_notice);
        ButterKnife.inject(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer math multiplies first, so a 1080 px wide screen gives 1080 * 3 / 4 = 810 px.
        params.width = ScreenUtils.getScreenWidth(activity) * 3 / 4;
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons inert.
     */
    public void setOnClikcListener(OnClickListener onClikcListener){
        this.onClickListener = onClikcListener;
    }

    /**
     * Returns this so calls can be chained, as in setTitle(...).setContent(...).
     */
    public DialogNotice setTitle(String title){
        // An empty or null title hides the title view; a later non-empty title shows it again.
        if (TextUtils.isEmpty(title)){
            txtTitle.setVisibility(View.GONE);
        }else {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public DialogNotice setContent(String content){
        txtContent.setText(content);
        return this;
    }

    public DialogNotice setLeftBtnText(String txt){
        btnLeft.setText(txt);
        return this;
    }

    public DialogNotice setRightBtnText(String txt){
        btnRight.setText(txt);
        return this;
    }

    /**
     * The switch only matches the two button ids; any other view id falls through without a
     * callback.
     */
    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        if (onClickListener !=null){
            switch (view.getId()) {
                case R.id.btn_left:
                    onClickListener.leftBtnClick(view);
                    break;
                case R.id.btn_right:
                    onClickListener.rightBenClick(view);
                    break;
            }
        }
    }

    /**
     * Left-button clicks go to leftBtnClick and right-button clicks to rightBenClick, each with
     * the clicked view.
     */
    public interface OnClickListener{
        void leftBtnClick(View view);
        void rightBenClick(View view);
    }
}
