/*
 * A list presenter for HomePageBean views whose getListData keeps a page number and builds a
 * parameter map with a pageSize of 10. It sends no request.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.BaseListView;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.model.HomePageBean;

import java.util.HashMap;

/**
 * @描述  TODO 记得删掉
 */

public class MainPresenter extends BaseListPresenter {

    private int pageNo = 1;

    public MainPresenter(BaseListView<HomePageBean> mView) {
        super(mView);
    }


    @Override
    public void getListData(RequestMode requestMode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", 10);
        // FIRST resets the page number to 1 and LOAD_MORE adds one, while REFRESH matches neither
        // case and leaves the number as it is.
        switch (requestMode) {
            case FIRST:
                pageNo = 1;
                break;
            case LOAD_MORE:
                pageNo++;
                break;
        }
    }

    public void get() {
        HashMap<String, Object> params = new HashMap<>();
    }

    public void json() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", "13000000000");
        params.put("validateCode", "123456");
        params.put("password", "123456");
        params.put("secondePwd", "123456");
    }

}
