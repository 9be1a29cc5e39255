/*
 * Shows a prompt about a new version in a dialog three quarters of the screen wide, with a title,
 * content text, two buttons and a download row holding a progress bar. Views are bound by
 * ButterKnife in init. The text setters return this for chaining. Callers show the download row
 * and push progress values into the bar, whose maximum starts at 100. Both button taps go through
 * onViewClicked to the OnClickListener.
 */
package com.elvidex.tongduimall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.utils.ScreenUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * 自定义Notice对话框
 */
public class DialogNewVersion extends Dialog {

    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_content)
    TextView txtContent;
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.number_progress_bar)
    NumberProgressBar numberProgressBar;
    @InjectView(R.id.item_download)
    LinearLayout itemDownload;

    private Activity activity;
    private OnClickListener onClickListener;

    public DialogNewVersion(Activity activity) {
        super(activity, R.style.DialogNoticeStyle);
        this.activity = activity;

        init();
    }

    private void init() {
        setContentView(R.layout.layout_dialog_new_version);
        ButterKnife.inject(this);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // With a 1080-pixel-wide screen this gives 1080 * 3 / 4 = 810 pixels.
        lp.width = ScreenUtils.getScreenWidth(activity) * 3 / 4;
        // With the default maximum of 100, setProgress(45) fills the bar to 45 percent; setMax
        // changes the scale that progress values are measured against.
        numberProgressBar.setMax(100);
    }

    public void setOnClikcListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public DialogNewVersion setTitle(String title) {
        // A null or empty title removes the title view from the layout instead of leaving a blank
        // line.
        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }
        return this;
    }

    public DialogNewVersion setContent(String s) {
        txtContent.setText(s);
        return this;
    }

    public DialogNewVersion setLeftBtnText(String s) {
        btnLeft.setText(s);
        return this;
    }

    public DialogNewVersion setRightBtnText(String s) {
        btnRight.setText(s);
        return this;
    }

    public void setMax(int max) {
        numberProgressBar.setMax(max);
    }

    public void setProgress(int progress) {
        numberProgressBar.setProgress(progress);
    }

    public void setDwnLoadVisitiable(boolean visitiable) {
        // GONE removes the download row from the layout entirely, so the dialog shrinks when it is
        // hidden.
        if (visitiable) {
            itemDownload.setVisibility(View.VISIBLE);
        } else {
            itemDownload.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        // With no listener set, button taps do nothing; neither branch dismisses the dialog.
        if (onClickListener != null) {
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

    public interface OnClickListener {
        void leftBtnClick(View view);

        void rightBenClick(View view);
    }
}
