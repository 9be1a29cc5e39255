/*
 * Drives the exchange flow for an ExchangeView. It submits an exchange application, lists the
 * user's exchanges, loads the details of one exchange, loads the data for the shipping form, and
 * submits a shipping company with a tracking number. Submissions use a dialog closed in
 * onCompleted, which onError also calls. Page loads use showLoading, showNetError and refreshView.
 * isFirst is the only state kept between calls, and it limits getExchangeList's full-page loader
 * to the attempts made before a list has arrived.
 */
package com.elvidex.tongduimall.presenter;

import android.text.TextUtils;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.ExchangeDetailBean;
import com.elvidex.tongduimall.model.ExchangeListBean;
import com.elvidex.tongduimall.model.SendPageBean;
import com.elvidex.tongduimall.view.ExchangeView;

import java.util.HashMap;
import java.util.List;

public class ExchangePresenter extends BasePresenter {
    private ExchangeView exchangeView;
    /**
     * Stays true until a list response reaches onNext. After a failed first load it is still true,
     * so the next call shows the loader again.
     */
    private boolean isFirst = true;

    public ExchangePresenter(ExchangeView exchangeView) {
        super(exchangeView);
        this.exchangeView = exchangeView;
    }

    /**
     * 提交申请
     *
     * @param bizno     订单编号
     * @param productid 商品id
     * @param quantity  申请数量
     * @param reason    申请理由
     * @param explain   申请说明
     * @param imgs      图片地址集合
     */
    public void applyExchange(String bizno, int productid, int quantity, String reason, String explain, List<String> imgs) {
        // bizno is sent under the orderno key, and imgs goes in as one list value under photos.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderno", bizno);
        params.put("productid", productid);
        params.put("quantity", quantity);
        params.put("reason", reason);
        params.put("explain", explain);
        params.put("photos", imgs);
        showDialogLoading();
        apiRequest().submitExchange(params, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                showToast("申请成功");
                exchangeView.onSubmitExchangeSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });

    }

    /**
     * 获取换货列表
     */
    public void getExchangeList() {
        // Reloads after a successful load skip the full-page loader.
        if (isFirst) {
            showLoading();
        }
        apiRequest().getExchangeList(new BaseSubscriber<List<ExchangeListBean>>(mContext) {
            // onCompleted is empty here. The view leaves its loading state through onNext, with
            // refreshView or showEmptyView, or through onError.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List<ExchangeListBean> exchangeListBeen) {
                isFirst = false;
                // A non-empty list calls refreshView and then delivers the list. An empty list
                // shows the empty view with its own text, and the list is not delivered.
                if (exchangeListBeen.size() > 0) {
                    refreshView();
                    exchangeView.onExChangeListResult(exchangeListBeen);
                } else {
                    exchangeView.showEmptyView("暂无换货订单");
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }

        });
    }

    /**
     * 获取换货详情
     *
     * @param id 订单id
     */
    public void getExchangeDetail(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        showLoading();
        // The detail load uses the same pattern as the shipping form load: the loader goes up
        // first and refreshView comes on completion.
        apiRequest().getExchangeDetail(params, new BaseSubscriber<ExchangeDetailBean>(mContext) {
            @Override
            public void onCompleted() {
                refreshView();
            }

            @Override
            public void onNext(ExchangeDetailBean exchangeDetailBean) {
                exchangeView.onExchangeDetailResult(exchangeDetailBean);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }
        });
    }


    /**
     * 获取换货填写物流页面参数
     *
     * @param id 订单id
     */
    public void getExchangeSendInfo(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        showLoading();
        apiRequest().getExchangeSendInfo(params, new BaseSubscriber<SendPageBean>(mContext) {
            @Override
            public void onCompleted() {
                refreshView();
            }

            @Override
            public void onNext(SendPageBean sendPageBean) {
                exchangeView.onExchangeSendInfoResult(sendPageBean);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }
        });
    }


    /**
     * 提交换货物流信息
     *
     * @param id          订单id
     * @param expressName 物流公司
     * @param expressNo   物流单号
     */
    public void submitExchangeSend(int id, String expressName, String expressNo) {
        // Checks run before any request. A null or empty company or tracking number only shows a
        // toast. The company is checked first, so when both are blank only the company prompt
        // appears.
        if (TextUtils.isEmpty(expressName)) {
            showToast("请选择物流公司");
        } else if (TextUtils.isEmpty(expressNo)) {
            showToast("请输入物流编号");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            params.put("expressname", expressName);
            params.put("expressno", expressNo);
            showDialogLoading();
            apiRequest().submitExchangeSend(params, new BaseSubscriber<Object>(mContext) {
                @Override
                public void onCompleted() {
                    cancelDialogLoading();
                }

                @Override
                public void onNext(Object o) {
                    showToast("提交成功");
                    exchangeView.onExchangeSendSuccess();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    showToast(e.message);
                    // onCompleted is called by hand so the dialog also closes when the submit
                    // fails.
                    onCompleted();
                }
            });
        }

    }
}
