/*
 * Lists the user's coupons for one integer type taken from the fragment's arguments. logic reads
 * the type and asks the presenter for the list. onCouponListResult replaces the adapter's backing
 * list and redraws it. A network-error tap repeats the same request. Each row shows the amount,
 * tag, name and time, plus a label and an image chosen from the coupon type.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.CommonAdapter;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseFragment;
import com.elvidex.tongduimall.model.CouponBean;
import com.elvidex.tongduimall.presenter.CouponPresenter;
import com.elvidex.tongduimall.ui.activity.CouponAct;
import com.elvidex.tongduimall.view.CouponView;

import java.util.ArrayList;
import java.util.List;

public class CouponFrag extends BaseFragment<CouponPresenter, CouponAct> implements CouponView {
    @InjectView(R.id.recycle_view)
    RecyclerView recycleView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_coupon;
    }

    private CommonAdapter<CouponBean> adapter;
    private List<CouponBean> couponList;
    /**
     * Kept after logic reads it, so networkErrorClick can request the same type again.
     */
    private int type;

    @Override
    protected void initViews() {
        super.initViews();
        couponList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Uses a vertical LinearLayoutManager. Rows are filled from couponList, which
        // onCouponListResult refills in place.
        adapter = new CommonAdapter<CouponBean>(mActivity, R.layout.item_my_coupon, couponList) {
            @Override
            protected void convert(ViewHolder holder, CouponBean couponBean, int position) {
                // The amount is concatenated with an empty string so that a number is passed as
                // text to setText.
                holder.setText(R.id.txt_amount, "" + couponBean.getAmount())
                        .setText(R.id.txt_tag, couponBean.getTag())
                        .setText(R.id.txt_name, couponBean.getName())
                        .setText(R.id.txt_time, couponBean.getTime());
                // Only types 1 and 2 set a label and image. Other values clear them, as on a
                // fresh row.
                switch (couponBean.getCoupontype()) {
                    case 1:
                        holder.setText(R.id.txt_coupon_type, "积分券")
                                .setImageResource(R.id.img_coupon, R.drawable.couponb);
                        break;
                    case 2:
                        holder.setText(R.id.txt_coupon_type, "现金券")
                                .setImageResource(R.id.img_coupon, R.drawable.coupona);
                        break;
                    default:
                        holder.setText(R.id.txt_coupon_type, "")
                                .setImageResource(R.id.img_coupon, 0);
                        break;
                }
            }
        };
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void setAllListener() {

    }

    @Override
    protected void logic() {
        super.logic();
        // getArguments() has to be non-null here. A missing "intent_value" key falls back to type
        // 0.
        type = getArguments().getInt("intent_value", 0);
        mPresenter.getCouponList(type);
    }

    @Override
    protected CouponPresenter getChildPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return recycleView;
    }

    @Override
    protected void networkErrorClick(View v) {
        mPresenter.getCouponList(type);
    }

    @Override
    public void onCouponListResult(List<CouponBean> couponBeanList) {
        // Clearing first makes each result replace the shown coupons instead of appending to them.
        couponList.clear();
        couponList.addAll(couponBeanList);
        adapter.notifyDataSetChanged();
    }
}
