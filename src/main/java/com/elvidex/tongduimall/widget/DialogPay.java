/*
 * Shows a full-width bottom sheet for paying, with a summary panel and a panel for picking between
 * two payment methods. onViewClicked is the only click handler: it swaps which panel is visible,
 * stores the picked method in payMethod while updating the label and selection marks, and on
 * submit calls the listener method matching payMethod. The sheet cannot be cancelled by the user,
 * and close and submit only reach the caller's listener, so dismissing it is up to that listener.
 * setPayText fills in the amount shown on the summary panel.
 */
package com.elvidex.tongduimall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.menum.PayMethod;
import com.elvidex.tongduimall.utils.ScreenUtils;

public class DialogPay extends Dialog {

    @InjectView(R.id.txt_pay_method)
    TextView txtPayMethod;
    @InjectView(R.id.txt_need_pay)
    TextView txtNeedPay;
    @InjectView(R.id.layout_pay)
    LinearLayout layoutPay;
    @InjectView(R.id.layout_choose_pay)
    LinearLayout layoutChoosePay;
    @InjectView(R.id.img_ali)
    ImageView imgAli;
    @InjectView(R.id.img_wechat)
    ImageView imgWechat;

    private Activity activity;
    /**
     * The field shares its name with the lowercase interface type; the field is the listener set
     * by setOnClickListener, null until one is given.
     */
    private onClickListener onClickListener;
    /**
     * Defaults to ALI_PAY, so pressing submit before choosing a method dispatches onAliPay.
     */
    private int payMethod = PayMethod.ALI_PAY;

    public DialogPay(Activity context) {
        super(context, R.style.DialogAddress);
        this.activity = context;
        init();
    }

    public void setOnClickListener(onClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    private void init() {
        setContentView(R.layout.layout_pop_pay);
        // Together with the next line, neither an outside touch nor the back key cancels the
        // dialog, so it stays up until code dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ButterKnife.inject(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width and four sevenths of the height, e.g. 1920 px tall gives 7680 / 7 =
        // 1097 px after integer division; setAttributes then applies the changed params to the
        // window.
        params.width = ScreenUtils.getScreenWidth(activity);
        params.height = ScreenUtils.getScreenHeight(activity) * 4 / 7;
        window.setAttributes(params);

        window.setWindowAnimations(R.style.AnimBottom);
        // Anchors the window to the bottom edge, horizontally centered, which pairs with the
        // bottom animation style.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @OnClick({R.id.btn_submit, R.id.to_choose_pay_method, R.id.btn_choose_pay_back, R.id.item_ali_pay,
            R.id.item_wechat_pay, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Without a listener, submit does nothing, and the dialog stays open.
                if (onClickListener !=null){
                    // payMethod is only ever assigned ALI_PAY or WECHAT_PAY in this class, so one
                    // of the two branches always runs.
                    switch (payMethod){
                        case PayMethod.ALI_PAY:
                            onClickListener.onAliPay();
                            break;
                        case PayMethod.WECHAT_PAY:
                            onClickListener.onWeChatPay();
                            break;
                    }
                }
                break;
            case R.id.btn_close:
                if (onClickListener !=null) {
                    onClickListener.onCloseBtnClick();
                }
                break;
            // Opens the chooser by hiding the summary panel; btn_choose_pay_back reverses this.
            case R.id.to_choose_pay_method:
                layoutChoosePay.setVisibility(View.VISIBLE);
                layoutPay.setVisibility(View.GONE);
                break;
            // Choosing a method does not return to the summary panel; the user goes back with
            // btn_choose_pay_back, and submit then uses the stored payMethod.
            case R.id.item_ali_pay:
                payMethod = PayMethod.ALI_PAY;
                txtPayMethod.setText("支付宝");
                imgAli.setVisibility(View.VISIBLE);
                imgWechat.setVisibility(View.GONE);
                break;
            case R.id.item_wechat_pay:
                payMethod = PayMethod.WECHAT_PAY;
                txtPayMethod.setText("微信");
                imgAli.setVisibility(View.GONE);
                imgWechat.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_choose_pay_back:
                layoutChoosePay.setVisibility(View.GONE);
                layoutPay.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface onClickListener{
        void onWeChatPay();
        void onAliPay();
        void onCloseBtnClick();
    }

    /**
     * Sets the amount text on the summary panel; it can be called any time after construction
     * because the views are injected in init.
     */
    public void setPayText(String txt){
        txtNeedPay.setText(txt);
    }
}
