/*
 * Pages through the user's points records. The only request parameter is the page "p", set to 1
 * for FIRST and REFRESH and advanced for LOAD_MORE. Each response list goes to handleListData with
 * the same mode. On failure it shows a toast, steps a load-more page back, ends the refresh
 * through the view, and shows the network error only for a first load.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.BaseListView;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.UserIntegralBean;

import java.util.HashMap;

/**
 * 我的积分
 */

public class UserIntegralPresenter extends BaseListPresenter<UserIntegralBean.ListBean> {

    private int pageNo;

    public UserIntegralPresenter(BaseListView<UserIntegralBean.ListBean> mView) {
        super(mView);
    }


    @Override
    public void getListData(final RequestMode requestMode) {
        HashMap<String, Object> parameters=new HashMap<>();
        // Example: FIRST sends p=1, two LOAD_MORE calls send p=2 and p=3, and a REFRESH resets to
        // p=1.
        switch (requestMode) {
            case FIRST:
            case REFRESH:
                pageNo = 1;
                break;
            case LOAD_MORE:
                pageNo++;
                break;
        }
        parameters.put("p",pageNo);
        // The empty text is set again before every request, so it stays in place whichever mode
        // triggered the load.
        setEmptyString("暂无相关记录");
        apiRequest().getIntegralList(parameters, new BaseSubscriber<UserIntegralBean>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(UserIntegralBean userIntegralBean) {
                handleListData(userIntegralBean.getList(),requestMode);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // A failed load-more steps the page back, so the retry asks for the same page again.
                if (requestMode == RequestMode.LOAD_MORE) {
                    pageNo--;
                }
                // Here the refresh indicator is ended through mView directly, where the other list
                // presenters call refreshComplete on the presenter.
                mView.refreshComplete();
                if (requestMode==RequestMode.FIRST){
                    showNetError();
                }
            }
        });
    }
}
