/*
 * Shows the signed-in user's profile page: nickname, points, coupon count, avatar and per-status
 * order badges, with buttons that open related screens. Views are bound into the annotated fields,
 * initViews sizes the header and creates the four badges, and logic asks MePresenter for user
 * info. The presenter answers through onUserInfoResult, which caches the bean, fills the texts and
 * avatar and shows or hides each badge. The same fetch runs again when the fragment is unhidden
 * and when the network-error view is clicked.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseFragment.BaseFragment;
import com.elvidex.tongduimall.model.UserInfoBean;
import com.elvidex.tongduimall.presenter.MePresenter;
import com.elvidex.tongduimall.ui.activity.AddressListAct;
import com.elvidex.tongduimall.ui.activity.CouponAct;
import com.elvidex.tongduimall.ui.activity.ExchangeListAct;
import com.elvidex.tongduimall.ui.activity.FavoriteAct;
import com.elvidex.tongduimall.ui.activity.OrderAct;
import com.elvidex.tongduimall.ui.activity.SettingAct;
import com.elvidex.tongduimall.ui.activity.UserInfoAct;
import com.elvidex.tongduimall.ui.activity.UserIntegralAct;
import com.elvidex.tongduimall.utils.ScreenUtils;
import com.elvidex.tongduimall.view.MeView;
import com.readystatesoftware.viewbadger.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFrag extends BaseFragment<MePresenter, MainActivity> implements MeView {

    @InjectView(R.id.img_wait_pay)
    RelativeLayout imgWaitPay;

    @InjectView(R.id.img_wait_send)
    RelativeLayout imgWaitSend;

    @InjectView(R.id.img_wait_receipt)
    RelativeLayout imgWaitReceipt;

    @InjectView(R.id.img_wait_comment)
    RelativeLayout imgWaitComment;

    /**
     * Count badges over the four order-status icons, created in initBadge and updated in
     * onUserInfoResult, which therefore depends on initViews having run.
     */
    private BadgeView badgeWaitPay, badgeWaitSend, badgeWaitReceipt, badgeWaitComment;

    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;

    @InjectView(R.id.txt_nickname)
    TextView txtNickname;

    @InjectView(R.id.txt_integral)
    TextView txtIntegral;

    @InjectView(R.id.content_view)
    ScrollView contentView;

    @InjectView(R.id.img_head)
    CircleImageView imgHead;

    @InjectView(R.id.txt_coupon)
    TextView txtCoupon;

    /**
     * Last profile received from the presenter; null until the first onUserInfoResult, and read by
     * toIntegralAct.
     */
    private UserInfoBean userInfoBean;

    public static MeFrag newInstance() {
        return new MeFrag();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ScreenUtils.setLayoutParams(mActivity, topLayout, 35, 23);
        // Badges must exist before any user info arrives, since onUserInfoResult calls show or
        // hide on them.
        initBadge();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the profile each time the fragment becomes visible again, so counts changed on
        // other screens appear; hiding it fetches nothing.
        if (!hidden) {
            mPresenter.getUserInfo();
        }
    }

    /**
     * Attaches one badge to each order-status icon, all with the same red background and text size
     * 10; each is later shown or hidden by onUserInfoResult.
     */
    private void initBadge() {
        badgeWaitPay = new BadgeView(mActivity, imgWaitPay);
        badgeWaitPay.setBadgeBackgroundColor(getResources().getColor(R.color.color_red));
        badgeWaitPay.setTextSize(10);

        badgeWaitSend = new BadgeView(mActivity, imgWaitSend);
        badgeWaitSend.setBadgeBackgroundColor(getResources().getColor(R.color.color_red));
        badgeWaitSend.setTextSize(10);

        badgeWaitReceipt = new BadgeView(mActivity, imgWaitReceipt);
        badgeWaitReceipt.setBadgeBackgroundColor(getResources().getColor(R.color.color_red));
        badgeWaitReceipt.setTextSize(10);

        badgeWaitComment = new BadgeView(mActivity, imgWaitComment);
        badgeWaitComment.setBadgeBackgroundColor(getResources().getColor(R.color.color_red));
        badgeWaitComment.setTextSize(10);
    }

    @Override
    protected void setAllListener() {

    }

    @OnClick(R.id.img_head)
    public void toLogin() {
        startActivity(new Intent(mActivity, UserInfoAct.class));
    }

    @OnClick(R.id.to_address_act)
    public void toAddressAct() {
        startActivity(new Intent(mActivity, AddressListAct.class));
    }

    @OnClick(R.id.to_coupon_act)
    public void toCouponAct() {
        startActivity(new Intent(mActivity, CouponAct.class));
    }

    /**
     * Opens OrderAct with frag_index chosen from the clicked id, for example item_wait_receive
     * gives 3 and item_wait_comment gives 4. to_order_list matches no case, so its intent carries
     * no frag_index extra.
     */
    @OnClick({R.id.item_wait_pay, R.id.item_wait_send, R.id.item_wait_receive, R.id.item_wait_comment, R.id.to_order_list})
    public void onClick(View view) {
        Intent intent = new Intent(mActivity, OrderAct.class);
        switch (view.getId()) {
            case R.id.to_address_act:
                intent.putExtra("frag_index", 0);
                break;
            case R.id.item_wait_pay:
                intent.putExtra("frag_index", 1);
                break;
            case R.id.item_wait_send:
                intent.putExtra("frag_index", 2);
                break;
            case R.id.item_wait_receive:
                intent.putExtra("frag_index", 3);
                break;
            case R.id.item_wait_comment:
                intent.putExtra("frag_index", 4);
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.to_my_favorite)
    public void toMyFavorite() {
        startActivity(new Intent(mActivity, FavoriteAct.class));
    }

    @OnClick(R.id.to_setting)
    public void toUserInfo() {
        startActivity(new Intent(mActivity, SettingAct.class));
    }

    @OnClick(R.id.item_to_integral)
    public void toIntegralAct() {
        Intent intent = new Intent(mActivity, UserIntegralAct.class);
        // Passes the cached point total, so this expects onUserInfoResult to have stored a bean
        // first.
        intent.putExtra("intent_value", userInfoBean.getIntegral());
        startActivity(intent);
    }

    @OnClick(R.id.to_exchange_act)
    public void toExchagneListAct() {
        startActivity(new Intent(mActivity, ExchangeListAct.class));
    }

    /**
     * Announces logout by broadcasting the loginout action; the work is left to receivers
     * registered for it.
     */
    public void logout() {
        mActivity.sendBroadcast(new Intent("com.tongduimall.broadcast.loginout"));
    }

    @Override
    protected void logic() {
        super.logic();
        // First profile fetch; later ones come from onHiddenChanged and networkErrorClick.
        getUserInfo();
    }

    public void getUserInfo() {
        mPresenter.getUserInfo();
    }

    @Override
    protected MePresenter getChildPresenter() {
        // The presenter gets this fragment as its MeView, which is how results reach
        // onUserInfoResult.
        return new MePresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the scroll view holding the page body as the view the base class uses for its
        // loading handling.
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {
        mPresenter.getUserInfo();
    }

    @Override
    public void onUserInfoResult(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // Falls back to the account name when the nickname is null or empty.
        if (TextUtils.isEmpty(userInfoBean.getNick())) {
            txtNickname.setText(userInfoBean.getAccount());
        } else {
            txtNickname.setText(userInfoBean.getNick());
        }
        // Concatenating with an empty string turns the number into text; passing an int to setText
        // would instead be read as a string resource id.
        txtIntegral.setText("" + userInfoBean.getIntegral());
        txtCoupon.setText("" + userInfoBean.getCouponnumber());
        // Glide loads the avatar into a SimpleTarget rather than directly into imgHead, so only
        // onResourceReady changes the image; on a failed load imgHead keeps whatever it showed
        // before.
        Glide.with(this).load(userInfoBean.getHeadimg()).error(R.drawable.default_img).placeholder(R.drawable.default_img).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imgHead.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);

            }
        });

        // Each badge shows only for a count above zero, e.g. nopaynumber 3 shows 3 on the wait-pay
        // badge, while 0 hides it, clearing a badge left from an earlier refresh.
        if (userInfoBean.getNopaynumber() > 0) {
            badgeWaitPay.setText(userInfoBean.getNopaynumber() + "");
            badgeWaitPay.show();
        } else {
            badgeWaitPay.hide();
        }

        if (userInfoBean.getNosendnumber() > 0) {
            badgeWaitSend.setText(userInfoBean.getNosendnumber() + "");
            badgeWaitSend.show();
        } else {
            badgeWaitSend.hide();
        }

        if (userInfoBean.getReceivednumber() > 0) {
            badgeWaitReceipt.setText(userInfoBean.getReceivednumber() + "");
            badgeWaitReceipt.show();
        } else {
            badgeWaitReceipt.hide();
        }

        if (userInfoBean.getCommentnumber() > 0) {
            badgeWaitComment.setText(userInfoBean.getCommentnumber() + "");
            badgeWaitComment.show();
        } else {
            badgeWaitComment.hide();
        }
    }

    @Override
    public void onUpdateSuccess() {

    }
}
