/*
 * Drives the order confirmation screen for a buy-now purchase or a cart checkout, then submits the
 * order and starts payment. logic reads the launch intent and asks OrderConfirmPresenter to
 * confirm the order. The presenter answers through onConfirmDetail, onProductListResult and
 * onAddressResult, and setPayInfo turns that data plus the chosen coupons into the displayed
 * totals. payType (0 full payment, 1 combined, 2 points) steers row rendering, coupon filtering,
 * totals and submission. Platform coupons picked in PayTypeAct and per-shop coupons picked in a
 * popup exclude each other, and counpons carries their ids into submission. Payment runs through
 * DialogPay and PayPresenter, and its outcome arrives either through PayView callbacks or through
 * MessageReceiver broadcasts.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.Manifest;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.menum.SubmitType;
import com.elvidex.tongduimall.model.AddressBean;
import com.elvidex.tongduimall.model.OrderConfirmBean;
import com.elvidex.tongduimall.model.RemarkBean;
import com.elvidex.tongduimall.presenter.OrderConfirmPresenter;
import com.elvidex.tongduimall.presenter.PayPresenter;
import com.elvidex.tongduimall.utils.ArithUtils;
import com.elvidex.tongduimall.utils.UIUtils;
import com.elvidex.tongduimall.view.OrderConfirmView;
import com.elvidex.tongduimall.view.PayView;
import com.elvidex.tongduimall.widget.DialogNotice;
import com.elvidex.tongduimall.widget.DialogPay;
import com.elvidex.tongduimall.widget.DialogPayPwd;
import com.elvidex.tongduimall.widget.NestListView;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * 订单确认
 * 1.来自立即购买
 * 2.来自购物车
 */
public class OrderConfirmAct extends BaseActivity<OrderConfirmPresenter> implements OrderConfirmView, DialogPay.onClickListener, PayView {
    /**
     * Request codes that onActivityResult uses to tell the address picker's result from the
     * pay-type screen's result.
     */
    private final static int REQUEST_CODE_ADDRESS = 123;
    private final static int REQUEST_CODE_PAY_TYPE = 111;
    @InjectView(R.id.list_view_cart)
    NestListView listViewCart;
    @InjectView(R.id.txt_name)
    TextView txtName;
    @InjectView(R.id.txt_tel)
    TextView txtTel;
    @InjectView(R.id.txt_region_address)
    TextView txtRegionAddress;
    @InjectView(R.id.txt_detail_address)
    TextView txtDetailAddress;
    @InjectView(R.id.content_view)
    LinearLayout contentView;
    @InjectView(R.id.container)
    LinearLayout container;
    @InjectView(R.id.txt_total_amount)
    TextView txtTotalAmount;
    @InjectView(R.id.list_view_coupon)
    NestListView listViewCoupon;
    @InjectView(R.id.txt_pay_type)
    TextView txtPayType;
    @InjectView(R.id.txt_all_amount)
    TextView txtAllAmount;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.txt_coupon_name)
    TextView txtCouponName;
    @InjectView(R.id.txt_coupon_value)
    TextView txtCouponValue;
    @InjectView(R.id.txt_discount)
    TextView txtDiscount;
    @InjectView(R.id.item_discount)
    RelativeLayout itemDiscount;
    @InjectView(R.id.txt_integral)
    TextView txtIntegral;
    @InjectView(R.id.item_integral)
    RelativeLayout itemIntegral;
    @InjectView(R.id.item_coupon)
    RelativeLayout itemCoupon;
    @InjectView(R.id.item_have_address)
    LinearLayout itemHaveAddress;
    @InjectView(R.id.item_have_no_address)
    RelativeLayout itemHaveNoAddress;
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.txt_freight)
    TextView txtFreight;
    @InjectView(R.id.item_freight)
    RelativeLayout itemFreight;

    private DialogPay dialogPay;
    private PopupWindow  popShopCoupon;


    private DialogPayPwd dialogPayPwd;
    private DialogNotice dialogSetPwd;

    private MessageReceiver mMessageReceiver;
    /**
     * Maps shop position to a map of coupon cid to checked state. onProductListResult and
     * clearShopCoupon rebuild it with every entry false. The popup reads and toggles it, and
     * useShopCoupon turns it into shopCouponMap.
     */
    private HashMap<Integer,Map<Integer,Boolean>> shopCouponCidMap;
    /**
     * Rebuilt by useShopCoupon and emptied by clearShopCoupon. Each shop row sums it for its own
     * label, and getShopCouponValue sums it across all shops.
     */
    private HashMap<Integer,List<OrderConfirmBean.ShoplistBean.ShopcouponBean>> shopCouponMap;//店铺位置对应已选店铺优惠券集合
    /**
     * Backs the popup adapter. openShopCouponPop refills it each time with only the open shop's
     * coupons whose type matches payType.
     */
    private List<OrderConfirmBean.ShoplistBean.ShopcouponBean> shopCouponList;
    private List<OrderConfirmBean.ShoplistBean> productList;
    /**
     * Holds one RemarkBean per shop, at the same index as productList. Each row's text watcher
     * writes into it, and it is sent with every submission.
     */
    private List<RemarkBean> remarkList;
    /**
     * Platform coupons from the confirmation detail. They are handed to PayTypeAct as the choices
     * offered there.
     */
    private List<OrderConfirmBean.CouponBean> couponList;
    /**
     * Coupons chosen in PayTypeAct and returned as discount_list. useShopCoupon empties it when
     * any shop coupon is picked.
     */
    private List<OrderConfirmBean.CouponBean> couponSelList;
    /**
     * Coupon ids sent on submit. setPayInfo rebuilds it last from couponSelList and shopCouponMap,
     * so the ids gathered by useShopCoupon and useCoupon only decide whether selections get
     * cleared.
     */
    private List<Integer> counpons;
    private CommonListAdapter<OrderConfirmBean.ShoplistBean> productAdapter;
    private CommonListAdapter<OrderConfirmBean.ShoplistBean.ShopcouponBean> shopCouponAdapter;
    private TextView txtShopCouponTitle;
    private OrderConfirmBean orderConfirmBean;
    private ListView listViewShopCoupon;
    /**
     * Index of the shop whose coupon popup is open. The popup adapter and its click handler both
     * read it, so it must be set before the popup is shown.
     */
    private int shopPosition=0;
    /**
     * 0 shows full payment, 1 shows combined payment and 2 shows points payment. onConfirmDetail
     * forces 2 for points goods, and the PayTypeAct result may set it otherwise.
     */
    private int payType=0;
    private int addressId = 0;//地址id
    private int productId;//商品id
    private int count;
    private int skuId;
    private int submitType;//提交订单类型0：立即购买；1：购物车
    private boolean isBuying;//是否立即购买
    private boolean isIntegral;//积分商品
    private double totalAmout;//总价
    private double freight;
    private String cartIds;
    private String orderId;
    private boolean ispaypwd=false;//是否需要支付密码
    private PayPresenter payPresenter;
    /**
     * Position of the shop row whose remark field was last touched, or -1. It lets a rebind
     * restore focus to that field once.
     */
    private int index = -1;
    /**
     * True when the last PayTypeAct result changed payType. useCoupon then clears shop coupons
     * even if no platform coupon was chosen.
     */
    private boolean isPayTypeChange=false;
    @Override
    protected int getLayout() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initViews() {
        super.initViews();
        counpons=new ArrayList<>();
        productList=new ArrayList<>();
        remarkList=new ArrayList<>();
        couponList=new ArrayList<>();
        couponSelList=new ArrayList<>();
        shopCouponCidMap=new HashMap<>();
        shopCouponMap=new HashMap<>();
        shopCouponList=new ArrayList<>();


        productAdapter = new CommonListAdapter<OrderConfirmBean.ShoplistBean>(this, productList, R.layout.item_confirm_order_product) {
            @Override
            public void convert(ViewHolder helper, OrderConfirmBean.ShoplistBean item, final int position) {
                // Freight above zero shows the amount; zero or less shows the server's freight
                // text instead.
                helper.setText(R.id.txt_shop_name, item.getShopname())
                        .setText(R.id.txt_product_count, "共" + item.getCount() + "件商品");
                if(item.getFreight()>0){
                    helper.setText(R.id.txt_express_info,"运费¥"+item.getFreight());
                }else {
                    helper.setText(R.id.txt_express_info, item.getFreighttext());
                }
                // The shop total follows payType: amount for 0, grouptotalamount for 1, and points
                // otherwise. Shop coupons cannot be chosen for points orders, so their chooser is
                // hidden.
                if (payType == 0) {
                    helper.setText(R.id.txt_amount, "¥" + item.getAmount());
                } else if(payType==1){
                    helper.setText(R.id.txt_amount, "¥" + item.getGrouptotalamount());
                }else{
                    helper.setText(R.id.txt_amount,item.getIntegralamount()+"积分");
                    helper.getView(R.id.item_choose_shop_coupon).setVisibility(View.GONE);
                }
                NestListView productListView = helper.getView(R.id.list_view_product);

                final EditText editRemark = helper.getView(R.id.txt_remark);
                // 行视图会被复用：先去掉上次绑定时加的监听，以免 setText 写到别的店铺的留言里
                editRemark.removeTextChangedListener((TextWatcher) editRemark.getTag());
                // The text is set only after the old watcher is gone, so it never writes into the
                // previous position's RemarkBean.
                editRemark.setText(remarkList.get(position).getMsg());
                TextWatcher remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // position is the final value captured for this bind, so edits land in
                        // this shop's RemarkBean.
                        remarkList.get(position).setMsg(editable.toString());
                    }
                };
                editRemark.addTextChangedListener(remarkWatcher);
                // The watcher is kept in the tag so the next bind of this recycled view can remove
                // it.
                editRemark.setTag(remarkWatcher);
                // Returning false leaves the touch to the EditText itself. ACTION_UP only records
                // which row the user is editing.
                editRemark.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            index = position;
                        }
                        return false;
                    }
                });
                // notifyDataSetChanged rebinds every row and loses focus. Only the row recorded in
                // index gets focus back, with the cursor at the end, and index is reset so this
                // happens once.
                editRemark.clearFocus();
                if (index != -1&&index==position) {
                    editRemark.requestFocus();
                    editRemark.setSelection(editRemark.getText().length());
                    index = -1;
                }


                final TextView shopCoupon=(TextView)helper.getView(R.id.shop_coupon);
                final TextView shopCouponValue=(TextView)helper.getView(R.id.shop_coupon_value);

                final LinearLayout itemShopCoupon=helper.getView(R.id.item_shop_coupon);
                // Sums this shop's chosen coupons. For example, coupons of 5 and 10 give 15.0,
                // shown as "¥15.0" for payType 0 or "15.0" for payType 1. For payType 2 the labels
                // are left untouched. shopCouponMap must hold an entry for every position, which
                // onProductListResult ensures.
                double amout=0;
                List<OrderConfirmBean.ShoplistBean.ShopcouponBean> shopcouponBeen=shopCouponMap.get(position);
                for (int i=0;i<shopcouponBeen.size();i++){
                    amout+=shopcouponBeen.get(i).getAmount();
                }
                if(amout>0){
                    switch (payType){
                        case 0: shopCoupon.setText("现金抵用券");
                            shopCouponValue.setText("¥"+amout);
                            break;
                        case 1:
                            shopCoupon.setText("积分抵用券");
                            shopCouponValue.setText(""+amout);
                            break;
                        default:
                            break;
                    }
                }else {
                    shopCoupon.setText("无优惠");
                    shopCouponValue.setText("");
                }
                itemShopCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shopPosition is set before the popup opens so the popup adapter reads
                        // this shop's checked map.
                        shopPosition=position;
                        if(item.getShopcoupon()!=null&&item.getShopcoupon().size()>0){
                            openShopCouponPop(item.getShopcoupon());
                        }else {
                            showToast("暂无优惠券");
                        }

                    }
                });
                productListView.setAdapter(new CommonListAdapter<OrderConfirmBean.ShoplistBean.ListBean>(
                        OrderConfirmAct.this, item.getList(), R.layout.item_confirm_order_product_inside) {
                    @Override
                    public void convert(ViewHolder helper, OrderConfirmBean.ShoplistBean.ListBean item, int position) {
                        helper.setText(R.id.txt_product_name, item.getTitle())
                                .setText(R.id.txt_product_sku, item.getSku())
                                .setText(R.id.txt_product_count, "X" + item.getQuantity())
                                .setImageUrl(OrderConfirmAct.this, R.id.img_product, item.getImgurl());
                        // Points orders show each item's points price; other orders show its cash
                        // price.
                        if (payType == 2) {
                            helper.setText(R.id.txt_product_price, item.getIntegralprice() + "积分");
                        } else {
                            helper.setText(R.id.txt_product_price, "¥" + item.getPrice());
                        }
                    }

                });
            }
        };
        listViewCart.setAdapter(productAdapter);
        dialogPay=new DialogPay(this);
        dialogSetPwd=new DialogNotice(this);
        // Shown by onIsSetPayPwdResult when no payment password exists. The right button opens
        // SetPayPwdAct.
        dialogSetPwd.setTitle("").setContent("您还没有设置支付密码")
                .setLeftBtnText("取消").setRightBtnText("去设置")
                .setOnClikcListener(new DialogNotice.OnClickListener() {
                    @Override
                    public void leftBtnClick(View v) {
                        dialogSetPwd.cancel();
                    }

                    @Override
                    public void rightBenClick(View v) {
                        startActivity(new Intent(OrderConfirmAct.this,SetPayPwdAct.class));
                        dialogSetPwd.cancel();
                    }
                });
        initPopShopCoupon();
    }

    private void initPopShopCoupon() {
        View contentView = LayoutInflater.from(OrderConfirmAct.this).inflate(R.layout.layout_pop_coupon, null);
        // The popup fills the screen, so a tap on outside_view serves as a tap outside the list.
        popShopCoupon = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popShopCoupon.setAnimationStyle(R.style.AnimBottom);
        popShopCoupon.setFocusable(true);
        popShopCoupon.setTouchable(true);
        popShopCoupon.setOutsideTouchable(true);
        contentView.findViewById(R.id.outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popShopCoupon.isShowing()) {
                    popShopCoupon.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popShopCoupon.isShowing()) {
                    popShopCoupon.dismiss();
                }
            }
        });


        listViewShopCoupon = (ListView) contentView.findViewById(R.id.list_view_coupon);
        txtShopCouponTitle = (TextView) contentView.findViewById(R.id.txt_title);
        switch (payType){
            case 0:txtShopCouponTitle.setText("选择现金抵用券");
                break;
            case 1:txtShopCouponTitle.setText("选择积分抵用券");
                break;
            default:break;
        }

        // Every dismissal applies the current checks through useShopCoupon, whether it comes from
        // outside_view, btn_close or the system, so there is no separate confirm step.
        popShopCoupon.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                useShopCoupon();
            }
        });
        shopCouponAdapter=new CommonListAdapter<OrderConfirmBean.ShoplistBean.ShopcouponBean>(this,shopCouponList,R.layout.item_coupon) {
            @Override
            public void convert(ViewHolder helper, OrderConfirmBean.ShoplistBean.ShopcouponBean item, int position) {
                helper.setText(R.id.txt_amount,""+item.getAmount())
                        .setText(R.id.txt_name,item.getShoptag())
                        .setText(R.id.txt_time,item.getTime())
                        .setText(R.id.txt_tag,item.getTag());
                CheckBox checkBox=(CheckBox)helper.getView(R.id.check_box);
                // Checked state comes from the open shop's map keyed by cid. The map is built from
                // the same shop's coupon list, so every listed cid has an entry.
                Map<Integer,Boolean> map=shopCouponCidMap.get(shopPosition);
                if(map.get(item.getCid())){
                    checkBox.setChecked(true);
                }else{
                    checkBox.setChecked(false);
                }
                // Coupon type 1 is labelled a points coupon and type 2 a cash coupon, matching the
                // filter in openShopCouponPop.
                switch (item.getCoupontype()) {
                    case 1:
                        helper.setText(R.id.txt_coupon_type, "积分券").setImageResource(R.id.img_coupon, R.drawable.couponb);
                        break;
                    case 2:
                        helper.setText(R.id.txt_coupon_type, "现金券").setImageResource(R.id.img_coupon, R.drawable.coupona);
                        break;
                    default:
                        break;
                }
            }
        };
        listViewShopCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cash coupons are single choice. Tapping the checked one unchecks it; otherwise
                // every listed coupon is set false and the tapped one true. For example, with A
                // checked, tapping B leaves only B checked. For payType 1 the tapped coupon simply
                // toggles, so several can be checked.
                if(payType==0){
                    // 现金券只能单选
                    final Map<Integer,Boolean> map=shopCouponCidMap.get(shopPosition);
                    if (map.get(shopCouponList.get(position).getCid())) {
                        map.put(shopCouponList.get(position).getCid(),false);
                    }else{
                        // Observable.from iterates the list synchronously here, with no scheduler,
                        // so all unchecks finish before the tapped coupon is set true.
                        Observable.from(shopCouponList)
                                .subscribe(new Action1<OrderConfirmBean.ShoplistBean.ShopcouponBean>() {
                                    @Override
                                    public void call(OrderConfirmBean.ShoplistBean.ShopcouponBean shopcouponBean) {
                                        map.put(shopcouponBean.getCid(), false);
                                    }
                                });
                        map.put(shopCouponList.get(position).getCid(), true);
                    }
                }
                else{
                    final Map<Integer,Boolean> map=shopCouponCidMap.get(shopPosition);
                    map.put(shopCouponList.get(position).getCid(), !map.get(shopCouponList.get(position).getCid()));
                }
                shopCouponAdapter.notifyDataSetChanged();
            }
        });
        listViewShopCoupon.setAdapter(shopCouponAdapter);

    }

    @Override
    protected void setAllListener() {
        // DialogPay reports close, WeChat and Alipay taps back to this activity through the
        // callbacks below.
        dialogPay.setOnClickListener(this);
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
    }

    @Override
    public void onCloseBtnClick() {
        // Closing the payment dialog counts as a failed payment and leads to the failure screen.
        onPayFailed();
    }

    @Override
    public void onWeChatPay() {
        // orderId comes from onSubmitOrderSuccess, so the payment calls only make sense after a
        // successful submission.
        payPresenter.getWeChatPayment(orderId);
    }

    @Override
    public void onAliPay() {
        payPresenter.getAliPayment(orderId);
    }

    @Override
    protected void logic() {
        super.logic();
        payPresenter=new PayPresenter(this,this);
        Intent intent = getIntent();
        // With no submit_type extra the screen behaves as buy-now. addressId is still 0 at this
        // point, and onAddressResult fills it from the response.
        submitType = intent.getIntExtra("submit_type", SubmitType.BUY_RIGHT_NOW);
        switch (submitType) {
            case SubmitType.BUY_RIGHT_NOW://立即购买
                isBuying=true;
                productId = intent.getIntExtra("product_id", 0);
                count = intent.getIntExtra("count", 0);
                skuId = intent.getIntExtra("sku_id", 0);
                Logger.e("productId:" + productId + "\ncount:" + count + "\nskuId:" + skuId + "\n");
                mPresenter.confirmFromBuy(productId, skuId, count, addressId);
                break;
            case SubmitType.BUY_FROM_CART://购物车
                isBuying=false;
                cartIds = intent.getStringExtra("cart_ids");
                Logger.e("cartIds:" + cartIds);
                mPresenter.confirmFromCart(cartIds, addressId);
                break;
            default:
                break;
        }

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerMessageReceiver();
    }
    /**
     * Repeats the confirm request with the stored product or cart ids and the current addressId.
     * The address result calls it so prices and freight are recomputed for the new address.
     */
    private void confirmOrder(){
        switch (submitType) {
            case SubmitType.BUY_RIGHT_NOW://立即购买
                isBuying=true;
                Logger.e("productId:" + productId + "\ncount:" + count + "\nskuId:" + skuId + "\n");
                mPresenter.confirmFromBuy(productId, skuId, count, addressId);
                break;
            case SubmitType.BUY_FROM_CART://购物车
                isBuying=false;
                Logger.e("cartIds:" + cartIds);
                mPresenter.confirmFromCart(cartIds, addressId);
                break;
            default:
                break;
        }

    }
    public void registerMessageReceiver() {
        mMessageReceiver = new OrderConfirmAct.MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The permission argument means only senders holding JPUSH_MESSAGE can deliver these
        // broadcasts. Priority 1000 puts this receiver ahead of lower-priority ones for ordered
        // broadcasts.
        filter.setPriority(1000);
        filter.addAction("com.tongduimall.broadcast.paysuccess");
        filter.addAction("com.tongduimall.broadcast.payfailed");
        registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }
    @OnClick({R.id.item_have_address, R.id.item_have_no_address})
    public void toAddress(View view) {
        Intent intent = new Intent(this, AddressListAct.class);
        intent.putExtra("intent_value", 1);
        // The chosen address comes back in onActivityResult under REQUEST_CODE_ADDRESS.
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mMessageReceiver);
    }

    @OnClick(R.id.to_choose_pay_type)
    public void toPayType() {
        // Points orders have no pay-type choice. The bundle reads orderConfirmBean, so it needs
        // onConfirmDetail to have run first.
        if(payType!=2){
            Intent intent = new Intent(this, PayTypeAct.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("coupon_list", (Serializable) couponList);
            bundle.putInt("pay_type", payType);
            bundle.putSerializable("discount_list", (Serializable) couponSelList);
            bundle.putSerializable("is_group",orderConfirmBean.isgroup());
            intent.putExtra("intent_value", bundle);
            startActivityForResult(intent, REQUEST_CODE_PAY_TYPE);
        }
    }

    @OnClick(R.id.btn_submit)
    public void submitOrder() {
        // Combined payment with ispaypwd set, and every points payment, first check that a payment
        // password exists. Those orders are submitted from onVerifyPayPwdSuccess instead. Full
        // payment, and combined payment without a password, submit straight away.
        if(payType==1){
            if(ispaypwd){
                payPresenter.isSetPayPwd();
                return;
            }
            if(isBuying){
                mPresenter.submitOrderFromBuy(payType, productId, skuId, count, addressId, remarkList, counpons);
            }else{
                mPresenter.submitOrderFromCart(payType,cartIds,addressId,remarkList,counpons);
            }
        }else if(payType==0){
            if(isBuying){
                mPresenter.submitOrderFromBuy(payType, productId, skuId, count, addressId, remarkList, counpons);
            }else{
                mPresenter.submitOrderFromCart(payType,cartIds,addressId,remarkList,counpons);
            }
        }else{
            payPresenter.isSetPayPwd();
        }
    }
    private void openShopCouponPop(List<OrderConfirmBean.ShoplistBean.ShopcouponBean> list) {
        switch (payType){
            case 0:txtShopCouponTitle.setText("选择现金抵用券");
                break;
            case 1:txtShopCouponTitle.setText("选择积分抵用券");
                break;
            default:break;
        }
        // Cash payment keeps only type 2 coupons and every other payType keeps type 1. If nothing
        // matches, the popup stays closed and no message is shown.
        shopCouponList.clear();
        for (int i = 0; i < list.size(); i++) {
            if(payType==0){
                if(list.get(i).getCoupontype()==2){
                    shopCouponList.add(list.get(i));
                }
            }else{
                if(list.get(i).getCoupontype()==1){
                    shopCouponList.add(list.get(i));
                }
            }

        }
        shopCouponAdapter.notifyDataSetChanged();
        if(shopCouponList.size()>0){
            UIUtils.setListViewHeightBasedOnChildren(listViewShopCoupon,3);
            popShopCoupon.showAtLocation(findViewById(R.id.container), Gravity.CENTER, 0, 0);
        }
    }
    @Override
    protected OrderConfirmPresenter getChildPresenter() {
        return new OrderConfirmPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // Retries with the same request as confirmOrder, using the stored ids and addressId.
        switch (submitType) {
            case SubmitType.BUY_RIGHT_NOW://立即购买
                isBuying=true;
                Logger.e("productId:" + productId + "\ncount:" + count + "\nskuId:" + skuId + "\n");
                mPresenter.confirmFromBuy(productId, skuId, count, addressId);
                break;
            case SubmitType.BUY_FROM_CART://购物车
                isBuying=false;
                Logger.e("cartIds:" + cartIds);
                mPresenter.confirmFromCart(cartIds, addressId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProductListResult(List<OrderConfirmBean.ShoplistBean> productList) {
        // All per-shop state is keyed by list position, so it is rebuilt whenever the list is
        // replaced: an empty remark tagged with the shop id, a cid map with every coupon
        // unchecked, and an empty chosen list. Each shop's getShopcoupon must be non-null because
        // its size is read.
        remarkList.clear();
        shopCouponCidMap.clear();
        shopCouponMap.clear();
        this.productList.clear();
        this.productList.addAll(productList);
        for (int i = 0; i < this.productList.size(); i++) {
            RemarkBean remarkBean = new RemarkBean();
            remarkBean.setShopid(this.productList.get(i).getShopid());
            remarkList.add(remarkBean);
            List<OrderConfirmBean.ShoplistBean.ShopcouponBean> shopcoupon=this.productList.get(i).getShopcoupon();
            HashMap<Integer,Boolean> shopcouponChildList=new HashMap<>();
            for (int j=0;j<shopcoupon.size();j++){
                shopcouponChildList.put(shopcoupon.get(j).getCid(),false);
            }
            shopCouponCidMap.put(i,shopcouponChildList);
            shopCouponMap.put(i,new ArrayList<OrderConfirmBean.ShoplistBean.ShopcouponBean>());
        }

        productAdapter.notifyDataSetChanged();
        //店铺券已清空，重算金额和要提交的优惠券
        setPayInfo();
    }

    @Override
    public void onAddressResult(OrderConfirmBean.AddressBean addressBean) {
        // With a null address the no-address row is shown and addressId keeps its previous value.
        // INVISIBLE keeps the hidden row's space in the layout.
        if (addressBean != null) {
            addressId = addressBean.getAddressid();
            txtName.setText(addressBean.getName());
            txtTel.setText(addressBean.getPhone());
            txtRegionAddress.setText(addressBean.getRegion());
            txtDetailAddress.setText(addressBean.getAddress());
            itemHaveAddress.setVisibility(View.VISIBLE);
            itemHaveNoAddress.setVisibility(View.INVISIBLE);
        } else {
            itemHaveAddress.setVisibility(View.INVISIBLE);
            itemHaveNoAddress.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onConfirmDetail(OrderConfirmBean orderConfirmBean) {
        // Points goods force payType 2. Otherwise payType keeps its current value, which may come
        // from an earlier PayTypeAct result.
        isIntegral=orderConfirmBean.isintegral();
        ispaypwd=orderConfirmBean.ispaypwd();
        if(isIntegral){
            payType=2;
        }
        this.orderConfirmBean=orderConfirmBean;
        couponList.clear();
        couponList.addAll(orderConfirmBean.getCoupon());
        freight=orderConfirmBean.getFreight();
        if(freight>0){
            itemFreight.setVisibility(View.VISIBLE);
            txtFreight.setText("¥"+freight);
        }else {
            itemFreight.setVisibility(View.GONE);
        }
        // setPayInfo reads orderConfirmBean, so it must run after the bean is stored above.
        setPayInfo();
        // A non-empty tip asks the user whether to go on. The left button closes this screen and
        // the right button only closes the dialog.
        if(!TextUtils.isEmpty(orderConfirmBean.getTiptext())){
            final DialogNotice dialogNotice=new DialogNotice(this);
            dialogNotice.setTitle("提示").setLeftBtnText("返回购物车")
            .setRightBtnText("继续提交").setContent(orderConfirmBean.getTiptext())
                    .setOnClikcListener(new DialogNotice.OnClickListener() {
                        @Override
                        public void leftBtnClick(View v) {
                            dialogNotice.cancel();
                            finish();
                        }

                        @Override
                        public void rightBenClick(View v) {
                            dialogNotice.cancel();
                        }
                    });
            dialogNotice.show();
        }
    }

    @Override
    public void onSubmitOrderSuccess(String orderId) {
        // Stored for the payment calls and for the order number passed to the result screens.
        this.orderId=orderId;
        sendBroadcast(new Intent("com.tongduimall.broadcast.refreshusercart"));
        // Points orders are complete once submitted, so the screen moves to OrderAct. Other orders
        // open the payment dialog.
        if(payType==2){
            showToast("积分商品兑换成功");
            startActivity(new Intent(this,OrderAct.class));
            finish();
        }else{
            showToast("订单提交成功，请尽快支付");
            dialogPay.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves all selections unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PAY_TYPE://选择支付方式
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("intent_value");
                    couponSelList.clear();
                    couponSelList.addAll((List<OrderConfirmBean.CouponBean>) bundle.getSerializable("discount_list"));
                    // isPayTypeChange is computed before payType is overwritten, because the
                    // comparison needs the old value.
                    if(payType==bundle.getInt("pay_type",0)){
                        isPayTypeChange=false;
                    }else{
                        isPayTypeChange=true;
                    }
                    payType = bundle.getInt("pay_type", 0);

                    // Shows the sum of chosen platform coupons. For example, 10 and 5 give "¥15.0"
                    // for cash or "15.0" for combined payment. With no coupon chosen the row is
                    // hidden.
                    if (couponSelList.size() > 0) {
                        itemCoupon.setVisibility(View.VISIBLE);
                        switch (payType){
                            case 0:txtCouponName.setText("现金抵用券");
                                txtCouponValue.setText("¥"+getCouponValue());
                                break;
                            case 1:txtCouponName.setText("积分抵用券");
                                txtCouponValue.setText(""+getCouponValue());
                                break;
                            default:break;
                        }

                    } else {
                        itemCoupon.setVisibility(View.GONE);
                    }
                    useCoupon();
                }
                break;
            case REQUEST_CODE_ADDRESS:
                if (data != null) {
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("intent_value");
                    if (addressBean != null) {
                        // Only a non-null address changes addressId. confirmOrder then reloads the
                        // order for that address.
                        addressId = addressBean.getId();
                        confirmOrder();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setPayInfo() {
        //提交的优惠券与显示的一致：已选平台券加各店已选店铺券
        counpons.clear();
        for (int i = 0; i < couponSelList.size(); i++) {
            counpons.add(couponSelList.get(i).getCid());
        }
        for (List<OrderConfirmBean.ShoplistBean.ShopcouponBean> list : shopCouponMap.values()) {
            for (int i = 0; i < list.size(); i++) {
                counpons.add(list.get(i).getCid());
            }
        }
        // Full payment subtracts platform and shop coupons from the cash total and adds freight,
        // rounded to 2 places. For example, a total of 100 with 10 and 5 in coupons and freight of
        // 8 gives 100-15+8 = 93.0.
        if(payType==0){
            txtPayType.setText("全额支付");
            double discountValue=getCouponValue()+getShopCouponValue();
            txtAllAmount.setText("¥"+orderConfirmBean.getTotalamount());
            if(discountValue!=0){
                itemDiscount.setVisibility(View.VISIBLE);
                txtDiscount.setText("-¥"+discountValue);
            }else{
                itemDiscount.setVisibility(View.GONE);
            }
            itemIntegral.setVisibility(View.GONE);
            totalAmout=ArithUtils.round(orderConfirmBean.getTotalamount()-discountValue+freight,2);
            txtTotalAmount.setText("¥"+totalAmout);
            dialogPay.setPayText("¥"+totalAmout);
        }else if(payType==1){
            txtPayType.setText("组合支付");
            double integralValue=getCouponValue()+getShopCouponValue();
            txtAllAmount.setText("¥"+orderConfirmBean.getGrouptotalamount());
            txtIntegral.setText(""+(orderConfirmBean.getIntegralamount()-integralValue));
                itemIntegral.setVisibility(View.VISIBLE);
                itemDiscount.setVisibility(View.GONE);
            totalAmout=ArithUtils.round(orderConfirmBean.getGrouptotalamount()+freight,2);
            txtTotalAmount.setText("¥"+totalAmout);
            dialogPay.setPayText("¥"+totalAmout);
        }else{
            txtPayType.setText("积分支付");
            txtAllAmount.setText(orderConfirmBean.getIntegralamount()+"积分");
            txtTotalAmount.setText(orderConfirmBean.getIntegralamount()+"积分");
            itemIntegral.setVisibility(View.GONE);
            itemDiscount.setVisibility(View.GONE);
        }
    }
    private void useShopCoupon(){
        counpons.clear();
        // Rebuilds each shop's chosen list by matching every checked cid against that shop's
        // coupons.
        for (Iterator<Map.Entry<Integer,Map<Integer,Boolean>>> iterator=shopCouponCidMap.entrySet().iterator();iterator.hasNext();){
            Map.Entry<Integer,Map<Integer,Boolean>> next=iterator.next();
            shopCouponMap.get(next.getKey()).clear();
            for (Iterator<Map.Entry<Integer,Boolean>> map=next.getValue().entrySet().iterator();map.hasNext();){
                Map.Entry<Integer,Boolean> map1=map.next();
               if(map1.getValue()){
                   counpons.add(map1.getKey());
                   for (int i=0;i<productList.get(next.getKey()).getShopcoupon().size();i++){
                       if(productList.get(next.getKey()).getShopcoupon().get(i).getCid()==map1.getKey()){
                           shopCouponMap.get(next.getKey()).add(productList.get(next.getKey()).getShopcoupon().get(i));
                       }
                   }
               }
            }
        }
        // Shop coupons and platform coupons exclude each other. Once any shop coupon is checked,
        // the platform selection is dropped and its row is hidden.
        if(counpons.size()>0) {
            couponSelList.clear();
            itemCoupon.setVisibility(View.GONE);
        }
        productAdapter.notifyDataSetChanged();
        setPayInfo();

    }

    private void useCoupon() {
        counpons.clear();
        Observable.from(couponSelList)
                .subscribe(new Action1<OrderConfirmBean.CouponBean>() {
                    @Override
                    public void call(OrderConfirmBean.CouponBean couponBean) {
                        counpons.add(couponBean.getCid());
                    }
                });
        // Choosing any platform coupon clears every shop's selection. A change of payType clears
        // them too, because shop coupons are filtered by payType.
        if(counpons.size()>0){
            clearShopCoupon();
        }else if(isPayTypeChange){
            clearShopCoupon();
        }
        setPayInfo();
    }

    /**
     * Resets every shop to no coupons chosen, with all cids unchecked, and rebinds the rows. It
     * leaves remarks untouched.
     */
    private void clearShopCoupon(){
        for (int i = 0; i < productList.size(); i++) {
            List<OrderConfirmBean.ShoplistBean.ShopcouponBean> shopcoupon=productList.get(i).getShopcoupon();
            HashMap<Integer,Boolean> shopcouponChildList=new HashMap<>();
            for (int j=0;j<shopcoupon.size();j++){
                shopcouponChildList.put(shopcoupon.get(j).getCid(),false);
            }
            shopCouponCidMap.put(i,shopcouponChildList);
            shopCouponMap.put(i,new ArrayList<OrderConfirmBean.ShoplistBean.ShopcouponBean>());
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Totals the chosen coupons across all shops, or 0 when none are chosen.
     */
    private double getShopCouponValue(){
        double value=0;
        for (Iterator<Map.Entry<Integer,List<OrderConfirmBean.ShoplistBean.ShopcouponBean>>> iterator = shopCouponMap.entrySet().iterator();iterator.hasNext();){
            Map.Entry<Integer,List<OrderConfirmBean.ShoplistBean.ShopcouponBean>> next=iterator.next();
            List<OrderConfirmBean.ShoplistBean.ShopcouponBean> list = next.getValue();
            for(int i=0;i<list.size();i++){
                value+=list.get(i).getAmount();
            }
        }
        return value;
    }

    /**
     * Totals the platform coupons chosen in PayTypeAct, or 0 for an empty selection.
     */
    private double getCouponValue() {
        double value = 0;
        for (int i = 0; i < couponSelList.size(); i++) {
            value += couponSelList.get(i).getAmount();
        }
        return value;
    }

    @Override
    public void onPaySuccess() {
        dialogPay.cancel();
        Intent intent=new Intent(this, PaySuccessAct.class);
        intent.putExtra("order_no",orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPayFailed() {
        dialogPay.cancel();
        Intent intent=new Intent(this,PayFailedAct.class);
        intent.putExtra("order_no",orderId);
        // totalAmout lets the failure screen show the amount that was to be paid.
        intent.putExtra("order_price",totalAmout);
        startActivity(intent);
        finish();
    }


    @Override
    public void onIsSetPayPwdResult(boolean isSet) {
        if (isSet) {
            // The password dialog is created once and reused. A finished entry is sent to
            // verifyPayPwd, whose success leads to onVerifyPayPwdSuccess.
            if (dialogPayPwd == null) {
                dialogPayPwd = new DialogPayPwd(this);
                dialogPayPwd.setOnTextFinishListener(new DialogPayPwd.OnTextFinishListener() {
                    @Override
                    public void onFinish(String payPwd) {
                        payPresenter.verifyPayPwd(payPwd);
                    }
                });
            }
            dialogPayPwd.show();
        } else {
            dialogSetPwd.show();
        }
    }

    @Override
    public void onSetPayPwdSuccess() {

    }

    @Override
    public void onVerifyPayPwdSuccess() {
        dialogPayPwd.cancel();
        // Submits with the payType and coupons current at the moment verification succeeds.
        if(isBuying){
            mPresenter.submitOrderFromBuy(payType, productId, skuId, count, addressId, remarkList, counpons);
        }else{
            mPresenter.submitOrderFromCart(payType,cartIds,addressId,remarkList,counpons);
        }

    }

    /**
     * Inner receiver that calls the activity's own success and failure paths for the two actions
     * registered in registerMessageReceiver, ignoring any other action.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.tongduimall.broadcast.paysuccess":
                    onPaySuccess();
                    break;
                case "com.tongduimall.broadcast.payfailed":
                    onPayFailed();
                    break;
                default:
                    break;
            }
        }
    }
}
