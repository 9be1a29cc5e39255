package com.elvidex.tongduimall.presenter;

import static org.junit.Assert.assertEquals;

import com.elvidex.tongduimall.view.AccountView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录、注册在请求前按顺序检查输入，每种错误给出自己的提示且不发请求
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {

    private static class Recorder implements AccountView {
        final List<String> calls = new ArrayList<>();

        public void onLoginSuccess() { calls.add("login"); }
        public void onRegisterSuccess() { calls.add("register"); }
        public void onGetCodeSuccess() { }
        public void onNoticeShow(boolean isShow, String content) { }
        public void showLoading() { }
        public void refreshView() { }
        public void showNetError() { }
        public void showEmptyView(String msg) { }
        public void showToast(String msg) { calls.add(msg); }
        public void showDialogLoading() { calls.add("loading"); }
        public void cancelDialogLoading() { }
    }

    @Test
    public void loginChecksRunInOrderBeforeAnyRequest() {
        Recorder view = new Recorder();
        AccountPresenter presenter = new AccountPresenter(view);
        presenter.login("", "", 1);
        presenter.login("13800138000", "", 1);
        presenter.login("23800138000", "123456", 1);
        presenter.login("13800138000", "12345", 1);
        presenter.login("13800138000", "12345678901234567", 1);
        assertEquals(Arrays.asList("请输入正确电话号码", "请输入密码", "请输入正确电话号码",
                "请输入6~16位密码", "请输入6~16位密码"), view.calls);
    }

    @Test
    public void registerAndForgottenPasswordNeedTheCodeLast() {
        Recorder view = new Recorder();
        AccountPresenter presenter = new AccountPresenter(view);
        presenter.register("13800138000", "123456", "");
        presenter.forgetPwd("13800138000", "1234567", "");
        assertEquals(Arrays.asList("请输入验证码", "请输入验证码"), view.calls);
    }
}
