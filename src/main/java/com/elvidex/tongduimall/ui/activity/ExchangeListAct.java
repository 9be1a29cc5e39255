/*
 * Lists exchange requests and links each one to its detail or send page. initViews builds the
 * adapter over a list kept for the activity's life, and logic requests the data through
 * ExchangePresenter and registers a receiver. onExChangeListResult refills that list and redraws
 * it. A refresh broadcast, or a retry after a network error, fetches the whole list again.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.elvidex.tongduimall.Manifest;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.model.ExchangeDetailBean;
import com.elvidex.tongduimall.model.ExchangeListBean;
import com.elvidex.tongduimall.model.SendPageBean;
import com.elvidex.tongduimall.presenter.ExchangePresenter;
import com.elvidex.tongduimall.view.ExchangeView;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

public class ExchangeListAct extends BaseActivity<ExchangePresenter> implements ExchangeView {
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.list_view)
    ListView listView;
    private CommonListAdapter<ExchangeListBean> adapter;
    /**
     * Backing list given to the adapter; later results are copied into this same instance rather
     * than replacing it.
     */
    private List<ExchangeListBean> list;

    private MessageReceiver mMessageReceiver;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        list = new ArrayList<>();
        adapter = new CommonListAdapter<ExchangeListBean>(this,
                list, R.layout.item_exchagne_list) {
            @Override
            public void convert(ViewHolder helper, final ExchangeListBean item, int position) {
                helper.setText(R.id.txt_shop_name, item.getShopname())
                        .setText(R.id.txt_order_status, item.getStatus())
                        .setText(R.id.txt_order_status_str, item.getStatustext())
                        .setText(R.id.btn_red, item.getButtontext());

                ExchangeListBean.ProductinfoBean productinfo = item.getProductinfo();
                helper.setText(R.id.txt_product_name, productinfo.getTitle())
                        .setText(R.id.txt_sku_info, productinfo.getSku())
                        .setText(R.id.txt_price, "¥" + productinfo.getSaleprice())
                        .setImageUrl(ExchangeListAct.this, R.id.img_product, productinfo.getPic());

                // The listener is set again on every convert call, so a recycled row always acts
                // for the item it now shows.
                helper.getView(R.id.btn_red).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A button status of 2 opens ExchangeSendAct and any other value opens
                        // ExchangeDetailAct; both get the item id under intent_value.
                        if (item.getButtonstatus() == 2)
                            startActivity(new Intent(ExchangeListAct.this, ExchangeSendAct.class)
                                    .putExtra("intent_value", item.getId()));
                        else
                            startActivity(new Intent(ExchangeListAct.this, ExchangeDetailAct.class)
                                    .putExtra("intent_value", item.getId()));
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping elsewhere on a row always opens the detail page, whatever the button
                // status. The position indexes list directly because no header views are added
                // here.
                startActivity(new Intent(ExchangeListAct.this, ExchangeDetailAct.class)
                        .putExtra("intent_value", list.get(position).getId()));
            }
        });
    }

    @Override
    protected void logic() {
        super.logic();
        mPresenter.getExchangeList();
        registerMessageReceiver();
    }

    /**
     * Each call registers a new receiver into mMessageReceiver. Only logic calls it, and onDestroy
     * unregisters the one stored.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The priority of 1000 and the Manifest permission match the detail screen's registration,
        // so the same broadcast can refresh both screens while they exist.
        filter.setPriority(1000);
        filter.addAction("com.tongduimall.broadcast.refresh_exchange");
        registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if the activity is destroyed before logic ran; unregistering a receiver that
        // was never registered would throw.
        if (mMessageReceiver != null)
            unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected ExchangePresenter getChildPresenter() {
        return new ExchangePresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return listView;
    }

    @Override
    protected void networkErrorClick(View v) {
        mPresenter.getExchangeList();
    }

    @Override
    public void onSubmitExchangeSuccess() {

    }

    @Override
    public void onExChangeListResult(List<ExchangeListBean> list) {
        // Refilling the instance the adapter was built with and then notifying redraws the rows;
        // an empty result leaves an empty list.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onExchangeDetailResult(ExchangeDetailBean detailBean) {

    }

    @Override
    public void onExchangeSendInfoResult(SendPageBean sendPageBean) {

    }

    @Override
    public void onExchangeSendSuccess() {

    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Refetches the whole list on the refresh action; other actions are ignored.
            switch (action) {
                case "com.tongduimall.broadcast.refresh_exchange":
                    mPresenter.getExchangeList();
                    break;
            }
        }
    }
}
