/*
 * Loads the region list and the user's addresses, and sends add, edit, set-default and delete
 * requests, reporting each result to the AddressView. Add and edit validate input first and return
 * with a toast on the first bad field. Write requests show a dialog that onCompleted hides, and
 * their onError handlers show the message and call onCompleted themselves. The isFirst field makes
 * only the first address list load show the full loading state.
 */
package com.elvidex.tongduimall.presenter;

import android.text.TextUtils;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.AddressBean;
import com.elvidex.tongduimall.model.RegionBean;
import com.elvidex.tongduimall.utils.FormatUtils;
import com.elvidex.tongduimall.view.AddressView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class AddressPresenter extends BasePresenter {
    private AddressView view;
    /**
     * True until a getAddressList call reaches onCompleted; only getAddressList reads it.
     */
    private boolean isFirst = true;

    public AddressPresenter(AddressView view) {
        super(view);
        this.view = view;
    }

    /**
     * The parameter shadows the field of the same name and decides only the flag given to
     * showDialogAddress: true passes false, and false passes true. The region list reaches the
     * view before the dialog is requested.
     */
    public void getRegionArea(final boolean isFirst) {
        showDialogLoading();
        apiRequest().getRegionArea(new BaseSubscriber<List<RegionBean>>(mContext) {
            @Override
            public void onCompleted() {
                view.cancelDialogLoading();
            }

            @Override
            public void onNext(List<RegionBean> regionBeen) {
                view.onRegionAreaResult(regionBeen);
                if (isFirst) {
                    view.showDialogAddress(false);
                } else {
                    view.showDialogAddress(true);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Logs the error and hides the dialog; no toast is shown.
                Logger.e(e.message);
                onCompleted();
            }
        });


    }

    public void getAddressList() {
        // Later calls skip showLoading. On failure onError shows the network error state, and
        // isFirst is cleared only in onCompleted.
        if (isFirst) {
            showLoading();
        }
        apiRequest().getAddressList(new BaseSubscriber<List<AddressBean>>(mContext) {
            @Override
            public void onCompleted() {
                refreshView();
                isFirst = false;
            }

            @Override
            public void onNext(List<AddressBean> addressBeen) {
                view.onAddressListResult(addressBeen);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Logger.e(e.message);
                showNetError();
            }
        });
    }

    /**
     * Checks run in order name, address, phone, mobile format, region, and a region id of 0 counts
     * as no region chosen. New addresses are always sent with isdefault 0.
     */
    public void addAddress(String name, String address, String phone, int adreaId) {
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收件人姓名");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (!FormatUtils.isMobileNO(phone)) {
            showToast("请输入正确手机号码");
            return;
        }

        if (adreaId == 0) {
            showToast("请选择所在地区");
            return;
        }

        view.showDialogLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("regionid", adreaId);
        params.put("name", name);
        params.put("address", address);
        params.put("phone", phone);
        params.put("isdefault", 0);
        apiRequest().addAddress(params, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                view.onEditAddressSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });
    }

    /**
     * Checks a non-empty name, address and phone and a non-zero region, in that order. The address
     * id and isDefault are sent exactly as given.
     */
    public void editAddress(int id, String name, String address, String phone, int adreaId, int isDefault) {
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收件人姓名");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (adreaId == 0) {
            showToast("请选择所在地区");
            return;
        }

        showDialogLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("regionid", adreaId);
        params.put("name", name);
        params.put("address", address);
        params.put("phone", phone);
        params.put("isdefault", isDefault);
        apiRequest().editAddress(params, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                // Add and edit both report through onEditAddressSuccess, so the callback alone
                // does not tell the view which request succeeded.
                view.onEditAddressSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });

    }

    /**
     * Sends only the address id. The response body is ignored, and onSetDefaultSuccess is called.
     */
    public void setDefault(int id) {
        showDialogLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        apiRequest().setDefaultAddress(params, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                view.onSetDefaultSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });
    }

    /**
     * Same flow as setDefault, using the delete endpoint and onDeleteSuccess.
     */
    public void delete(int id) {
        showDialogLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        apiRequest().deleteAddress(params, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                view.onDeleteSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });
    }
}
