/*
 * Loads the home page as one list of typed sections and hands each section to the matching
 * HomeView add method, in the order the sections arrive. isFirst limits the full-page loader to
 * the loads before the first completed response. onCompleted clears isFirst and calls refreshView.
 * Errors show the network error page and log the message together with the code.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.HomePageBean;
import com.elvidex.tongduimall.view.HomeView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter {
    private HomeView homeView;
    /**
     * It is cleared only in onCompleted, so after a failed first load the next call shows the
     * loader again.
     */
    private boolean isFirst = true;

    public HomePresenter(HomeView homeView) {
        super(homeView);
        this.homeView = homeView;
    }

    /**
     * 获取首页数据
     */
    public void getHomeData() {
        if (isFirst) {
            showLoading();
        }

        apiRequest().getHomeData(new BaseSubscriber<ArrayList<HomePageBean>>(mContext) {
            @Override
            public void onCompleted() {
                isFirst = false;
                refreshView();
            }

            @Override
            public void onNext(ArrayList<HomePageBean> homePageBeen) {
                HomePageBean homePageBean;
                // Sections are handed over one by one in list order. Each type from 1 to 6 maps to
                // one add method, and a section of any other type is skipped without a call.
                for (int i = 0; i < homePageBeen.size(); i++) {
                    homePageBean = homePageBeen.get(i);
                    switch (homePageBean.getType()) {
                        case 1://广告栏
                            homeView.addBanner(homePageBean);
                            break;
                        case 2://精选商品
                            homeView.addBestProduct(homePageBean);
                            break;
                        case 3://专题
                            homeView.addTopic(homePageBean);
                            break;
                        case 4://特卖
                            homeView.addSpecial(homePageBean);
                            break;
                        case 5://广告链接
                            homeView.addAd(homePageBean);
                            break;
                        case 6://消息
                            homeView.addNotice(homePageBean);
                            break;
                    }
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showNetError();
                // The message and the code are joined into one string with no separator; for
                // example, a message ending in timeout and code 1002 log as timeout1002.
                Logger.e(e.message + e.code);
            }


        });
    }

    public void getCategory() {

    }

}
