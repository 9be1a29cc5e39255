/*
 * Shows the shopping cart as an expandable list of groups, each holding item rows, with totals,
 * select-all, an edit/delete mode and checkout. The presenter loads the cart and reports through
 * onCartListResult. The adapter keeps one map per group from child index to checked state. After
 * every change, updateCart recomputes the money total, the points total, the item count and the
 * ids list from those maps. Checkout splits the selected ids into points items and normal items
 * before opening order confirmation, while quantity changes, deletes and broadcasts trigger
 * reloads of type 1 (checks reset) or type 2 (checks kept).
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.Manifest;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.adapter.CartAdapter;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.menum.SubmitType;
import com.elvidex.tongduimall.model.CartBean;
import com.elvidex.tongduimall.model.CartChildBean;
import com.elvidex.tongduimall.presenter.CartPresenter;
import com.elvidex.tongduimall.utils.ArithUtils;
import com.elvidex.tongduimall.view.CartView;
import com.elvidex.tongduimall.widget.DialogCartSel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 购物车
 */
public class CartAct extends BaseActivity<CartPresenter> implements CartView {

    @InjectView(R.id.list_view)
    ExpandableListView listView;
    @InjectView(R.id.all_check_box)
    CheckBox allCheckBox;

    @InjectView(R.id.content_view)
    LinearLayout contentView;

    @InjectView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @InjectView(R.id.txt_right)
    TextView txtRight;
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @InjectView(R.id.item_price)
    LinearLayout itemPrice;
    @InjectView(R.id.btn_delete)
    TextView btnDelete;
    @InjectView(R.id.btn_submit)
    TextView btnSubmit;
    @InjectView(R.id.btn_back)
    ImageView btnBack;
    @InjectView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @InjectView(R.id.txt_total_integral)
    TextView txtTotalIntegral;

    private int currentMode = 1;//当前的模式 1：编辑，2：删除
    private List<CartChildBean> list;//所有的购物车列表
    /**
     * Rebuilt from scratch by updateCart, so it reflects the checks as of the last recompute;
     * toSubmit and deleteCart read it directly.
     */
    private List<Integer> ids;//当前勾选的购物车ID
    private CartAdapter adapter;//列表
    private boolean isGroup = true;
    private MessageReceiver mMessageReceiver;//广播
    private DialogCartSel dialogCartSel;//选择提交订单类型
    /**
     * Filled by toSubmit with the selected ids of points items and of normal items, and recreated
     * on each checkout attempt.
     */
    private List<Integer> pointIds;
    private List<Integer> normalIds;

    @Override
    protected int getLayout() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefresh.setColorSchemeResources(R.color.color_red);
        //设置adapter
        listView.setGroupIndicator(null);
        // The adapter holds this same list instance, so onCartListResult refills it in place
        // rather than replacing it.
        list = new ArrayList<>();
        adapter = new CartAdapter(list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setAllListener() {
        //返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置分组不能点击
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so groups cannot be collapsed and stay
                // expanded after each load.
                return true;
            }
        });
        //店铺选择单击事件
        adapter.setOnGroupCheckedBoxClickListener(new CartAdapter.OnGroupCheckedBoxClickListener() {
            @Override
            public void onClick(int groupPosition, boolean isChecked) {
                // isChecked is the state before the click, so the group is inverted: a checked
                // group clears every child, and an unchecked one checks every child.
                if (isChecked) {
                    for (int i = 0; i < list.get(groupPosition).getList().size(); i++) {
                        adapter.getIsSelected().get(groupPosition).put(i, false);
                    }
                } else {
                    for (int i = 0; i < list.get(groupPosition).getList().size(); i++) {
                        adapter.getIsSelected().get(groupPosition).put(i, true);
                    }
                }
                updateCart();
                adapter.notifyDataSetChanged();
            }
        });
        //产品清单单击事件
        adapter.setOnChildCheckedBoxClickListener(new CartAdapter.OnChildCheckedBoxClickListener() {
            @Override
            public void onClick(int groupPosition, int childPosition, boolean isChecked) {
                // Same inversion as for a group, applied to a single item.
                if (isChecked) {
                    adapter.getIsSelected().get(groupPosition).put(childPosition, false);
                } else {
                    adapter.getIsSelected().get(groupPosition).put(childPosition, true);
                }
                updateCart();
                adapter.notifyDataSetChanged();
            }
        });
        //产品列表数值变化监听
        adapter.setOnProductCountChangeListener(new CartAdapter.OnProductCountChangeListener() {
            @Override
            public void onPlusClick(int groupPosition, int childPosition) {
                CartChildBean.ListBean listBean = list.get(groupPosition).getList().get(childPosition);
                int count = listBean.getQuantity();
                count++;
                // Only the server is asked to change the quantity here; the new value appears
                // after onUpdateSuccess reloads with type 2.
                mPresenter.updateCart(listBean.getId(), count);
            }

            @Override
            public void onReduceClick(int groupPosition, int childPosition) {
                CartChildBean.ListBean listBean = list.get(groupPosition).getList().get(childPosition);
                int count = listBean.getQuantity();
                // A quantity of 1 is the floor, so reducing further does nothing and the item can
                // only be removed with delete.
                if (count == 1) {
                    return;
                }
                count--;
                mPresenter.updateCart(listBean.getId(), count);
            }
        });
        //下拉刷新监听
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A type 1 reload resets every check to false.
                mPresenter.getCartList(1);
            }
        });
    }

    /**
     * 更新购物车总价格
     */
    private void updateCart() {
        // Walks every group's check map, where a key is the child index within list.get(i), so the
        // maps must match the shape of list. Example: checked items at 12.5 x 2 and 3 x 1, plus a
        // points item at 100 x 1, give totalPrice 28, totalIntegral 100, totalCount 4 and three
        // ids.
        boolean allIsChecked = true;
        List<HashMap<Integer, Boolean>> isSelected = adapter.getIsSelected();
        int totalCount = 0;
        double totalPrice = 0;
        double totalIntegral = 0;

        ids.clear();

        for (int i = 0; i < isSelected.size(); i++) {
            HashMap<Integer, Boolean> hashMap = isSelected.get(i);
            for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
                Boolean value = entry.getValue();
                Integer key = entry.getKey();
                if (!value) {//还有未勾选的，全选按钮变成未选中
                    allIsChecked = false;
                    continue;
                }
                CartChildBean.ListBean listBean = list.get(i).getList().get(key);
                totalCount += listBean.getQuantity();
                if (listBean.getIsintegral() == 1) {//积分物品
                    totalIntegral += listBean.getIntegralprice() * listBean.getQuantity();
                } else {
                    totalPrice += listBean.getPrice() * listBean.getQuantity();
                }
                ids.add(listBean.getId());
            }
        }

        // An empty cart has no unchecked entries, so without this the select-all box would show
        // checked.
        if (isSelected.size() == 0) {
            allIsChecked = false;
        }

        if (totalPrice > 0) {
            txtTotalPrice.setText(ArithUtils.round(totalPrice, 2) + "元");
            txtTotalPrice.setVisibility(View.VISIBLE);
        } else {
            txtTotalPrice.setVisibility(View.GONE);
        }

        if (totalIntegral > 0) {
            txtTotalIntegral.setVisibility(View.VISIBLE);
            txtTotalIntegral.setText(ArithUtils.round(totalIntegral, 2) + "积分");
        } else {
            txtTotalIntegral.setVisibility(View.GONE);
        }

        // With nothing selected both labels would be hidden; this shows the money label at zero
        // instead.
        if (totalPrice == 0 && totalIntegral == 0) {
            txtTotalPrice.setText(ArithUtils.round(totalPrice, 2) + "元");
            txtTotalPrice.setVisibility(View.VISIBLE);
        }

        if (totalCount > 0) {
            btnSubmit.setText("去结算(" + totalCount + "件)");
        } else {
            btnSubmit.setText("去结算");
        }
        //全选按钮事件
        allCheckBox.setChecked(allIsChecked);
    }

    @OnClick(R.id.item_all_checkbox)
    public void allChecked() {
        // Toggles first and then copies the new state to every child, so the box decides the
        // result regardless of the children's current mix. j runs over 0..size-1, matching the
        // keys onCartListResult builds.
        allCheckBox.toggle();
        List<HashMap<Integer, Boolean>> isSelected = adapter.getIsSelected();
        for (int i = 0; i < isSelected.size(); i++) {
            for (int j = 0; j < isSelected.get(i).size(); j++) {
                if (!allCheckBox.isChecked()) {
                    adapter.getIsSelected().get(i).put(j, false);
                } else {
                    adapter.getIsSelected().get(i).put(j, true);
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateCart();
    }

    /**
     * 修改状态
     */
    @OnClick(R.id.txt_right)
    public void changeMode() {
        // Mode 2 hides the price bar and checkout and shows delete. The selection is kept across
        // both modes, so delete acts on the same ids that checkout would use.
        switch (currentMode) {
            case 1:
                txtRight.setText("完成");
                currentMode = 2;
                itemPrice.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);
                break;
            case 2:
                txtRight.setText("编辑");
                currentMode = 1;
                itemPrice.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 去结算
     */
    @OnClick(R.id.btn_submit)
    public void toSubmit() {
        // With nothing selected there is no order page to open.
        if (ids.size() == 0) {
            return;
        }
        pointIds = new ArrayList<>();
        normalIds = new ArrayList<>();
        // Observable.from with no scheduler emits synchronously, so pointIds and normalIds are
        // filled before the size check below. For each selected id the whole cart is flattened and
        // searched, so an id matching no item is dropped.
        Observable.from(ids)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(final Integer integer) {
                        Observable.from(list)
                                .flatMap(new Func1<CartChildBean, Observable<CartChildBean.ListBean>>() {
                                    @Override
                                    public Observable<CartChildBean.ListBean> call(CartChildBean cartChildBean) {
                                        return Observable.from(cartChildBean.getList());
                                    }
                                })
                                .filter(new Func1<CartChildBean.ListBean, Boolean>() {
                                    @Override
                                    public Boolean call(CartChildBean.ListBean listBean) {
                                        return listBean.getId() == integer;
                                    }
                                })
                                .subscribe(new Action1<CartChildBean.ListBean>() {
                                    @Override
                                    public void call(CartChildBean.ListBean listBean) {
                                        if (listBean.getIsintegral() == 1) {
                                            pointIds.add(listBean.getId());
                                        } else {
                                            normalIds.add(listBean.getId());
                                        }
                                    }
                                });
                    }
                });
        // With both kinds present, the dialog asks which set to submit, type 1 for normal items
        // and type 2 for points items. Otherwise all selected ids go together in one order.
        if (pointIds.size() > 0 && normalIds.size() > 0) {
            dialogCartSel = new DialogCartSel(this);
            dialogCartSel.setTxtIntegralCount(pointIds.size() + "件").setTxtNormalCount(normalIds.size() + "件").setOnClikcListener(new DialogCartSel.OnClickListener() {
                @Override
                public void leftBtnClick(View view) {
                    dialogCartSel.cancel();
                }

                @Override
                public void rightBenClick(View view, int type) {
                    switch (type) {
                        case 1:
                            submitOrder(normalIds);
                            break;
                        case 2:
                            submitOrder(pointIds);
                            break;
                    }
                    dialogCartSel.cancel();
                }
            });
            dialogCartSel.show();
        } else {
            submitOrder(ids);
        }
    }

    /**
     * 去全部商品展示
     */
    @OnClick(R.id.to_product_list)
    public void toProductList() {
        startActivity(new Intent(this, ProductListAct.class));
    }

    /**
     * 去订单确认页
     */
    private void submitOrder(List<Integer> ids) {
        // Callers pass a non-empty list, which the trailing-comma trim below needs: toSubmit
        // returns on empty ids, and the dialog only appears when both lists have items. Example:
        // [5, 9] builds "5,9," and sends "5,9".
        StringBuilder cartIds = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            cartIds.append(ids.get(i)).append(",");
        }
        Intent intent = new Intent(this, OrderConfirmAct.class);
        intent.putExtra("submit_type", SubmitType.BUY_FROM_CART);
        intent.putExtra("cart_ids", cartIds.toString().substring(0, cartIds.length() - 1));
        startActivity(intent);
    }

    /**
     * 批量删除
     */
    @OnClick(R.id.btn_delete)
    public void deleteCart() {
        if (ids.size() == 0) {
            return;
        }
        // The presenter takes a primitive array, so the boxed ids are copied into one.
        int[] deleteIds = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            deleteIds[i] = ids.get(i);
        }
        mPresenter.deleteCart(deleteIds);
    }

    @Override
    protected void logic() {
        super.logic();
        // Must exist before the first result reaches updateCart, which clears and refills it.
        ids = new ArrayList<>();
        mPresenter.getCartList(1);
        registerMessageReceiver();
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new CartAct.MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Passing the permission means only senders holding it can deliver to this receiver.
        filter.setPriority(1000);
        filter.addAction("com.tongduimall.broadcast.refreshusercart");
        registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.tongduimall.broadcast.refreshusercart":
                    // After a quantity change this screen has already reloaded with type 2, which
                    // keeps the checks; a type 1 reload here would clear them.
                    if (!intent.getBooleanExtra("keep_checked", false)) {
                        mPresenter.getCartList(1);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before logic registered the receiver.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    protected CartPresenter getChildPresenter() {
        return new CartPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // Retries with type 1, so any checks are reset.
        mPresenter.getCartList(1);
    }

    @Override
    public void onAddCartSuccess() {
        //加入购物车成功，此时无需处理
    }

    @Override
    public void onDeleteSuccess() {
        //删除购物车成功，后续操作
        mPresenter.getCartList(1);
        // The broadcast carries no keep_checked flag, so if it reaches this screen's own receiver,
        // a second type 1 reload follows.
        sendBroadcast(new Intent("com.tongduimall.broadcast.refreshusercart"));
    }

    @Override
    public void onUpdateSuccess() {
        //更新购物车成功
        mPresenter.getCartList(2);
        // The keep_checked flag stops MessageReceiver from following this type 2 reload with a
        // type 1 reload that would clear the checks.
        sendBroadcast(new Intent("com.tongduimall.broadcast.refreshusercart").putExtra("keep_checked", true));
    }

    @Override
    public void onRefreshCartComplete() {
        // Runs after any load, and stops the spinner only when a pull-to-refresh started it.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCartListResult(List<CartChildBean> cartList, int cartType) {
        //初始化购物车列表
        list.clear();
        // Refilling in place keeps the adapter pointing at the same list.
        list.addAll(cartList);

        if (list.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
        }

        // Type 1 resets every child to unchecked. Type 2 keeps the previous maps, which are
        // index-based and stay correct only while the groups and their item counts are unchanged.
        if (cartType == 1) {
            List<HashMap<Integer, Boolean>> isSelected = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CartChildBean shopsBean = list.get(i);
                HashMap<Integer, Boolean> map = new HashMap<>();
                for (int j = 0; j < shopsBean.getList().size(); j++) {
                    map.put(j, false);
                }
                isSelected.add(map);
            }
            adapter.setIsSelected(isSelected);
        }
        adapter.notifyDataSetChanged();
        //设置ExpandableListView的二级列表默认全部展开
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        //更新总价格
        updateCart();
    }

    @Override
    public void onCartInfoResult(CartBean cartBean) {
        //不需要进行任何处理
    }
}
