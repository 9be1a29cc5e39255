package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.AddressBean;
import com.elvidex.tongduimall.model.RegionBean;

import java.util.List;

/**
 * 收货地址
 */
public interface AddressView extends BaseView {
    //省市区数据
    void onRegionAreaResult(List<RegionBean> list);

    //地址列表
    void onAddressListResult(List<AddressBean> list);

    //是否弹出地区选择框
    void showDialogAddress(boolean isShow);

    //新增/修改地址成功
    void onEditAddressSuccess();

    //设为默认地址成功
    void onSetDefaultSuccess();

    //删除地址成功
    void onDeleteSuccess();
}
