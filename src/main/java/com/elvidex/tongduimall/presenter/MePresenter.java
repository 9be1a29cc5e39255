/*
 * Loads and edits the signed-in user's profile for a MeView. getUserInfo sends the user id read
 * through SpUtils and passes the returned UserInfoBean to the view. It shows the full-page loader
 * and error page only until a load completes; after that, failures are only logged, so reloads
 * update the screen in place. updateUserInfo checks nickname length locally, then sends the new
 * value and its type code behind a dialog spinner and tells the view on success.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.menum.UserInfoType;
import com.elvidex.tongduimall.model.UserInfoBean;
import com.elvidex.tongduimall.utils.SpUtils;
import com.elvidex.tongduimall.view.MeView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class MePresenter extends BasePresenter {

    /**
     * Cleared only in onCompleted, which this subscriber's onError does not call, so a failed
     * first load keeps it true and the next call again uses the page loader and error page.
     */
    private boolean isFirst = true;

    private MeView meView;

    public MePresenter(MeView meView) {
        super(meView);
        this.meView = meView;
    }

    public void getUserInfo(){
        HashMap<String,Object> parmas = new HashMap<>();
        parmas.put("userid", SpUtils.getUserId(mContext));
        if(isFirst){
            showLoading();
        }
        apiRequest().getUserInfo(parmas, new BaseSubscriber<UserInfoBean>(mContext) {
            @Override
            public void onCompleted() {
                isFirst = false;
                refreshView();
            }

            @Override
            public void onNext(UserInfoBean userInfoBean) {
                meView.onUserInfoResult(userInfoBean);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Logger.e(e.message+e.code);
                if(isFirst){
                    showNetError();
                }
            }
        });
    }

    public void updateUserInfo(String str,int type){
        switch (type){
            case UserInfoType.USER_NICK:
                // Only the nickname type is length-checked: 3 or 21 characters stop here with a
                // toast and no request, while 4 or 20 pass; other type codes go straight to the
                // request.
                if(str.length()<4||str.length()>20){
                    showToast("请输入4-20位字符");
                    return;
                }
                break;
        }
        HashMap<String,Object> map =new HashMap<>();
        map.put("parm1",str);
        map.put("parm2",type);
        meView.showDialogLoading();
        apiRequest().updateUserInfo(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                showToast("修改成功");
                meView.onUpdateSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // onError calls onCompleted itself so the dialog spinner is dismissed on failure
                // as well as on success.
                onCompleted();
            }
        });
    }

}
