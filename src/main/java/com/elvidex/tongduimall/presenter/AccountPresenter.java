/*
 * Validates phone-and-password input, then runs the login, registration, password reset and
 * verification code requests through apiRequest(), reporting back to the AccountView. Each method
 * rejects bad input with a toast and returns before any request is made. Login, register and
 * forgetPwd show a loading dialog before calling the API and hide it in onCompleted, which their
 * onError handlers also call directly. Successful login and registration store the returned token
 * and user id through SpUtils and pass the token to changeApiHeader before the view is told of
 * success.
 */
package com.elvidex.tongduimall.presenter;

import android.text.TextUtils;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.LoginBean;
import com.elvidex.tongduimall.model.RegisterBean;
import com.elvidex.tongduimall.model.RegisterdescribeBean;
import com.elvidex.tongduimall.utils.FormatUtils;
import com.elvidex.tongduimall.utils.SpUtils;
import com.elvidex.tongduimall.view.AccountView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class AccountPresenter extends BasePresenter {
    private AccountView accountView;
    /**
     * Set from a successful getCode response; nothing else in this class writes it.
     */
    private String msgCode;

    public AccountPresenter(AccountView baseView) {
        super(baseView);
        accountView = baseView;
    }

    /**
     * Checks run in order: empty account, empty password, mobile format, then password length. The
     * first failure shows one toast and returns with no request. An empty account and a malformed
     * one share the same message.
     */
    public void login(String account, String password, int loginType) {
        if (TextUtils.isEmpty(account)) {
            showToast("请输入正确电话号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        if (!FormatUtils.isMobileNO(account)) {
            showToast("请输入正确电话号码");
            return;
        }
        // Length bounds are inclusive: 6 and 16 characters pass, while 5 or 17 are rejected.
        if (password.length() < 6 || password.length() > 16) {
            showToast("请输入6~16位密码");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // loginType is sent as given, with no range check.
        params.put("loginType", loginType);
        showDialogLoading();
        apiRequest().login(params, new BaseSubscriber<LoginBean>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                accountView.showToast(e.message);
                // Calls onCompleted itself so the loading dialog is dismissed on failure as well
                // as on success.
                onCompleted();

            }

            @Override
            public void onNext(LoginBean loginBean) {
                showToast("登陆成功");
                Logger.e(loginBean.getUserid()+"");
                // The token goes to SpUtils storage and, below, into the header map handed to
                // changeApiHeader together with a User-Agent of android. onLoginSuccess fires only
                // after both steps.
                SpUtils.setAuthorization(mContext, loginBean.getToken());
                SpUtils.setUserId(mContext, loginBean.getUserid());
                HashMap<String, String> map = new HashMap<>();
                map.put("token", loginBean.getToken());
                map.put("User-Agent","android");
                apiRequest().changeApiHeader(map);
                accountView.onLoginSuccess();
            }

            @Override
            public void onCompleted() {
                accountView.cancelDialogLoading();
            }
        });


    }

    /**
     * Same checks in the same order as login, plus a non-empty code check last, so a missing code
     * is reported only when phone and password already pass.
     */
    public void register(String account, String password, String code) {
        if (TextUtils.isEmpty(account)) {
            showToast("请输入正确电话号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (!FormatUtils.isMobileNO(account)) {
            showToast("请输入正确电话号码");
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            showToast("请输入6~16位密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showDialogLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("code", code);
        apiRequest().register(params, new BaseSubscriber<RegisterBean>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                accountView.showToast(e.message);
                onCompleted();
            }

            @Override
            public void onCompleted() {
                accountView.cancelDialogLoading();
            }

            @Override
            public void onNext(RegisterBean registerBean) {
                // Follows login's success path: save the token and user id, update the API header,
                // then notify the view through onRegisterSuccess.
                showToast("注册成功");
                SpUtils.setAuthorization(mContext, registerBean.getToken());
                SpUtils.setUserId(mContext, registerBean.getUserid());
                HashMap<String, String> map = new HashMap<>();
                map.put("token", registerBean.getToken());
                map.put("User-Agent","android");

                apiRequest().changeApiHeader(map);
                accountView.onRegisterSuccess();
            }
        });
    }

    /**
     * Only the phone number is checked; type is forwarded as is. No loading dialog is shown, so
     * onCompleted has nothing to hide and is left empty.
     */
    public void getCode(String tel, int type) {
        if (TextUtils.isEmpty(tel)) {
            accountView.showToast("请输入正确电话号码");
            return;
        }

        if (!FormatUtils.isMobileNO(tel)) {
            accountView.showToast("请输入正确电话号码");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("type", type);
        apiRequest().getCode(params, new BaseSubscriber<String>(mContext) {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(String s) {
                // Keeps the returned string in msgCode before the view is told that the code was
                // sent.
                msgCode = s;
                accountView.onGetCodeSuccess();
                accountView.showToast("验证码发送成功，请注意查收");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                accountView.showToast(e.message);
            }
        });

    }


    /**
     * Validation is identical to register. On success the view is notified through
     * onRegisterSuccess, but no token or user id is stored and the API header is left unchanged.
     */
    public void forgetPwd(String account, String password, String code) {
        if (TextUtils.isEmpty(account)) {
            showToast("请输入正确电话号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (!FormatUtils.isMobileNO(account)) {
            showToast("请输入正确电话号码");
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            showToast("请输入6~16位密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showDialogLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("code", code);
        apiRequest().forgetPwd(params, new BaseSubscriber<RegisterBean>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // The error message is both shown as a toast and logged.
                Logger.e(e.message);
                onCompleted();
            }

            @Override
            public void onCompleted() {
                accountView.cancelDialogLoading();
            }

            @Override
            public void onNext(RegisterBean registerBean) {
                showToast("密码找回成功");
                accountView.onRegisterSuccess();
            }
        });
    }

    /**
     * Fetches the registration description and passes its show flag and text to onNoticeShow. A
     * failure produces no toast and no view call.
     */
    public void getregisterdescribe() {
        apiRequest().getregisterdescribe(new BaseSubscriber<RegisterdescribeBean>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(RegisterdescribeBean registerdescribeBean) {
                accountView.onNoticeShow(registerdescribeBean.isShow(), registerdescribeBean.getDescribe());
            }
        });
    }

}
