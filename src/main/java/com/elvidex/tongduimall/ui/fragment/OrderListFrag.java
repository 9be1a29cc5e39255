/*
 * Shows a paged list of orders filtered by one order status and renders each order as a row whose
 * buttons depend on the order's state. logic() reads the status and tab index from the arguments,
 * creates the presenters, loads the first page at once when the tab matches, and registers a
 * broadcast receiver; setUserVisibleHint loads or refreshes when the fragment is shown later. Row
 * buttons open confirmation or payment dialogs, start other screens, or call OrderPresenter and
 * PayPresenter. Their result callbacks, and the receiver's actions, call refreshList, which also
 * broadcasts a user-info refresh. The isLoad flag is shared across these paths and blocks
 * refreshes until the first page has been requested.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvidex.tongduimall.Manifest;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseListFragment;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.menum.OrderStauts;
import com.elvidex.tongduimall.model.OrderDetailBean;
import com.elvidex.tongduimall.model.OrderListBean;
import com.elvidex.tongduimall.model.ProductBuyAgainBean;
import com.elvidex.tongduimall.presenter.OrderListPresenter;
import com.elvidex.tongduimall.presenter.OrderPresenter;
import com.elvidex.tongduimall.presenter.PayPresenter;
import com.elvidex.tongduimall.ui.activity.CartAct;
import com.elvidex.tongduimall.ui.activity.CommentAct;
import com.elvidex.tongduimall.ui.activity.ExpressDetailAct;
import com.elvidex.tongduimall.ui.activity.OrderAct;
import com.elvidex.tongduimall.ui.activity.OrderDetailAct;
import com.elvidex.tongduimall.ui.activity.RefundAct;
import com.elvidex.tongduimall.ui.activity.ShopAct;
import com.elvidex.tongduimall.view.OrderListView;
import com.elvidex.tongduimall.view.OrderView;
import com.elvidex.tongduimall.view.PayView;
import com.elvidex.tongduimall.widget.DialogNotice;
import com.elvidex.tongduimall.widget.DialogPay;
import com.elvidex.tongduimall.widget.NestListView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * @describe 订单列表
 */
public class OrderListFrag extends BaseListFragment<OrderListPresenter, OrderListBean.ListBeanX, OrderAct>
        implements OrderListView<OrderListBean.ListBeanX>, OrderView, PayView {

    /**
     * Injected by OrderListFrag$$ViewInjector and handed to the base list fragment through
     * getRecyclerView.
     */
    @InjectView(R.id.recycle_view)
    PullToRefreshRecyclerView recycleView;
    /**
     * Returned by getLoadingTargetView as the area that loading and error states are shown over.
     */
    @InjectView(R.id.content_view)
    LinearLayout contentView;

    private OrderPresenter orderPresenter;
    private PayPresenter payPresenter;

    /**
     * Each holds the most recently opened dialog of its kind, so that dialog's own button handlers
     * can cancel it; every click replaces the field with a new dialog.
     */
    private DialogNotice cancelDialog, deleteDialog, finishDialog;
    /**
     * Kept in a field so onPaySuccess and onPayFailed can close it, even when the result arrives
     * through the broadcast receiver rather than from the click.
     */
    private DialogPay dialogPay;

    /**
     * Set only by registerMessageReceiver, so onDestroyView unregisters it only if logic() has
     * registered it.
     */
    private MessageReceiver mMessageReceiver;

    /**
     * True once a first-page request has been made; it turns later loads into REFRESH requests and
     * gates refreshList and onPaySuccess.
     */
    private boolean isLoad = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens until isCreate is set; after that, the first time the fragment is shown
        // it requests the first page, and each later showing requests a refresh, so switching away
        // and back reloads with REFRESH.
        if (isCreate && isVisibleToUser) {
            if (!isLoad) {
                getListData(BaseListPresenter.RequestMode.FIRST);
                isLoad = true;
            } else {
                getListData(BaseListPresenter.RequestMode.REFRESH);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_order_list;
    }

    @Override
    protected void fitDates(ViewHolder helper, final OrderListBean.ListBeanX item) {
        //设置商家名称
        helper.setText(R.id.txt_shop_name, item.getShopname())
                .setText(R.id.txt_count, "共" + item.getCount() + "件商品");

        //订单类型 1：现金订单、2：积分订单
        if (item.getOrdertype() == 1)
            helper.setText(R.id.txt_total_amount, "¥" + item.getAmount());
        else
            helper.setText(R.id.txt_total_amount, item.getAmount() + "积分");


        // Declared final because the click listener below captures it.
        final NestListView listViewProduct = helper.getView(R.id.list_view_product);
        final TextView btnRed = helper.getView(R.id.btn_red);
        final TextView btnBlack = helper.getView(R.id.btn_black);
        LinearLayout itemOrder = helper.getView(R.id.item_order);

        //订单点击,跳转订单详情页面
        itemOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order number travels under the key "order_no", the same key used for the
                // express, comment and refund screens.
                Intent intent = new Intent(mActivity, OrderDetailAct.class);
                intent.putExtra("order_no", item.getOrderno());
                startActivity(intent);
            }
        });
        //商品点击,跳转订单详情页面
        listViewProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, OrderDetailAct.class);
                intent.putExtra("order_no", item.getOrderno());
                startActivity(intent);
            }
        });

        //跳转商店
        helper.getView(R.id.to_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, ShopAct.class)
                        .putExtra("shop_id", item.getShopid()));
            }
        });

        //订单是否允许删除
        if (item.isdel())
            helper.setVisible(R.id.btn_delete, true);
        else
            helper.setVisible(R.id.btn_delete, false);

        //删除订单
        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹窗提示
                deleteDialog = new DialogNotice(mActivity);
                // A new dialog is built on each click and stored in deleteDialog, so the handlers
                // below close the same instance that is shown.
                deleteDialog
                        .setTitle("提示")
                        .setContent("是否删除该订单？")
                        .setLeftBtnText("否")
                        .setRightBtnText("删除订单")
                        .setOnClikcListener(new DialogNotice.OnClickListener() {
                            @Override
                            public void leftBtnClick(View view) {
                                deleteDialog.cancel();
                            }

                            @Override
                            public void rightBenClick(View view) {
                                // The delete request is sent with this row's order number, and the
                                // dialog closes at once without waiting for the result.
                                orderPresenter.orderDelete(item.getOrderno());
                                deleteDialog.cancel();
                            }
                        });
                deleteDialog.show();
            }
        });

        //显示商品
        listViewProduct.setAdapter(new CommonListAdapter<OrderListBean.ListBeanX.ListBean>(mActivity, item.getList(), R.layout.item_order_product) {
            // Each product line formats its price from the parent order's type, not the product's:
            // type 1 shows price, any other type shows integralprice.
            @Override
            public void convert(com.elvidex.tongduimall.base.baseAdapter.ViewHolder helper, OrderListBean.ListBeanX.ListBean list, int position) {
                helper.setText(R.id.txt_product_name, list.getTitle())
                        .setText(R.id.txt_count, "x" + list.getQuantity())
                        .setImageUrl(mActivity, R.id.img_product, list.getImgurl());
                //订单类型:1-现金 2-积分
                if (item.getOrdertype() == 1)
                    helper.setText(R.id.txt_price, "¥" + list.getPrice());
                else
                    helper.setText(R.id.txt_price, list.getIntegralprice() + "积分");
            }
        });

        //订单的不同状态,显示不同按钮
        btnRed.setVisibility(View.VISIBLE);
        // Both buttons are made visible again before the switch because holders are reused: a row
        // that hid a button for a completed order would otherwise keep it hidden when it is bound
        // to an order awaiting payment.
        btnBlack.setVisibility(View.VISIBLE);

        /*状态
         * 1:待支付
         * 14:已关闭(支付过期)
         * 2:待发货
         * 4:待收货
         * 6:已完成
         * 7:待评价
         * 8:待追评
         * 9:已完成
         * */
        switch (item.getOrderstate()) {
            // Awaiting payment: the red button opens the pay dialog with the order amount, and the
            // black button asks for confirmation and then cancels the order.
            case OrderStauts.STATUS_WAIT_PAY://待支付
                helper.setText(R.id.txt_order_status, "等待付款");
                btnRed.setText("立即付款");
                btnBlack.setText("取消订单");
                setOnCancelOrderListener(btnBlack, item.getOrderno());
                setOnPayOrderListener(btnRed, item.getOrderno(), item.getAmount());
                break;
            // Closed orders keep only the black button, which adds the same products to the cart
            // again.
            case OrderStauts.STATUS_IS_CLOSE://已关闭(支付过期)
                helper.setText(R.id.txt_order_status, "已关闭");
                btnRed.setVisibility(View.GONE);
                btnBlack.setText("再次购买");
                setBuyAgainListener(btnBlack, item);
                break;
            // Awaiting shipment: the black button is labelled cancel, but it opens the refund
            // screen with the order number and amount instead of calling orderCancel.
            case OrderStauts.STATUS_WAIT_SEND://待发货
                helper.setText(R.id.txt_order_status, "等待发货");
                btnRed.setVisibility(View.GONE);
                btnBlack.setText("取消订单");
                setRefundListener(btnBlack, item.getOrderno(), item.getAmount());
                break;
            // Awaiting receipt: the red button confirms receipt after a dialog, and the black
            // button opens the shipment tracking screen.
            case OrderStauts.STATUS_WAIT_RECEIVE://待收货
                helper.setText(R.id.txt_order_status, "等待收货");
                btnRed.setText("确认收货");
                btnBlack.setText("查看物流");
                setFinishOrderListener(btnRed, item.getOrderno());
                setExpressListener(btnBlack, item);
                break;
            // Completed orders show no action buttons.
            case OrderStauts.STATUS_COMPLETE://已完成
                helper.setText(R.id.txt_order_status, "已完成");
                btnBlack.setVisibility(View.GONE);
                btnRed.setVisibility(View.GONE);
                break;
            // The comment and follow-up-comment states wire the same two listeners; only the
            // labels differ, and CommentAct receives just the order number in both cases.
            case OrderStauts.STATUS_WAIT_COMMENT://待评价
                helper.setText(R.id.txt_order_status, "等待评价");
                btnRed.setText("评价");
                btnBlack.setText("再次购买");
                setBuyAgainListener(btnBlack, item);
                setCommentListener(btnRed, item.getOrderno());
                break;
            case OrderStauts.STATUS_IS_COMMENT://待追评
                helper.setText(R.id.txt_order_status, "等待追评");
                btnRed.setText("追评");
                btnBlack.setText("再次购买");
                setBuyAgainListener(btnBlack, item);
                setCommentListener(btnRed, item.getOrderno());
                break;
            // Shows the same status text as STATUS_COMPLETE but still offers buy-again.
            case OrderStauts.STATUS_IS_APPEND_COMMENT://已完成
                helper.setText(R.id.txt_order_status, "已完成");
                btnBlack.setText("再次购买");
                btnRed.setVisibility(View.GONE);
                setBuyAgainListener(btnBlack, item);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected PullToRefreshRecyclerView getRecyclerView() {
        // Supplies the injected view; it is non-null only between injection and the
        // ButterKnife.reset in onDestroyView.
        return recycleView;
    }

    @Override
    protected void setAllListener() {
    }

    //取消订单
    private void setOnCancelOrderListener(View view, final String orderno) {
        // Only the dialog's right button sends orderCancel for the captured order number; the left
        // button just closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog = new DialogNotice(mActivity);
                cancelDialog.setTitle("提示")
                        .setContent("是否取消该订单？")
                        .setLeftBtnText("否")
                        .setRightBtnText("取消订单")
                        .setOnClikcListener(new DialogNotice.OnClickListener() {
                            @Override
                            public void leftBtnClick(View view) {
                                cancelDialog.cancel();
                            }

                            @Override
                            public void rightBenClick(View view) {
                                orderPresenter.orderCancel(orderno);
                                cancelDialog.cancel();
                            }
                        });
                cancelDialog.show();
            }
        });
    }

    //支付
    private void setOnPayOrderListener(View view, final String orderno, final double amount) {
        // Each click builds a new DialogPay. Choosing WeChat or Alipay asks payPresenter for that
        // payment for the order, and the dialog stays open until the close button, onPaySuccess or
        // onPayFailed cancels it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPay = new DialogPay(mActivity);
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
                // The amount is always shown with the currency sign, because this listener is only
                // attached for orders awaiting payment.
                dialogPay.setPayText("¥" + amount);
                dialogPay.show();
            }
        });
    }

    //发起退货
    private void setRefundListener(View view, final String orderNo, final double amount) {
        // RefundAct receives the order number as "order_no" and the order amount as the double
        // extra "order_price".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, RefundAct.class);
                intent.putExtra("order_no", orderNo);
                intent.putExtra("order_price", amount);
                startActivity(intent);
            }
        });

    }

    //查看物流
    private void setExpressListener(View view, final OrderListBean.ListBeanX item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking is looked up by order number alone, read from the item when the button
                // is clicked.
                Intent intent = new Intent(mActivity, ExpressDetailAct.class);
                intent.putExtra("order_no", item.getOrderno());
                startActivity(intent);
            }
        });

    }

    //确认收货
    private void setFinishOrderListener(View view, final String orderNo) {
        // Receipt is confirmed only through the dialog's right button, which calls orderFinish and
        // then closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹窗 确认收货
                finishDialog = new DialogNotice(mActivity);
                finishDialog.setTitle("提示")
                        .setContent("是否确认收货？")
                        .setLeftBtnText("否")
                        .setRightBtnText("确认收货")
                        .setOnClikcListener(new DialogNotice.OnClickListener() {
                            @Override
                            public void leftBtnClick(View view) {
                                finishDialog.cancel();
                            }

                            @Override
                            public void rightBenClick(View view) {
                                orderPresenter.orderFinish(orderNo);

                                finishDialog.cancel();
                            }
                        });
                finishDialog.show();
            }
        });
    }

    //订单评论/追评
    private void setCommentListener(View view, final String orderNo) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order number is the only extra, so the same screen handles both first and
                // follow-up comments.
                startActivity(new Intent(mActivity, CommentAct.class)
                        .putExtra("order_no", orderNo)
                );
            }
        });
    }

    //再次购买
    private void setBuyAgainListener(View view, final OrderListBean.ListBeanX item) {
        // Converts every product of the order into a ProductBuyAgainBean and then makes a single
        // buyAgain call. Observable.from emits the list items in order and then completes, so
        // onNext fills the list before onCompleted hands it over; an order with two products gives
        // two beans and one call.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh list is made per click, so repeated clicks never add products twice to
                // the same request.
                final List<ProductBuyAgainBean> list = new ArrayList<>();
                Observable.from(item.getList()).subscribe(new Observer<OrderListBean.ListBeanX.ListBean>() {
                    @Override
                    public void onCompleted() {
                        orderPresenter.buyAgain(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(OrderListBean.ListBeanX.ListBean listBean) {
                        ProductBuyAgainBean p = new ProductBuyAgainBean();
                        p.setSkuid(listBean.getSkuid());
                        // Every entry is sent with isintegral 0, whatever the order's type.
                        p.setIsintegral(0);
                        p.setProductid(listBean.getProductid());
                        p.setQuantity(listBean.getQuantity());
                        list.add(p);
                    }
                });

            }
        });

    }

    @Override
    protected void logic() {
        super.logic();
        //订单类型  //当前fragmeng索引
        int orderStatus = getArguments().getInt("order_status", 0);
        int index = getArguments().getInt("frag_index", 0);

        // Both helper presenters and the order state must be set before any getListData call
        // below, so that the first request is already filtered by this fragment's status.
        payPresenter = new PayPresenter(this, mActivity);
        mPresenter.setOrderstate(orderStatus);
        orderPresenter = new OrderPresenter(this);

        // Loads immediately only for five fixed pairings of tab index and status, such as index 2
        // with STATUS_WAIT_SEND; any other fragment waits for setUserVisibleHint. Setting isLoad
        // here makes the next showing refresh instead of loading the first page again.
        if ((index == 0 && orderStatus == OrderStauts.STATUS_ALL)
                || (index == 1 && orderStatus == OrderStauts.STATUS_WAIT_PAY)
                || (index == 2 && orderStatus == OrderStauts.STATUS_WAIT_SEND)
                || (index == 3 && orderStatus == OrderStauts.STATUS_WAIT_RECEIVE)
                || (index == 4 && orderStatus == OrderStauts.STATUS_WAIT_COMMENT)) {
            getListData(BaseListPresenter.RequestMode.FIRST);
            isLoad = true;
        }

        //注册全局监听广播
        registerMessageReceiver();
    }

    /**
     * 注册全局监听广播
     */
    public void registerMessageReceiver() {
        // The filter takes the pay success, pay failure and order-refresh actions at priority
        // 1000. Because the registration passes Manifest.permission.JPUSH_MESSAGE as the broadcast
        // permission, only senders holding that permission reach the receiver.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.tongduimall.broadcast.paysuccess");
        filter.addAction("com.tongduimall.broadcast.payfailed");
        filter.addAction("com.tongduimall.broadcast.refresh_order_list");
        mActivity.registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.reset goes through the injector's reset, which nulls recycleView and
        // contentView after the view is gone.
        super.onDestroyView();
        ButterKnife.reset(this);
        if (mMessageReceiver != null) {
            // Unregistered here against the same activity it was registered on in logic().
            mActivity.unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    protected OrderListPresenter getChildPresenter() {
        // Called by the base fragment to create mPresenter, which logic() then configures with
        // setOrderstate.
        return new OrderListPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return contentView;
    }

    @Override
    protected void networkErrorClick(View view) {
        // A retry after a network error repeats the first-page request rather than a refresh.
        getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    public void onOrderDetailResult(OrderDetailBean orderDetailBean) {

    }

    @Override
    public void onOrderCancelSuccess() {
        // A cancelled order changes state, so the list is reloaded and a user-info refresh is
        // broadcast.
        refreshList();
    }

    @Override
    public void onOrderFinishSuccess() {
        // Same reload as after cancelling, since the confirmed order moves out of the receiving
        // state.
        refreshList();
    }

    @Override
    public void onAddToCartSuccess() {
        //跳转购物车
        startActivity(new Intent(mActivity, CartAct.class));
    }

    @Override
    public void onPaySuccess() {
        // dialogPay is still null if this fragment never opened a pay dialog, for example when the
        // success broadcast comes from elsewhere.
        if (dialogPay != null)
            dialogPay.cancel();
        // Before the first load nothing is refreshed and no user-info broadcast is sent, because
        // refreshList is skipped entirely.
        if (isLoad)
            refreshList();
    }

    @Override
    public void onPayFailed() {
        // A failed payment only closes the dialog; the list is not reloaded.
        if (dialogPay != null)
            dialogPay.cancel();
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

    //接收全局监听广播
    public class MessageReceiver extends BroadcastReceiver {
        /**
         * Sends each registered action to the same handlers the presenters call, so a payment
         * finished on another screen closes this fragment's dialog and refreshes its list.
         */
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
                case "com.tongduimall.broadcast.refresh_order_list":
                    refreshList();
                    break;
            }
        }
    }

    /**
     * Can be called by presenter callbacks and by the receiver.
     */
    public void refreshList() {
        // Before the first load, no REFRESH request is made, but the user-info broadcast below is
        // still sent.
        if (isLoad)
            getListData(BaseListPresenter.RequestMode.REFRESH);
        // Sent on every call, so other receivers of this action update the user's info whenever
        // the order list changes.
        mActivity.sendBroadcast(new Intent("com.tongduimall.broadcast.refreshuserinfo"));
    }
}
