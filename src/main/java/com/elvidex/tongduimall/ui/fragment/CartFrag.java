/*
 * Shows the shopping cart as expandable shop groups and keeps a per-item selection map in the
 * adapter that drives totals and actions. Data arrives through onCartListResult, which refills the
 * list shared with the adapter and, for flag 1, resets every selection to unchecked. updateCart
 * then recounts price, points, quantity and the selected cart ids. Checkout and delete read those
 * ids, so updateCart has to run after every selection change. Quantity edits and deletes go
 * through CartPresenter and return as a reload: flag 2 keeps the selections and flag 1 clears
 * them.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.adapter.CartAdapter;
import com.elvidex.tongduimall.base.baseFragment.BaseFragment;
import com.elvidex.tongduimall.menum.SubmitType;
import com.elvidex.tongduimall.model.CartBean;
import com.elvidex.tongduimall.model.CartChildBean;
import com.elvidex.tongduimall.presenter.CartPresenter;
import com.elvidex.tongduimall.ui.activity.OrderConfirmAct;
import com.elvidex.tongduimall.ui.activity.ProductListAct;
import com.elvidex.tongduimall.utils.ArithUtils;
import com.elvidex.tongduimall.view.CartView;
import com.elvidex.tongduimall.widget.DialogCartSel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 购物车类
 */
public class CartFrag extends BaseFragment<CartPresenter, MainActivity>
        implements CartView {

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
    @InjectView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @InjectView(R.id.txt_total_integral)
    TextView txtTotalIntegral;


    /**
     * 1 is browse mode, with totals and checkout visible; 2 is edit mode, with delete visible.
     * changeMode switches between them.
     */
    private int currentMode = 1;
    private CartAdapter adapter;
    /**
     * The same list object is handed to CartAdapter, so it is refilled in place and never
     * replaced.
     */
    private List<CartChildBean> list;
    /**
     * 选中项的购物车id
     */
    private List<Integer> ids;
    private DialogCartSel dialogCartSel;
    /**
     * Filled by toSubmit from the selected ids: items priced in points (isintegral 1) go to
     * pointIds, all others to normalIds.
     */
    private List<Integer> pointIds;
    private List<Integer> normalIds;


    public static CartFrag newInstance() {
        return new CartFrag();
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_cart;
    }


    @Override
    protected void initViews() {
        super.initViews();

        swipeRefresh.setColorSchemeResources(R.color.color_red);
        listView.setGroupIndicator(null);
        list = new ArrayList<>();
        adapter = new CartAdapter(list);
        listView.setAdapter(adapter);
    }


    @Override
    protected void setAllListener() {

        // Consuming the group click stops the user from collapsing a shop; onCartListResult
        // expands every group after each load.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });


        adapter.setOnGroupCheckedBoxClickListener(new CartAdapter.OnGroupCheckedBoxClickListener() {
            @Override
            public void onClick(int groupPosition, boolean isChecked) {

                // isChecked is the group's state before the click: a checked group has all its
                // items cleared, an unchecked one has all of them selected.
                if (isChecked) {
                    for (int i = 0; i < list.get(groupPosition).getList().size(); i++) {
                        adapter.getIsSelected().get(groupPosition).put(i, false);
                    }
                } else {
                    for (int i = 0; i < list.get(groupPosition).getList().size(); i++) {
                        adapter.getIsSelected().get(groupPosition).put(i, true);
                    }
                }
                // Totals are recounted before the redraw so the footer and the select-all box
                // match the new map.
                updateCart();
                adapter.notifyDataSetChanged();
            }
        });


        adapter.setOnChildCheckedBoxClickListener(new CartAdapter.OnChildCheckedBoxClickListener() {
            @Override
            public void onClick(int groupPosition, int childPosition, boolean isChecked) {
                // Here too the flag is the old state, so the item's entry is flipped.
                if (isChecked) {
                    adapter.getIsSelected().get(groupPosition).put(childPosition, false);
                } else {
                    adapter.getIsSelected().get(groupPosition).put(childPosition, true);
                }

                updateCart();

                adapter.notifyDataSetChanged();
            }
        });

        /*数量改变*/
        adapter.setOnProductCountChangeListener(new CartAdapter.OnProductCountChangeListener() {
            @Override
            public void onPlusClick(int groupPosition, int childPosition) {
                // This handler leaves the bean unchanged and only asks the presenter for the new
                // count. For example, quantity 2 becomes a request for 3, and the updated count
                // comes back with the reload that onUpdateSuccess triggers.
                CartChildBean.ListBean listBean = list.get(groupPosition).getList().get(childPosition);
                int quantity = listBean.getQuantity();
                quantity++;
                mPresenter.updateCart(listBean.getId(), quantity);
            }

            @Override
            public void onReduceClick(int groupPosition, int childPosition) {
                CartChildBean.ListBean listBean = list.get(groupPosition).getList().get(childPosition);
                int quantity = listBean.getQuantity();
                // The count never goes below 1 from here; removing an item goes through deleteCart
                // instead.
                if (quantity == 1) {
                    return;
                }
                quantity--;
                mPresenter.updateCart(listBean.getId(), quantity);

            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh reloads with flag 1, which clears all selections.
                mPresenter.getCartList(1);
            }
        });
    }


    /**
     * 给checkbox赋值，并更新价格
     */
    private void updateCart() {
        // Walks every group map. Any unchecked entry makes allSelected false. A checked one adds
        // its id to ids, its quantity to selCount, and its cost to either the points total
        // (isintegral 1) or the money total. Example: a money item at 12.5 with quantity 2 and a
        // points item at 100 with quantity 1 give price 25, totalIntegral 100 and selCount 3.
        boolean allSelected = true;

        List<HashMap<Integer, Boolean>> map = adapter.getIsSelected();
        double totalIntegral = 0;//积分总数
        double price = 0;//价格总数
        int selCount = 0;
        ids.clear();
        for (int i = 0; i < map.size(); i++) {
            HashMap<Integer, Boolean> hashMap = map.get(i);
            Iterator<Map.Entry<Integer, Boolean>> iterable = hashMap.entrySet().iterator();

            while (iterable.hasNext()) {

                Map.Entry<Integer, Boolean> next = iterable.next();
                Boolean bool = next.getValue();
                Integer key = next.getKey();
                if (!bool) {
                    allSelected = false;
                } else {
                    // Keys are child positions 0 to n-1 as built in onCartListResult, so a key
                    // indexes the group's item list directly.
                    CartChildBean.ListBean listBean = list.get(i).getList().get(key);

                    selCount += listBean.getQuantity();
                    if (listBean.getIsintegral() == 1) {
                        totalIntegral += listBean.getIntegralprice() * listBean.getQuantity();
                    } else {
                        price += listBean.getPrice() * listBean.getQuantity();
                    }
                    ids.add(listBean.getId());
                }
            }
        }
        // With no groups the loop never runs, so the select-all box is forced off instead of
        // reading as all selected.
        if (map.size() == 0) {
            allSelected = false;
        }
        if (price > 0) {
            txtTotalPrice.setText(ArithUtils.round(price, 2) + "元");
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


        // 未选中任何商品时显示0元
        if (price == 0 && totalIntegral == 0) {
            // Reached only when both totals are zero and both views were hidden above; a
            // points-only selection leaves the price line hidden.
            txtTotalPrice.setText(ArithUtils.round(price, 2) + "元");
            txtTotalPrice.setVisibility(View.VISIBLE);
        }


        if (selCount > 0) {
            btnSubmit.setText("去结算(" + selCount + "件)");
        } else {
            btnSubmit.setText("去结算");
        }
        allCheckBox.setChecked(allSelected);
    }


    /**
     * 全选
     */
    @OnClick(R.id.item_all_checkbox)
    public void allChecked() {
        // The box is toggled first and its new state is copied to every entry, so clicking while
        // everything is selected clears it all.
        allCheckBox.toggle();
        List<HashMap<Integer, Boolean>> hashMapList = adapter.getIsSelected();
        for (int i = 0; i < hashMapList.size(); i++) {
            // z counts up to the map size, which matches because keys run from 0 to size - 1.
            for (int z = 0; z < hashMapList.get(i).size(); z++) {
                if (!allCheckBox.isChecked()) {
                    adapter.getIsSelected().get(i).put(z, false);
                } else {
                    adapter.getIsSelected().get(i).put(z, true);
                }
            }
        }

        adapter.notifyDataSetChanged();
        updateCart();
    }


    /**
     * 去列表
     */
    @OnClick(R.id.to_product_list)
    public void toProductList() {
        startActivity(new Intent(mActivity, ProductListAct.class));
    }

    @OnClick(R.id.txt_right)
    public void changeMode() {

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

    @OnClick(R.id.btn_submit)
    public void toSubmit() {
        // With nothing selected there is nothing to check out.
        if (ids.size() == 0) return;

        pointIds = new ArrayList<>();
        normalIds = new ArrayList<>();

        // Observable.from without a scheduler emits synchronously, so both lists are complete
        // before the size check below. Each selected id is matched against every item in every
        // shop.
        Observable.from(ids).subscribe(new Action1<Integer>() {
            @Override
            public void call(final Integer integer) {
                Observable.from(list)
                        .flatMap(new Func1<CartChildBean, Observable<CartChildBean.ListBean>>() {
                            @Override
                            public Observable<CartChildBean.ListBean> call(CartChildBean shopBean) {
                                return Observable.from(shopBean.getList());
                            }
                        })
                        .filter(new Func1<CartChildBean.ListBean, Boolean>() {
                            @Override
                            public Boolean call(CartChildBean.ListBean productBean) {
                                return productBean.getId() == integer;
                            }
                        })
                        .subscribe(new Action1<CartChildBean.ListBean>() {
                            @Override
                            public void call(CartChildBean.ListBean productBean) {
                                if (productBean.getIsintegral() == 1) {
                                    pointIds.add(productBean.getId());
                                } else {
                                    normalIds.add(productBean.getId());
                                }
                            }
                        });
            }
        });


        /*选择的商品中有积分又有普通商品，由于两个不能一起购买*/
        if (pointIds.size() > 0 && normalIds.size() > 0) {

            // A mixed selection opens a dialog that shows each count. Its right button submits
            // only the chosen kind, and its left button just closes it.
            dialogCartSel = new DialogCartSel(mActivity);
            dialogCartSel.setTxtIntegralCount(pointIds.size() + "件")
                    .setTxtNormalCount(normalIds.size() + "件")
                    .setOnClikcListener(new DialogCartSel.OnClickListener() {
                        @Override
                        public void leftBtnClick(View view) {
                            dialogCartSel.cancel();
                        }

                        @Override
                        public void rightBenClick(View view, int type) {
                            switch (type) {
                                case DialogCartSel.CheckOutType.NORMAL:
                                    submitOrder(normalIds);
                                    break;
                                case DialogCartSel.CheckOutType.INTEGRAL:
                                    submitOrder(pointIds);
                                    break;
                            }

                            dialogCartSel.cancel();
                        }
                    });

            dialogCartSel.show();

        } else {
            // All selected items are one kind, so the whole selection is submitted.
            submitOrder(ids);
        }
    }


    /**
     * Needs a non-empty list, which each caller guarantees. For example, ids 5 and 9 build "5,9,"
     * and the last comma is then cut to give "5,9".
     */
    private void submitOrder(List<Integer> ids) {
        StringBuilder cartIds = new StringBuilder();

        for (int i = 0; i < ids.size(); i++) {
            cartIds.append(ids.get(i)).append(",");
        }

        Intent intent = new Intent(mActivity, OrderConfirmAct.class);
        intent.putExtra("submit_type", SubmitType.BUY_FROM_CART);//设置为购物车标志
        intent.putExtra("cart_ids", cartIds.toString().substring(0, cartIds.length() - 1));//末尾有逗号,截取一下
        startActivity(intent);
    }


    /*删除商品*/
    @OnClick(R.id.btn_delete)
    public void deleteCart() {
        // Deleting needs at least one selected item.
        if (ids.size() == 0) return;

        int[] intIds = new int[ids.size()];

        for (int i = 0; i < ids.size(); i++) {
            intIds[i] = ids.get(i);
        }
        // The presenter reports back through onDeleteSuccess, which reloads with flag 1 and so
        // clears all selections.
        mPresenter.deleteCart(intIds);

    }


    @Override
    protected void logic() {
        super.logic();

        // ids must exist before the first load, because onCartListResult ends with updateCart,
        // which clears and refills it.
        ids = new ArrayList<>();

        mPresenter.getCartList(1);
    }


    public void getCartList() {
        mPresenter.getCartList(1);
    }


    @Override
    protected CartPresenter getChildPresenter() {
        return new CartPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // contentView is given to the base class as the loading target.
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // A retry after a network error reloads with flag 1, starting with nothing selected.
        mPresenter.getCartList(1);
    }


    @Override
    public void onAddCartSuccess() {

    }

    @Override
    public void onUpdateSuccess() {
        // Flag 2 reloads without rebuilding the selection map, so checked items stay checked after
        // a quantity change.
        mPresenter.getCartList(2);

    }

    @Override
    public void onDeleteSuccess() {

        mPresenter.getCartList(1);

    }

    @Override
    public void onCartInfoResult(CartBean bean) {
    }

    @Override
    public void onCartListResult(List<CartChildBean> list, int flag) {
        // Copied into the existing list so the adapter, which holds this same object, sees the new
        // data.
        this.list.clear();
        this.list.addAll(list);

        if (this.list.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
        }

        // Flag 1 builds one map per shop with every item unchecked; other flags keep the existing
        // map, keyed by the same positions.
        if (flag == 1) {
            List<HashMap<Integer, Boolean>> isSelected = new ArrayList<>();

            for (int i = 0; i < this.list.size(); i++) {
                CartChildBean shopBean = this.list.get(i);
                HashMap<Integer, Boolean> singleMap = new HashMap<>();

                for (int s = 0; s < shopBean.getList().size(); s++) {
                    singleMap.put(s, false);
                }
                isSelected.add(singleMap);
            }
            adapter.setIsSelected(isSelected);
        }
        adapter.notifyDataSetChanged();
        // Every group is expanded after each load, since tapping a group can neither open nor
        // collapse it.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        updateCart();
    }

    @Override
    public void onRefreshCartComplete() {
        // Stops the pull-refresh spinner only when one is running.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

}
