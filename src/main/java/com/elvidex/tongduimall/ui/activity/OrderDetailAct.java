/*
 * Shows one order, identified by the order_no extra, and offers the actions its current state
 * allows. logic asks the order presenter for the detail and registers a broadcast receiver. The
 * result arrives in onOrderDetailResult, which fills the summary rows, picks money or points
 * formatting, binds the address and item list, and has orderStateResult relabel the two bottom
 * buttons and attach that state's handlers. Actions either open another screen with the order
 * number or call the order or pay presenter. Their success callbacks, plus the pay and refresh
 * broadcasts, end in refresh, which reloads the same order and tells the order list to reload.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.Manifest;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.menum.OrderStauts;
import com.elvidex.tongduimall.model.OrderDetailBean;
import com.elvidex.tongduimall.model.ProductBuyAgainBean;
import com.elvidex.tongduimall.presenter.OrderPresenter;
import com.elvidex.tongduimall.presenter.PayPresenter;
import com.elvidex.tongduimall.view.OrderView;
import com.elvidex.tongduimall.view.PayView;
import com.elvidex.tongduimall.widget.DialogNotice;
import com.elvidex.tongduimall.widget.DialogPay;
import com.elvidex.tongduimall.widget.NestListView;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class OrderDetailAct extends BaseActivity<OrderPresenter> implements OrderView,PayView{
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.txt_name)
    TextView txtName;
    @InjectView(R.id.txt_tel)
    TextView txtTel;
    @InjectView(R.id.txt_address)
    TextView txtAddress;
    @InjectView(R.id.txt_shop_name)
    TextView txtShopName;
    @InjectView(R.id.txt_order_status)
    TextView txtOrderStatus;
    @InjectView(R.id.txt_order_time)
    TextView txtOrderTime;
    @InjectView(R.id.txt_order_no)
    TextView txtOrderNo;
    @InjectView(R.id.txt_amount)
    TextView txtAmount;
    @InjectView(R.id.txt_integral)
    TextView txtIntegral;
    @InjectView(R.id.txt_discount)
    TextView txtDiscount;
    @InjectView(R.id.content_view)
    LinearLayout contentView;
    @InjectView(R.id.btn_black)
    TextView btnBlack;
    @InjectView(R.id.btn_red)
    TextView btnRed;
    @InjectView(R.id.list_view_product)
    NestListView listViewProduct;
    @InjectView(R.id.txt_need_pay)
    TextView txtNeedPay;
    @InjectView(R.id.item_integral)
    RelativeLayout itemIntegral;
    @InjectView(R.id.item_discount)
    RelativeLayout itemDiscount;
    @InjectView(R.id.txt_discount_name)
    TextView txtDiscountName;
    @InjectView(R.id.txt_freight)
    TextView txtFreight;
    @InjectView(R.id.item_freight)
    RelativeLayout itemFreight;

    /**
     * Adapter and list share one backing list: onOrderDetailResult refills productList in place
     * and then notifies the adapter, so the list object must never be replaced.
     */
    private CommonListAdapter<OrderDetailBean.ListBean> productAdapter;
    private List<OrderDetailBean.ListBean> productList;
    /**
     * Read once from the launching intent in logic; refresh and the exchange button reuse it
     * rather than the number inside the loaded bean.
     */
    private String orderNo;
    private DialogPay dialogPay;
    private PayPresenter payPresenter;
    /**
     * Last loaded order. toKefu and toShop read it directly, so they rely on a detail result
     * having arrived first.
     */
    private OrderDetailBean orderDetailBean;
    private MessageReceiver mMessageReceiver;
    /**
     * Chooses how item prices render. onOrderDetailResult sets it to true for points orders before
     * notifying the adapter.
     */
    private boolean isIntegral = false;
    /**
     * Kept in fields so the dialog's own button callbacks can close the dialog they belong to.
     */
    private DialogNotice cancelDialog;
    private DialogNotice finishDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();

        productList = new ArrayList<>();
        productAdapter = new CommonListAdapter<OrderDetailBean.ListBean>(this, productList, R.layout.item_order_detail_product) {
            @Override
            public void convert(ViewHolder helper, OrderDetailBean.ListBean item, int position) {
                // Quantity is shown with a count label, e.g. quantity 3 renders as "共3件".
                helper.setText(R.id.txt_product_name, item.getTitle())
                        .setText(R.id.txt_product_count, "共" + item.getQuantity() + "件")
                        .setText(R.id.txt_product_sku, item.getSku())
                        .setImageUrl(OrderDetailAct.this, R.id.img_product, item.getImgurl());
                // For a points order the row shows the item's points price with the points suffix,
                // otherwise its cash price prefixed with ¥, e.g. 25.5 becomes "¥25.5" with no
                // fixed decimals.
                if (isIntegral){
                    helper.setText(R.id.txt_product_price, item.getIntegralprice() + "积分");
                }else{
                    helper.setText(R.id.txt_product_price, "¥" + item.getPrice());
                }
                TextView btnExchange = helper.getView(R.id.btn_exchange);
                // The exchange button is shown only when isexchange is exactly 1. Any other value
                // hides it, and a hidden button receives no clicks even though its listener is
                // still set below.
                if (item.getIsexchange() == 1){
                    btnExchange.setVisibility(View.VISIBLE);
                }else{
                    btnExchange.setVisibility(View.GONE);
                }
                // Rebinding on every convert call keeps a recycled row's button tied to the item
                // now shown in that row.
                setOnExchangeListener(btnExchange, item);
            }
        };

        listViewProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes productList directly, so rows and list entries must stay in
                // the same order.
                startActivity(new Intent(OrderDetailAct.this, ProductDetailAct.class)
                        .putExtra("intent_value", productList.get(i).getProductid()));
            }
        });

        listViewProduct.setAdapter(productAdapter);
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
    }

    /**
     * orderNo must be read before the first detail request, which uses it as the only key.
     */
    @Override
    protected void logic() {
        super.logic();
        orderNo = getIntent().getStringExtra("order_no");

        mPresenter.orderDetail(orderNo);

        // The pay presenter reports back through this activity's PayView methods, chiefly
        // onPaySuccess.
        payPresenter = new PayPresenter(this, this);

        registerMessageReceiver();
    }

    /**
     * Listens for payment success, payment failure and order refresh actions. The registration
     * requires senders to hold the app's push message permission, so broadcasts from apps lacking
     * it are not delivered here.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.tongduimall.broadcast.paysuccess");
        filter.addAction("com.tongduimall.broadcast.payfailed");
        filter.addAction("com.tongduimall.broadcast.refresh_order");
        registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }
    @OnClick(R.id.to_kefu)
    public void toKefu(){
        // Opens the web screen on a chat page whose query carries the loaded order's shop id and
        // order number plus an islogin flag.
        startActivity(new Intent(this, WebAct.class)
                .putExtra("web_title", "客服")
                .putExtra("web_url", "http://app.shop.example/H5/Chat/MobileChat?shopId=" + orderDetailBean.getShopid()
                        + "&shopOrderNo=" + orderDetailBean.getOrderno() + "&islogin"));
    }

    @OnClick(R.id.txt_shop_name)
    public void toShop() {
        // A shop id of 0 is treated as no shop, so the click does nothing.
        if (orderDetailBean.getShopid() != 0){
            startActivity(new Intent(this, ShopAct.class)
                    .putExtra("shop_id", orderDetailBean.getShopid()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver exists only once logic has run, so the null check avoids unregistering a
        // receiver that was never registered.
        if (mMessageReceiver != null){
            unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    protected OrderPresenter getChildPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Gives the base class the content area, which it uses as the target for its loading view,
     * rather than the whole screen.
     */
    @Override
    protected View getLoadingTargetView() {
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    /**
     * Runs for the first load and for every refresh, so each branch both sets and clears
     * visibility or text. Freight, integral and discount rows are toggled per order, and the items
     * and buttons are rebuilt last.
     */
    @Override
    public void onOrderDetailResult(OrderDetailBean orderDetailBean) {
        this.orderDetailBean = orderDetailBean;

        txtShopName.setText(orderDetailBean.getShopname());
        txtOrderTime.setText(orderDetailBean.getTime());
        txtOrderNo.setText(orderDetailBean.getOrderno());

        // Freight of 0 or less hides its row. For example, 8 shows "¥8" or "¥8.0", depending on
        // the getter's numeric type.
        if (orderDetailBean.getFreight() > 0){
            itemFreight.setVisibility(View.VISIBLE);
            txtFreight.setText("¥" + orderDetailBean.getFreight());
        }else{
            itemFreight.setVisibility(View.GONE);
        }


        // buytype 2 is a points purchase: totals show in points and the integral and discount rows
        // are hidden, since the amount already is the points figure.
        if (orderDetailBean.getBuytype() == 2){
            isIntegral = true;
            txtAmount.setText(orderDetailBean.getIntegral() + "积分");
            itemIntegral.setVisibility(View.GONE);
            itemDiscount.setVisibility(View.GONE);
            txtNeedPay.setText(orderDetailBean.getPayintegral() + "积分");
        }else{
            txtAmount.setText("¥" + orderDetailBean.getAmount());
            // For cash orders the integral row shows only a positive value, otherwise it is
            // hidden.
            if (orderDetailBean.getIntegral() > 0){
                txtIntegral.setText("" + orderDetailBean.getIntegral());
            }else{
                itemIntegral.setVisibility(View.GONE);
            }

            if (orderDetailBean.getDiscount() > 0){
                // buytype 0 shows the discount as money, e.g. 5 becomes "-¥5". Any other
                // non-points type labels it as a points discount without the currency sign, e.g.
                // "-5".
                if (orderDetailBean.getBuytype() == 0){
                    txtDiscountName.setText("优惠");
                    txtDiscount.setText("-¥" + orderDetailBean.getDiscount());
                }else{
                    txtDiscountName.setText("积分优惠");
                    txtDiscount.setText("-" + orderDetailBean.getDiscount());
                }
            }else{
                itemDiscount.setVisibility(View.GONE);
            }
            txtNeedPay.setText("¥" + orderDetailBean.getPayamount());
        }

        addressResult(orderDetailBean.getAddress());
        orderStateResult(orderDetailBean);

        // Clearing before adding keeps a refresh from appending duplicate rows to the previous
        // load.
        productList.clear();
        productList.addAll(orderDetailBean.getList());
        productAdapter.notifyDataSetChanged();
    }

    private void orderStateResult(OrderDetailBean orderDetailBean) {
        // 刷新后状态可能已变：先显示两个按钮，再按状态隐藏
        btnRed.setVisibility(View.VISIBLE);
        btnBlack.setVisibility(View.VISIBLE);
        // Each state sets the status text, the labels of the visible buttons and their handlers.
        // setOnClickListener replaces the previous handler, so a button keeps no action from an
        // earlier state. A state value matching no case leaves both buttons visible with their old
        // text and handlers.
        switch (orderDetailBean.getOrderstate()){
            case OrderStauts.STATUS_WAIT_PAY:
                txtOrderStatus.setText("等待付款");
                btnRed.setText("立即付款");
                btnBlack.setText("取消订单");
                // Waiting for payment: the black button asks to cancel the order, and the red one
                // opens the pay dialog for the pay amount.
                setOnCancelOrderListener(btnBlack, orderDetailBean.getOrderno());
                setOnPayOrderListener(btnRed, orderDetailBean.getOrderno(), orderDetailBean.getPayamount());
                break;
            case OrderStauts.STATUS_WAIT_SEND:
                txtOrderStatus.setText("等待发货");
                btnRed.setVisibility(View.GONE);
                btnBlack.setText("取消订单");
                // Waiting for shipment: the black button keeps the cancel label but opens the
                // refund screen with the order number and pay amount, and the red button is
                // hidden.
                setRefundListener(btnBlack, orderDetailBean.getOrderno(), orderDetailBean.getPayamount());
                break;
            case OrderStauts.STATUS_WAIT_RECEIVE:
                txtOrderStatus.setText("等待收货");
                btnRed.setText("确认收货");
                btnBlack.setText("查看物流");
                // Waiting for receipt: the red button confirms receipt and the black one opens the
                // delivery tracking screen.
                setFinishOrderListener(btnRed, orderDetailBean.getOrderno());
                setExpressListener(btnBlack, orderDetailBean.getOrderno());
                break;
            case OrderStauts.STATUS_COMPLETE:
                txtOrderStatus.setText("已完成");
                btnBlack.setVisibility(View.GONE);
                btnRed.setVisibility(View.GONE);
                break;
            case OrderStauts.STATUS_WAIT_COMMENT:
                txtOrderStatus.setText("等待评价");
                btnRed.setText("评价");
                btnBlack.setText("再次购买");
                // Both comment states use the same comment screen; only the label tells first
                // comment from follow-up.
                setCommentListener(btnRed, orderDetailBean.getOrderno());
                setBuyAgainListener(btnBlack, orderDetailBean);
                break;
            case OrderStauts.STATUS_IS_COMMENT:
                txtOrderStatus.setText("等待追评");
                btnRed.setText("追评");
                btnBlack.setText("再次购买");
                setCommentListener(btnRed, orderDetailBean.getOrderno());
                setBuyAgainListener(btnBlack, orderDetailBean);
                break;
            case OrderStauts.STATUS_IS_APPEND_COMMENT:
                txtOrderStatus.setText("已完成");
                btnBlack.setText("再次购买");
                btnRed.setVisibility(View.GONE);
                setBuyAgainListener(btnBlack, orderDetailBean);
                break;
            case OrderStauts.STATUS_IS_CLOSE:
                txtOrderStatus.setText("已关闭");
                btnBlack.setText("再次购买");
                btnRed.setVisibility(View.GONE);
                setBuyAgainListener(btnBlack, orderDetailBean);
                break;
        }
    }

    /**
     * Each click builds a fresh confirmation dialog. The right button sends the cancel request and
     * closes the dialog; a successful cancel reaches onOrderCancelSuccess, which reloads the
     * order.
     */
    private void setOnCancelOrderListener(View view, final String orderno) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog = new DialogNotice(OrderDetailAct.this);
                cancelDialog.setTitle("提示")
                        .setContent("是否取消该订单？")
                        .setLeftBtnText("否")
                        .setRightBtnText("取消订单")
                        .setOnClikcListener(new DialogNotice.OnClickListener() {
                            @Override
                            public void leftBtnClick(View v) {
                                cancelDialog.cancel();
                            }

                            @Override
                            public void rightBenClick(View v) {
                                mPresenter.orderCancel(orderno);
                                cancelDialog.cancel();
                            }
                        });
                cancelDialog.show();
            }
        });
    }

    /**
     * amount is captured when the order loads, so the dialog shows the pay amount from the latest
     * detail result.
     */
    private void setOnPayOrderListener(View view, final String orderno, final double amount) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new pay dialog is created on every click and stored so onPaySuccess can close
                // it. Choosing a method hands only the order number to the pay presenter, and the
                // result comes back through onPaySuccess or the pay broadcasts.
                dialogPay = new DialogPay(OrderDetailAct.this);
                dialogPay.setOnClickListener(new DialogPay.onClickListener() {

                    @Override
                    public void onCloseBtnClick() {
                        dialogPay.cancel();
                    }

                    @Override
                    public void onWeChatPay() {
                        payPresenter.getWeChatPayment(orderno);
                    }

                    @Override
                    public void onAliPay() {
                        payPresenter.getAliPayment(orderno);
                    }
                });
                dialogPay.setPayText("¥" + amount);
                dialogPay.show();
            }
        });
    }

    private void setRefundListener(View view, final String orderNo, final double amount) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailAct.this, RefundAct.class);
                intent.putExtra("order_no", orderNo);
                intent.putExtra("order_price", amount);
                startActivity(intent);
            }
        });
    }

    private void setExpressListener(View view, final String orderNo) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailAct.this, ExpressDetailAct.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);

            }
        });
    }

    /**
     * The same confirmation pattern as cancelling: the right button sends the finish request, and
     * onOrderFinishSuccess then reloads the order.
     */
    private void setFinishOrderListener(View view, final String orderNo) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog = new DialogNotice(OrderDetailAct.this);
                finishDialog.setTitle("提示")
                        .setContent("是否确认收货？")
                        .setLeftBtnText("否")
                        .setRightBtnText("确认收货")
                        .setOnClikcListener(new DialogNotice.OnClickListener() {
                            @Override
                            public void leftBtnClick(View v) {
                                finishDialog.cancel();
                            }

                            @Override
                            public void rightBenClick(View v) {
                                mPresenter.orderFinish(orderNo);
                                finishDialog.cancel();
                            }
                        });
                finishDialog.show();
            }
        });
    }

    private void setCommentListener(View view, final String orderNo) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrderDetailAct.this, CommentAct.class)
                        .putExtra("order_no", orderNo));
            }
        });

    }

    /**
     * Turns every item of the order into a cart entry with its sku id, product id and quantity,
     * always marked as non-points, then asks the presenter to add them. onAddToCartSuccess then
     * opens the cart.
     */
    private void setBuyAgainListener(View view, final OrderDetailBean item) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<ProductBuyAgainBean> list = new ArrayList<>();
                // Observable.from over a list emits all items synchronously on subscribe and then
                // completes, so list is complete by the time onCompleted calls buyAgain. An order
                // with no items sends an empty list.
                Observable.from(item.getList())
                        .subscribe(new Observer<OrderDetailBean.ListBean>() {
                            @Override
                            public void onCompleted() {
                                mPresenter.buyAgain(list);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(OrderDetailBean.ListBean listBean) {
                                ProductBuyAgainBean p = new ProductBuyAgainBean();
                                p.setSkuid(listBean.getSkuid());
                                p.setIsintegral(0);
                                p.setProductid(listBean.getProductid());
                                p.setQuantity(listBean.getQuantity());
                                list.add(p);
                            }
                        });
            }
        });
    }

    /**
     * Uses the activity's orderNo together with the item's product id and quantity, so the
     * exchange screen receives the order this screen was opened for.
     */
    private void setOnExchangeListener(View view, final OrderDetailBean.ListBean listBean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailAct.this, ApplyExchangeAct.class);
                intent.putExtra("order_no", orderNo)
                        .putExtra("product_id", listBean.getProductid())
                        .putExtra("count", listBean.getQuantity());
                startActivity(intent);
            }
        });
    }

    private void addressResult(OrderDetailBean.AddressBean  address) {
        txtName.setText(address.getName());
        txtTel.setText(address.getPhone());
        // Region and street are concatenated with no separator, e.g. a region followed directly by
        // the street line.
        txtAddress.setText(address.getRegion() + address.getAddress());
    }

    @Override
    public void onOrderCancelSuccess() {
        refresh();
    }

    @Override
    public void onOrderFinishSuccess() {
      refresh();
    }

    /**
     * Opens the cart once the buy-again request succeeds.
     */
    @Override
    public void onAddToCartSuccess() {
        startActivity(new Intent(this, CartAct.class));
    }

    /**
     * Reached both from the pay presenter and from the pay success broadcast. The dialog check
     * covers cases where no dialog was opened or it is already closed.
     */
    @Override
    public void onPaySuccess() {
        if (dialogPay != null && dialogPay.isShowing()){
            dialogPay.cancel();
        }
        refresh();
    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onIsSetPayPwdResult(boolean isSet) {

    }

    @Override
    public void onSetPayPwdSuccess() {

    }

    @Override
    public void onVerifyPayPwdSuccess() {

    }

    /**
     * Reloads this order through the same presenter call as the first load. The refresh_order_list
     * action differs from the refresh_order action this screen listens for, so its own receiver
     * does not react and no refresh loop forms.
     */
    public void refresh(){
        mPresenter.orderDetail(orderNo);
        sendBroadcast(new Intent("com.tongduimall.broadcast.refresh_order_list"));
    }

    // 接收支付结果和刷新广播，刷新订单详情
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Maps each registered action to the matching callback, so a broadcast and a direct
            // presenter result run the same code.
            switch (action){
                case "com.tongduimall.broadcast.paysuccess":
                    onPaySuccess();
                    break;
                case "com.tongduimall.broadcast.payfailed":
                    onPayFailed();
                    break;
                case "com.tongduimall.broadcast.refresh_order":
                    refresh();
                    break;
            }
        }
    }
}
