/*
 * Calls the submitting methods of four presenters with bad input and compares the exact list of
 * messages they produce. One dynamic proxy implements all four view interfaces and appends each
 * toast text, or the name showDialogLoading, to calls. A check that let a request through would
 * therefore appear as an extra showDialogLoading entry.
 */
package com.elvidex.tongduimall.presenter;

import static org.junit.Assert.assertEquals;

import com.elvidex.tongduimall.menum.LoginType;
import com.elvidex.tongduimall.menum.UserInfoType;
import com.elvidex.tongduimall.view.AccountView;
import com.elvidex.tongduimall.view.AddressView;
import com.elvidex.tongduimall.view.ExchangeView;
import com.elvidex.tongduimall.view.MeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表单在请求前按顺序检查输入：每种错误给出自己的提示，且不发请求（不显示加载框）
 */
@RunWith(RobolectricTestRunner.class)
public class InputChecksTest {

    /**
     * JUnit creates a new test instance per test method, so each test starts with an empty list
     * shared with the proxy.
     */
    private final List<String> calls = new ArrayList<>();

    /** One view for every presenter here; it records the toasts and the loading dialog. */
    private final Object view = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AccountView.class, AddressView.class, ExchangeView.class, MeView.class},
            (proxy, method, args) -> {
                if (method.getName().equals("showToast") || method.getName().equals("showDialogLoading")) {
                    // showDialogLoading has no parameters, so args is null and the method name is
                    // recorded. For showToast, the message argument is recorded.
                    calls.add(args == null ? method.getName() : (String) args[0]);
                }
                return null;
            });

    @Test
    public void loginChecksRunInOrder() {
        AccountPresenter presenter = new AccountPresenter((AccountView) view);
        // An empty phone fails first, then an empty password. A number that starts with 2 fails
        // the phone check even with a valid password, and passwords of 5 and 17 characters both
        // fail the 6 to 16 length check.
        presenter.login("", "", LoginType.LOGIN_MALL);
        presenter.login("13800138000", "", LoginType.LOGIN_MALL);
        presenter.login("23800138000", "123456", LoginType.LOGIN_MALL);
        presenter.login("13800138000", "12345", LoginType.LOGIN_MALL);
        presenter.login("13800138000", "12345678901234567", LoginType.LOGIN_MALL);
        assertEquals(Arrays.asList("请输入正确电话号码", "请输入密码", "请输入正确电话号码",
                "请输入6~16位密码", "请输入6~16位密码"), calls);
    }

    @Test
    public void registerAndForgottenPasswordNeedTheCodeLast() {
        AccountPresenter presenter = new AccountPresenter((AccountView) view);
        // Phone and password are valid in both calls, so the code check, which runs after them, is
        // the one that fires.
        presenter.register("13800138000", "123456", "");
        presenter.forgetPwd("13800138000", "1234567", "");
        assertEquals(Arrays.asList("请输入验证码", "请输入验证码"), calls);
    }

    @Test
    public void newAddressChecksThePhoneFormatAndAnEditDoesNot() {
        AddressPresenter presenter = new AddressPresenter((AddressView) view);
        // An empty name is rejected before the phone is looked at, a 3-digit phone fails the
        // format check, and 0 as the area counts as no area chosen. The edit with phone 123
        // reports only the area, so editing skips the phone format check.
        presenter.addAddress("", "科技园1号", "13800138000", 5);
        presenter.addAddress("张三", "科技园1号", "123", 5);
        presenter.addAddress("张三", "科技园1号", "13800138000", 0);
        presenter.editAddress(1, "张三", "科技园1号", "123", 0, 0);
        assertEquals(Arrays.asList("请输入收件人姓名", "请输入正确手机号码", "请选择所在地区", "请选择所在地区"), calls);
    }

    @Test
    public void exchangeSendNeedsCourierThenNumber() {
        ExchangePresenter presenter = new ExchangePresenter((ExchangeView) view);
        // The courier is checked before the tracking number: with both empty only the courier
        // message appears.
        presenter.submitExchangeSend(1, "", "");
        presenter.submitExchangeSend(1, "顺丰", "");
        assertEquals(Arrays.asList("请选择物流公司", "请输入物流编号"), calls);
    }

    @Test
    public void nicknameMustBeFourToTwentyCharacters() {
        MePresenter presenter = new MePresenter((MeView) view);
        // Nicknames of 3 and 21 characters both fall outside the 4 to 20 range.
        presenter.updateUserInfo("abc", UserInfoType.USER_NICK);
        presenter.updateUserInfo("abcdefghijklmnopqrstu", UserInfoType.USER_NICK);
        assertEquals(Arrays.asList("请输入4-20位字符", "请输入4-20位字符"), calls);
    }
}
