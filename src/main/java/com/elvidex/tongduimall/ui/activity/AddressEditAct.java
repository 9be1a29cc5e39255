/*
 * Creates or edits one address entry (name, phone, region and detail line), in a mode chosen by
 * the address_type extra. logic reads the mode, fills the fields from the passed AddressBean in
 * edit mode and asks the presenter for region data. The title's right button then sends an add or
 * edit request, and the delete button asks for confirmation first. The region dialog writes the
 * chosen text and regionId back into the screen. Each success callback sets RESULT_OK and
 * finishes, and the list screen reloads on that result.
 */
package com.elvidex.tongduimall.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.Constants;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.model.AddressBean;
import com.elvidex.tongduimall.model.RegionBean;
import com.elvidex.tongduimall.presenter.AddressPresenter;
import com.elvidex.tongduimall.view.AddressView;
import com.elvidex.tongduimall.widget.DialogAddress;
import com.elvidex.tongduimall.widget.DialogNotice;
import com.elvidex.tongduimall.widget.TitleWithText;

import java.util.ArrayList;
import java.util.List;

public class AddressEditAct extends BaseActivity<AddressPresenter> implements AddressView{

    @InjectView(R.id.title)
    TitleWithText title;
    @InjectView(R.id.txt_name)
    EditText txtName;
    @InjectView(R.id.txt_tel)
    EditText txtTel;
    @InjectView(R.id.txt_region_address)
    TextView txtRegionAddress;
    @InjectView(R.id.item_delete)
    LinearLayout itemDelete;
    @InjectView(R.id.txt_detail_address)
    EditText txtDetailAddress;

    /**
     * Starts as an empty list in logic and is replaced by the list from onRegionAreaResult.
     */
    private List<RegionBean> regionBeanList;
    private DialogAddress dialogAddress;
    private int type;
    private DialogNotice dialogNotice;
    /**
     * In edit mode id, regionId and isDefault hold the passed address's values. In add mode
     * regionId stays 0 until a region is picked.
     */
    private int id;
    private int regionId = 0;
    private int isDefault = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void setAllListener() {
        title.setBtnClickListener(new TitleWithText.BtnClickListener() {
            @Override
            public void rightBtnClickListener() {
                // type 1: add a new address
                if(type == Constants.ADDRESS_ADD){
                    mPresenter.addAddress(txtName.getText().toString().trim(), txtDetailAddress.getText().toString().trim()
                            , txtTel.getText().toString().trim(), regionId);
                }else{
                    // Any type other than ADDRESS_ADD takes this branch. It reuses the isDefault
                    // loaded in logic, so an edit leaves the default flag as it was.
                    mPresenter.editAddress(id, txtName.getText().toString().trim(), txtDetailAddress.getText().toString().trim()
                                , txtTel.getText().toString().trim(), regionId, isDefault);
                }
            }

            @Override
            public void backBtnClickListener() {
                AddressEditAct.this.finish();
            }
        });
    }

    private void showDialogAddress() {
        // The dialog is built once and reused. It receives the list regionBeanList refers to at
        // first show, so a later reassignment of that field does not reach an existing dialog.
        if(dialogAddress == null) {
            dialogAddress = new DialogAddress(this, regionBeanList);
            dialogAddress.setBtnOnclickListener(new DialogAddress.BtnOnclickListener() {
                @Override
                public void sureBtnListener(String area, int regionId) {
                    txtRegionAddress.setText(area);
                    // The qualified name is needed because the callback parameter regionId shadows
                    // the field.
                    AddressEditAct.this.regionId = regionId;
                    dialogAddress.cancel();
                }

                @Override
                public void cancelBtnListener() {
                    dialogAddress.cancel();
                }
            });
        }
        dialogAddress.show();
    }

    @OnClick({R.id.btn_show_region, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_show_region:
                // With regions already loaded the dialog opens at once. Otherwise the presenter is
                // asked again, this time with false where logic passed true.
                if(regionBeanList.size() > 0){
                    showDialogAddress();
                }else{
                    mPresenter.getRegionArea(false);
                }
                break;
            case R.id.btn_delete:
                // The confirm dialog is also built once. Its right button deletes by the id loaded
                // in logic, and onDeleteSuccess then closes the screen.
                if(dialogNotice == null){
                    dialogNotice = new DialogNotice(this);
                    dialogNotice.setTitle("提示").setContent("是否删除该地址？")
                            .setLeftBtnText("取消").setRightBtnText("确定");
                    dialogNotice.setOnClikcListener(new DialogNotice.OnClickListener() {
                        @Override
                        public void leftBtnClick(View v) {
                            dialogNotice.cancel();
                        }

                        @Override
                        public void rightBenClick(View v) {
                            mPresenter.delete(id);
                            dialogNotice.cancel();
                        }
                    });
                }
                dialogNotice.show();
                break;
        }
    }

    @Override
    protected void logic() {
        super.logic();
        // A missing address_type extra falls back to ADDRESS_EDIT, and that path then reads the
        // address_detail extra.
        type = getIntent().getIntExtra("address_type", Constants.ADDRESS_EDIT);
        if(type == Constants.ADDRESS_ADD){
            itemDelete.setVisibility(View.GONE);
        }else{
            itemDelete.setVisibility(View.VISIBLE);
            AddressBean addressBean = (AddressBean) getIntent().getSerializableExtra("address_detail");
            id = addressBean.getId();
            regionId = addressBean.getRegionid();
            isDefault = addressBean.getIsdefault();
            txtName.setText(addressBean.getName());
            txtTel.setText(addressBean.getPhone());
            txtRegionAddress.setText(addressBean.getArea());
            txtDetailAddress.setText(addressBean.getAddress());
        }
        // Created before the region request, so the size check in onViewClicked has a list to
        // measure before any result arrives.
        regionBeanList = new ArrayList<>();
        mPresenter.getRegionArea(true);
    }

    @Override
    protected AddressPresenter getChildPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {
    }

    @Override
    public void onRegionAreaResult(List<RegionBean> list) {
        regionBeanList = list;
    }

    @Override
    public void onAddressListResult(List<AddressBean> list) {

    }

    @Override
    public void showDialogAddress(boolean isShow) {
        if(isShow)
            showDialogAddress();
    }

    @Override
    public void onEditAddressSuccess() {
        // RESULT_OK makes AddressListAct's onActivityResult reload its list after an add or edit.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSetDefaultSuccess() {

    }

    @Override
    public void onDeleteSuccess() {
        showToast("地址删除成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
