/*
 * Asks the user to pick a checkout type in a dialog sized to four fifths of the screen width.
 * Tapping one of the two product rows checks its box, clears the other, and records NORMAL or
 * INTEGRAL in checkOutType. The right button hands that value to the OnClickListener, and the left
 * button reports only the view. Views are bound by ButterKnife in init, so the count setters work
 * as soon as the constructor returns, and they return this for chaining.
 */
package com.elvidex.tongduimall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.utils.ScreenUtils;

public class DialogCartSel extends Dialog {
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.check_box1)
    CheckBox checkBox1;
    @InjectView(R.id.item_normal_product)
    LinearLayout itemNormalProduct;
    @InjectView(R.id.check_box2)
    CheckBox checkBox2;
    @InjectView(R.id.item_integral_product)
    LinearLayout itemIntegralProduct;
    @InjectView(R.id.txt_normal_count)
    TextView txtNormalCount;
    @InjectView(R.id.txt_integral_count)
    TextView txtIntegralCount;

    private Activity activity;
    private OnClickListener onClickListener;
    /**
     * Stays NORMAL until a row is tapped, so confirming without touching a row reports the normal
     * type.
     */
    private int checkOutType = CheckOutType.NORMAL;

    public DialogCartSel(Activity activity) {
        super(activity, R.style.DialogNoticeStyle);
        this.activity = activity;

        init();
    }

    private void init() {
        setContentView(R.layout.layout_dialog_cart_sel);
        ButterKnife.inject(this);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // With a 1080-pixel-wide screen this gives 1080 * 4 / 5 = 864 pixels.
        lp.width = ScreenUtils.getScreenWidth(activity) * 4 / 5;
    }

    public DialogCartSel setOnClikcListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public DialogCartSel setTxtNormalCount(String normalCount) {
        txtNormalCount.setText(normalCount);
        return this;
    }

    public DialogCartSel setTxtIntegralCount(String value) {
        txtIntegralCount.setText(value);
        return this;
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
                    onClickListener.rightBenClick(view, checkOutType);

                    break;
            }
        }
    }


    /**
     * Row taps keep the two check boxes mutually exclusive.
     */
    @OnClick({R.id.item_normal_product, R.id.item_integral_product})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.item_normal_product:
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                checkOutType = CheckOutType.NORMAL;

                break;

            case R.id.item_integral_product:
                checkOutType = CheckOutType.INTEGRAL;
                checkBox1.setChecked(false);
                checkBox2.setChecked(true);

                break;
        }
    }

    /**
     * Constants passed as the checkOutType argument of rightBenClick: 1 for the normal row and 2
     * for the integral row.
     */
    public interface CheckOutType {
        int NORMAL = 1;
        int INTEGRAL = 2;
    }

    public interface OnClickListener {
        void leftBtnClick(View view);

        void rightBenClick(View view, int checkOutType);
    }
}
