/*
 * Shows coupons the user can claim, in a pull-to-refresh list managed by BaseListFragment. The
 * subclass supplies the row layout, the recycler view and fitDates, which fills each row. logic
 * and the network-error retry both ask the presenter for the first page. Each row's button asks
 * the presenter to claim that coupon by its cid. onGetCouponSuccess, the success callback, does
 * nothing here.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;

import butterknife.InjectView;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.CommonAdapter;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseListFragment;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.model.CouponBean;
import com.elvidex.tongduimall.model.CouponGetBean;
import com.elvidex.tongduimall.presenter.CouponGetPresenter;
import com.elvidex.tongduimall.view.CouponGetView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取优惠券
 *
 */
public class CouponGetFrag extends BaseListFragment<CouponGetPresenter, CouponGetBean.ListBean, MainActivity> implements CouponGetView {

    @InjectView(R.id.recycle_view)
    PullToRefreshRecyclerView recycleView;

    private CommonAdapter<CouponBean> adapter;
    private List<CouponBean> couponList;

    @Override
    protected void initViews() {
        super.initViews();
        couponList = new ArrayList<>();
    }

    /**
     * Fills one row with the amount as text, the tag, the name and the time, then sets the type
     * label and image and binds the claim button.
     */
    @Override
    protected void fitDates(ViewHolder helper, final CouponGetBean.ListBean item) {
        helper.setText(R.id.txt_amount, "" + item.getAmount())
                .setText(R.id.txt_tag, item.getTag())
                .setText(R.id.txt_name, item.getName())
                .setText(R.id.txt_time, item.getTime());
        // Types other than 1 and 2 clear the label and image, as on a fresh row.
        switch (item.getCoupontype()) {
            case 1:
                helper.setText(R.id.txt_coupon_type, "积分券")
                        .setImageResource(R.id.img_coupon, R.drawable.couponb);
                break;
            case 2:
                helper.setText(R.id.txt_coupon_type, "现金券")
                        .setImageResource(R.id.img_coupon, R.drawable.coupona);
                break;
            default:
                helper.setText(R.id.txt_coupon_type, "")
                        .setImageResource(R.id.img_coupon, 0);
                break;
        }
        // The listener is set again on every bind, so the button always claims the item currently
        // shown in that row.
        helper.getView(R.id.btn_get_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getCoupon(item.getCid());
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_get_coupon;
    }

    @Override
    protected PullToRefreshRecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_coupon_get;
    }

    @Override
    protected void setAllListener() {

    }

    @Override
    protected void logic() {
        super.logic();
        // FIRST asks the list presenter for the initial page rather than a further page.
        mPresenter.getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    protected CouponGetPresenter getChildPresenter() {
        return new CouponGetPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return recycleView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // A retry after a network error starts again from the first page.
        mPresenter.getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    public void onGetCouponSuccess() {

    }
}
