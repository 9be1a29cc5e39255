/*
 * Lists the saved addresses and lets the user add, edit or delete one, set a default, or, in pick
 * mode, return one to the caller. The list field backs the adapter: onAddressListResult refills it
 * in place and notifies the adapter. Every change path (set default, delete, or a RESULT_OK from
 * AddressEditAct) ends by asking the presenter for the whole list again instead of patching rows
 * locally. logic reads the mode from the intent_value extra and starts the first load.
 */
package com.elvidex.tongduimall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.Constants;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.model.AddressBean;
import com.elvidex.tongduimall.model.RegionBean;
import com.elvidex.tongduimall.presenter.AddressPresenter;
import com.elvidex.tongduimall.view.AddressView;
import com.elvidex.tongduimall.widget.DialogNotice;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

public class AddressListAct extends BaseActivity<AddressPresenter> implements AddressView {

    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.content_view)
    LinearLayout contentView;
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.to_edit_address)
    TextView toEditAddress;
    @InjectView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private CommonListAdapter<AddressBean> adapter;
    private List<AddressBean> list;
    private int type;
    private DialogNotice dialogNotice;
    /**
     * One request code serves both adding and editing, since both lead to the same reload in
     * onActivityResult.
     */
    public static final int REQUEST_EDIT_ADDRESS = 111;

    @Override
    protected int getLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created once here and never replaced. The adapter keeps this same list, which is why
        // results are copied into it rather than assigned.
        list = new ArrayList<>();
        adapter = new CommonListAdapter<AddressBean>(this, list, R.layout.item_address) {
            @Override
            public void convert(ViewHolder helper, final AddressBean item, int position) {
                helper.setText(R.id.txt_name, item.getName())
                        .setText(R.id.txt_tel, item.getPhone())
                        .setText(R.id.txt_address, item.getArea()+item.getAddress());

                TextView btnEdit = helper.getView(R.id.btn_edit);
                TextView btnDelete = helper.getView(R.id.btn_delete);
                RelativeLayout btnSetDefault = helper.getView(R.id.btn_set_default);
                CheckBox isdefault = helper.getView(R.id.check_is_default);

                // Both states are set explicitly, so the box reflects this item whatever the row
                // view showed before. Only the value 1 counts as default.
                if(item.getIsdefault() == 1){
                    isdefault.setChecked(true);
                }else{
                    isdefault.setChecked(false);
                }
                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddressListAct.this, AddressEditAct.class);
                        // The row's own AddressBean is passed whole as address_detail, which
                        // AddressEditAct reads in edit mode.
                        intent.putExtra("address_type", Constants.ADDRESS_EDIT);
                        intent.putExtra("address_detail", item);
                        startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
                    }
                });
                btnSetDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.setDefault(item.getId());
                    }
                });
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built for each delete click and stored in the field, so
                        // the listener's cancel calls act on the dialog just shown. The item
                        // captured by this row's convert decides which id is deleted.
                        dialogNotice = new DialogNotice(AddressListAct.this);
                        dialogNotice.setTitle("提示").setContent("是否删除该地址？")
                                .setLeftBtnText("取消").setRightBtnText("确定");
                        dialogNotice.setOnClikcListener(new DialogNotice.OnClickListener() {
                            @Override
                            public void leftBtnClick(View v) {
                                dialogNotice.cancel();
                            }

                            @Override
                            public void rightBenClick(View v) {
                                mPresenter.delete(item.getId());
                                dialogNotice.cancel();
                            }
                        });
                        dialogNotice.show();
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
                AddressListAct.this.finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type 1: pick an address and return it to the caller
                if(type == 1){
                    Intent intent = new Intent();
                    // The chosen bean goes back under the same intent_value key that carried the
                    // mode in.
                    intent.putExtra("intent_value", list.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void logic() {
        super.logic();
        // A missing extra gives 0, so row clicks do nothing and the screen only manages addresses.
        type = getIntent().getIntExtra("intent_value", 0);
        mPresenter.getAddressList();
    }

    @OnClick(R.id.to_edit_address)
    public void toEditAddress() {
        Intent intent = new Intent(this, AddressEditAct.class);
        intent.putExtra("address_type", Constants.ADDRESS_ADD);
        startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
    }

    @Override
    protected AddressPresenter getChildPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {
        mPresenter.getAddressList();
    }

    @Override
    public void onRegionAreaResult(List<RegionBean> list) {

    }

    @Override
    public void onAddressListResult(List<AddressBean> list) {
        // The new data is copied into the adapter's list instead of being reassigned. The
        // parameter shadows the field, hence this.list.
        this.list.clear();
        this.list.addAll(list);
        if(list.size() > 0){
            layoutNoData.setVisibility(View.GONE);
        }else{
            layoutNoData.setVisibility(View.VISIBLE);
        }
        // adding is only offered while fewer than 3 addresses exist
        if(this.list.size() < 3){
            toEditAddress.setVisibility(View.VISIBLE);
        }else{
            toEditAddress.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDialogAddress(boolean isShow) {

    }

    @Override
    public void onEditAddressSuccess() {
    }

    @Override
    public void onSetDefaultSuccess() {
        // Rows are not updated locally. The list is fetched again so every checkbox matches the
        // presenter's data.
        mPresenter.getAddressList();
    }

    @Override
    public void onDeleteSuccess() {
        mPresenter.getAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads. AddressEditAct sets it after a successful add, edit or delete,
        // so leaving through its back button changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_ADDRESS:
                    mPresenter.getAddressList();
                    break;
            }
        }
    }
}
