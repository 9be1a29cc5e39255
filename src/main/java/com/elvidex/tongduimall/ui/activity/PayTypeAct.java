/*
 * Lets the user choose how an order uses coupons and hands the choice back to the caller as the
 * activity result. There are two modes: mode 0 on the all-pay row with a single cash coupon, and
 * mode 1 on the group row with any number of points coupons. logic reads the coupons, the earlier
 * selection and the mode from the launching intent. setCouponData then splits the coupons by type
 * into two lists, builds a position-to-checked map for each list and refreshes the summary rows.
 * Clicks in each popup list edit that list's map and call its get...SelectedResult method, which
 * rebuilds the selected list and the summary text. Back, from the title bar or the hardware key,
 * returns the mode and that mode's selected list.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.model.OrderConfirmBean;
import com.elvidex.tongduimall.utils.UIUtils;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 名称：选择支付方式页面
 */
public class PayTypeAct extends BaseActivity<BasePresenter> {

    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.check_box_all_pay)
    CheckBox checkBoxAllPay;
    @InjectView(R.id.item_discount_txt)
    TextView itemDiscountTxt;
    @InjectView(R.id.txt_discount)
    TextView txtDiscount;
    @InjectView(R.id.right_1)
    ImageView right1;
    @InjectView(R.id.item_choose_discount)
    LinearLayout itemChooseDiscount;
    @InjectView(R.id.check_box_group_pay)
    CheckBox checkBoxGroupPay;
    @InjectView(R.id.item_integral_txt)
    TextView itemIntegralTxt;
    @InjectView(R.id.txt_integral)
    TextView txtIntegral;
    @InjectView(R.id.right_2)
    ImageView right2;
    @InjectView(R.id.item_choose_integral)
    LinearLayout itemChooseIntegral;
    @InjectView(R.id.item_group)
    LinearLayout itemGroup;

    /**
     * Besides naming the mode, this value picks which list setCouponData prechecks from the
     * caller's earlier selection and which selected list is returned on back.
     */
    private int payType = 0;        //0:现金抵用券  1:积分抵用券
    private PopupWindow popDiscount;
    private PopupWindow popIntegral;
    private ListView listViewDiscount;
    private ListView listViewIntegral;
    /**
     * couponList holds every coupon passed in; selCoupon is the caller's earlier selection,
     * matched against it by cid.
     */
    private List<OrderConfirmBean.CouponBean> couponList;
    private List<OrderConfirmBean.CouponBean> selCoupon;
    private List<OrderConfirmBean.CouponBean> discountList;
    private List<OrderConfirmBean.CouponBean> integralList;
    private CommonListAdapter<OrderConfirmBean.CouponBean> discountAdapter;
    private CommonListAdapter<OrderConfirmBean.CouponBean> integralAdapter;
    /**
     * Each map pairs a list position with its checked state, keyed 0..size-1 of the matching list.
     * The adapters and the result methods read it with get(position) and unbox the value, so every
     * position needs an entry; setCouponData puts false for each one.
     */
    private HashMap<Integer, Boolean> integralSelectedMap;
    private HashMap<Integer, Boolean> discountSelectedMap;
    private boolean isGroup;
    private boolean haveDiscount;
    private boolean haveIntegral;
    /**
     * These are the selected coupons per mode, rebuilt from the maps by the result methods and
     * returned on back. logic creates them before setCouponData, whose final calls clear and fill
     * them.
     */
    private List<OrderConfirmBean.CouponBean> discountSelCoupon;
    private List<OrderConfirmBean.CouponBean> integralSelCoupon;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initDiscountPop();
        initIntegralPop();
    }

    /**
     * Builds the full-screen cash-coupon popup from layout_pop_coupon. Tapping the outside view or
     * the close button dismisses it. The list is backed by discountList, which starts empty here
     * and is filled later by setCouponData, so initViews must run before logic.
     */
    private void initDiscountPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_coupon, null);
        popDiscount = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popDiscount.setAnimationStyle(R.style.AnimBottom);
        popDiscount.setFocusable(true);
        popDiscount.setTouchable(true);
        popDiscount.setOutsideTouchable(true);
        contentView.findViewById(R.id.outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount.isShowing()) {
                    popDiscount.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDiscount.isShowing()) {
                    popDiscount.dismiss();
                }
            }
        });
        listViewDiscount = (ListView) contentView.findViewById(R.id.list_view_coupon);
        TextView txtTitle = (TextView) contentView.findViewById(R.id.txt_title);
        txtTitle.setText("选择现金抵用券");
        discountList = new ArrayList<>();
        discountAdapter = new CommonListAdapter<OrderConfirmBean.CouponBean>(this, discountList, R.layout.item_coupon) {
            @Override
            public void convert(ViewHolder helper, OrderConfirmBean.CouponBean item, int position) {
                helper.setText(R.id.txt_amount, item.getAmount() + "")
                        .setText(R.id.txt_name, item.getShoptag())
                        .setText(R.id.txt_time, item.getTime())
                        .setText(R.id.txt_tag, item.getTag());
                CheckBox checkBox = (CheckBox) helper.getView(R.id.check_box);
                // The checked state comes from discountSelectedMap and not from the reused row, so
                // after notifyDataSetChanged each row shows the map's value.
                if (discountSelectedMap.get(position)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // Type 1 and type 2 set the label and icon; any other type sets neither.
                switch (item.getCoupontype()) {
                    case 1://积分券
                        helper.setText(R.id.txt_coupon_type, "积分券").
                                setImageResource(R.id.img_coupon, R.drawable.couponb);
                        break;
                    case 2://现金券
                        helper.setText(R.id.txt_coupon_type, "现金券").
                                setImageResource(R.id.img_coupon, R.drawable.coupona);
                        break;
                }
            }
        };
        listViewDiscount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice. Clicking a checked row unchecks it; clicking another row first
                // clears every entry and then checks that row. For example, with rows 0..2 and row
                // 1 checked, clicking row 2 leaves only row 2 true, and clicking row 2 again
                // leaves none.
                if (discountSelectedMap.get(position)) {
                    discountSelectedMap.put(position, false);
                } else {
                    for (int i = 0; i < discountSelectedMap.size(); i++) {
                        discountSelectedMap.put(i, false);
                    }
                    discountSelectedMap.put(position, true);
                }
                // Rebuilds discountSelCoupon and the summary row from the map, then redraws the
                // list so the checkboxes follow the map.
                getDiscountSelectedResult();
                discountAdapter.notifyDataSetChanged();
            }
        });
        listViewDiscount.setAdapter(discountAdapter);
    }

    /**
     * Built the same way as the cash popup, but titled for points coupons and backed by
     * integralList and integralSelectedMap.
     */
    private void initIntegralPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_coupon, null);
        popIntegral = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popIntegral.setAnimationStyle(R.style.AnimBottom);
        popIntegral.setFocusable(true);
        popIntegral.setTouchable(true);
        popIntegral.setOutsideTouchable(true);
        contentView.findViewById(R.id.outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popIntegral.isShowing()) {
                    popIntegral.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popIntegral.isShowing()) {
                    popIntegral.dismiss();
                }
            }
        });
        listViewIntegral = (ListView) contentView.findViewById(R.id.list_view_coupon);
        TextView txtTitle = (TextView) contentView.findViewById(R.id.txt_title);
        txtTitle.setText("选择积分抵用券");
        integralList = new ArrayList<>();
        integralAdapter = new CommonListAdapter<OrderConfirmBean.CouponBean>(this, integralList, R.layout.item_coupon) {
            @Override
            public void convert(ViewHolder helper, OrderConfirmBean.CouponBean item, int position) {
                helper.setText(R.id.txt_amount, item.getAmount() + "")
                        .setText(R.id.txt_name, item.getShoptag())
                        .setText(R.id.txt_time, item.getTime())
                        .setText(R.id.txt_tag, item.getTag());
                CheckBox checkBox = (CheckBox) helper.getView(R.id.check_box);
                if (integralSelectedMap.get(position)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                switch (item.getCoupontype()) {
                    case 1://积分券
                        helper.setText(R.id.txt_coupon_type, "积分券").
                                setImageResource(R.id.img_coupon, R.drawable.couponb);
                        break;
                    case 2://现金券
                        helper.setText(R.id.txt_coupon_type, "现金券").
                                setImageResource(R.id.img_coupon, R.drawable.coupona);
                        break;
                }
            }
        };
        listViewIntegral.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Multiple choice: each click only flips that row, so any number of points coupons
                // can be checked at once.
                integralSelectedMap.put(position, !integralSelectedMap.get(position));
                getIntegralSelectedResult();
                integralAdapter.notifyDataSetChanged();
            }
        });
        listViewIntegral.setAdapter(integralAdapter);
    }

    @Override
    protected void setAllListener() {
        // The title back button returns the same result as onKeyDown. pay_type holds the mode and
        // discount_list holds that mode's selected coupons, both inside a bundle under
        // intent_value. The Serializable cast holds because logic creates both lists as ArrayList.
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("pay_type", payType);
                if (payType == 0) {
                    bundle.putSerializable("discount_list", (Serializable) discountSelCoupon);
                } else {
                    bundle.putSerializable("discount_list", (Serializable) integralSelCoupon);
                }
                intent.putExtra("intent_value", bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Opens the popup for the tapped row, centred over the container view, but only when that type
     * has coupons. haveDiscount and haveIntegral are set by the result methods, so they stay false
     * until setCouponData has run.
     */
    @OnClick({R.id.item_choose_discount, R.id.item_choose_integral})
    public void chooseCoupon(View view) {
        switch (view.getId()) {
            case R.id.item_choose_discount:
                if (haveDiscount) {
                    popDiscount.showAtLocation(findViewById(R.id.container), Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.item_choose_integral:
                if (haveIntegral) {
                    popIntegral.showAtLocation(findViewById(R.id.container), Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    /**
     * Switches the mode, keeps the two checkboxes exclusive and refreshes that mode's summary. The
     * other mode's map and selection are kept as they are, but only the current mode's list is
     * returned on back.
     */
    @OnClick({R.id.item_pay_type_all, R.id.item_pay_type_group})
    public void choosePayType(View view) {
        switch (view.getId()) {
            case R.id.item_pay_type_all:
                checkBoxAllPay.setChecked(true);
                checkBoxGroupPay.setChecked(false);
                payType = 0;
                getDiscountSelectedResult();
                break;
            case R.id.item_pay_type_group:
                checkBoxAllPay.setChecked(false);
                checkBoxGroupPay.setChecked(true);
                payType = 1;
                getIntegralSelectedResult();
                break;
        }
    }

    /**
     * 获取现金抵用券选择结果
     */
    private void getDiscountSelectedResult() {
        // With no cash coupons, this shows the empty message and leaves haveDiscount false, which
        // keeps the popup closed. Otherwise it walks the map by index 0..size-1, which lines up
        // with discountList because setCouponData keyed both the same way. It then shows the
        // amount of the first selected coupon.
        if (discountList.size() == 0) {
            itemDiscountTxt.setText("您没有可用的现金抵用券");
            haveDiscount = false;
        } else {
            haveDiscount = true;
            discountSelCoupon.clear();
            for (int i = 0; i < discountSelectedMap.size(); i++) {
                if (discountSelectedMap.get(i)) {
                    discountSelCoupon.add(discountList.get(i));
                }
            }
            if (discountSelCoupon.size() > 0) {
                itemDiscountTxt.setText("现金抵用券");
                txtDiscount.setText("¥" + discountSelCoupon.get(0).getAmount());
            } else {
                itemDiscountTxt.setText("选择现金抵用券");
                txtDiscount.setText("");
            }
        }
    }

    /**
     * 获取积分抵用券选择结果
     */
    private void getIntegralSelectedResult() {
        // Works like the cash version, but it totals every checked points coupon instead of
        // showing just the first one.
        if (integralList.size() == 0) {
            itemIntegralTxt.setText("您没有可用的积分抵用券");
            haveIntegral = false;
        } else {
            haveIntegral = true;
            integralSelCoupon.clear();
            // The sum is a double, so the text shows a decimal. For example, checked coupons of 5
            // and 10 display as ¥15.0.
            double amount = 0;
            for (int i = 0; i < integralSelectedMap.size(); i++) {
                if (integralSelectedMap.get(i)) {
                    integralSelCoupon.add(integralList.get(i));
                    amount += integralList.get(i).getAmount();
                }
            }
            if (integralSelCoupon.size() > 0) {
                itemIntegralTxt.setText("积分抵用券");
                txtIntegral.setText("¥" + amount);
            } else {
                itemIntegralTxt.setText("选择积分抵用券");
                txtIntegral.setText("");
            }
        }
    }

    /**
     * Type 1 goes to the points list and every other type goes to the cash list. The lists are
     * appended to without clearing, so this expects the empty lists from the init methods.
     */
    private void setCouponData() {
        for (int i = 0; i < couponList.size(); i++) {
            OrderConfirmBean.CouponBean couponBean = couponList.get(i);
            if (couponBean.getCoupontype() == 1) {
                integralList.add(couponBean);
            } else {
                discountList.add(couponBean);
            }
        }
        // Every position starts false. Then, for the current mode only, positions whose cid equals
        // a cid in selCoupon become true, which restores the earlier choice. For example, with
        // payType 0 and a selCoupon holding cid 7, the cash row with cid 7 is checked.
        integralSelectedMap = new HashMap<>();
        discountSelectedMap = new HashMap<>();
        for (int i = 0; i < integralList.size(); i++) {
            integralSelectedMap.put(i, false);
            if (payType == 1) {//默认选中已选的积分券
                for (int j = 0; j < selCoupon.size(); j++) {
                    if (integralList.get(i).getCid() == selCoupon.get(j).getCid()) {
                        integralSelectedMap.put(i, true);
                    }
                }
            }
        }
        for (int i = 0; i < discountList.size(); i++) {
            discountSelectedMap.put(i, false);
            if (payType == 0) {//默认选中已选的现金券
                for (int j = 0; j < selCoupon.size(); j++) {
                    if (discountList.get(i).getCid() == selCoupon.get(j).getCid()) {
                        discountSelectedMap.put(i, true);
                    }
                }
            }
        }
        // Redraws both lists and sizes each non-empty popup list through UIUtils with the argument
        // 3, then fills both summary rows and sets the have flags.
        integralAdapter.notifyDataSetChanged();
        discountAdapter.notifyDataSetChanged();
        if (integralList.size() > 0)
            UIUtils.setListViewHeightBasedOnChildren(listViewIntegral, 3);
        if (discountList.size() > 0)
            UIUtils.setListViewHeightBasedOnChildren(listViewDiscount, 3);
        getDiscountSelectedResult();
        getIntegralSelectedResult();
    }

    @Override
    protected void logic() {
        super.logic();
        // Reads the caller's bundle under intent_value: coupon_list, discount_list as the earlier
        // selection, pay_type defaulting to 0 and is_group defaulting to false.
        Bundle bundle = getIntent().getBundleExtra("intent_value");
        couponList = (List<OrderConfirmBean.CouponBean>) bundle.getSerializable("coupon_list");
        selCoupon = (List<OrderConfirmBean.CouponBean>) bundle.getSerializable("discount_list");
        payType = bundle.getInt("pay_type", 0);
        isGroup = bundle.getBoolean("is_group", false);
        if (isGroup) {//拼团订单
            itemGroup.setVisibility(View.VISIBLE);
        } else {
            itemGroup.setVisibility(View.GONE);
        }
        // A pay_type other than 0 or 1 leaves both checkboxes as the layout set them.
        switch (payType) {
            case 0:
                checkBoxAllPay.setChecked(true);
                checkBoxGroupPay.setChecked(false);
                break;
            case 1:
                checkBoxGroupPay.setChecked(true);
                checkBoxAllPay.setChecked(false);
                break;
        }
        // These must exist before setCouponData, since it ends by calling the result methods that
        // clear and fill them.
        integralSelCoupon = new ArrayList<>();
        discountSelCoupon = new ArrayList<>();
        setCouponData();
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    /**
     * This page uses no loading view and no presenter, so both hooks return null.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresenter getChildPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts on the first back press only (repeat count 0) and returns the same result as the
        // title back button. super.onKeyDown still runs for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("pay_type", payType);
            if (payType == 0) {
                bundle.putSerializable("discount_list", (Serializable) discountSelCoupon);
            } else {
                bundle.putSerializable("discount_list", (Serializable) integralSelCoupon);
            }
            intent.putExtra("intent_value", bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
