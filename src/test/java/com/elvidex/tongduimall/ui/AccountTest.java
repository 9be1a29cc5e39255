/*
 * Runs the account screens end to end against the test server that ServerTest starts. Each
 * activity is built with Robolectric, and later screens are built from the intent the previous
 * screen started. Results of started-for-result screens are handed back with receiveResult.
 * Outcomes are checked both on screen and by asking the server directly with call. SpUtils holds
 * the token between screens, so calling login() first leaves the app signed in as the demo user.
 */
package com.elvidex.tongduimall.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.ServerTest;
import com.elvidex.tongduimall.http.RetrofitClient;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.UserInfoBean;
import com.elvidex.tongduimall.ui.activity.EditNickNameAct;
import com.elvidex.tongduimall.ui.activity.EditSexAct;
import com.elvidex.tongduimall.ui.activity.ForgetPwdAct;
import com.elvidex.tongduimall.ui.activity.LoginAct;
import com.elvidex.tongduimall.ui.activity.RegisterAct;
import com.elvidex.tongduimall.ui.activity.SettingAct;
import com.elvidex.tongduimall.ui.activity.UserInfoAct;
import com.elvidex.tongduimall.ui.activity.VersionAct;
import com.elvidex.tongduimall.ui.fragment.MeFrag;
import com.elvidex.tongduimall.utils.SpUtils;
import com.suke.widget.SwitchButton;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Account and settings screens against the mall server replacement: register, log in, find the
 * password, edit the profile, avatar, push switch, new version, log out.
 */
public class AccountTest extends ServerTest {
    /**
     * The phone number registered in the first test, later read back as the account of the
     * signed-in user.
     */
    private static final String NEW_PHONE = "13900139000";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registerWithACodeThenLogIn() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.txt_tel, NEW_PHONE);
        // With only the phone filled in, the login check stops at the missing password before any
        // request.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.to_register).performClick();
        // RegisterAct is built from the intent LoginAct started. Both screens stay alive, which
        // lets the test see LoginAct finish with a result when registration succeeds.
        RegisterAct register = Robolectric.buildActivity(RegisterAct.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.txt_tel, NEW_PHONE);
        type(register, R.id.txt_pwd, "abc123");
        register.findViewById(R.id.btn_get_code).performClick();
        // The get-code button shows a countdown ending in S; the test waits for it before asking
        // the server for the code.
        waitFor(() -> text(register, R.id.btn_get_code).endsWith("S"));
        // 短信里的验证码：再向服务器要一次
        type(register, R.id.txt_code, call("POST", "captcha?tel=" + NEW_PHONE + "&type=0", null).get("data").getAsString());
        register.findViewById(R.id.btn_register).performClick();
        // 注册成功即登录：登录页带着 RESULT_OK 关闭，注册页一起关闭
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(register.isFinishing());

        // A fresh LoginAct signs in with the new password, and the stored token must then belong
        // to the new phone, as the server's user record shows.
        LoginAct again = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(again, R.id.txt_tel, NEW_PHONE);
        type(again, R.id.txt_pwd, "abc123");
        again.findViewById(R.id.btn_login).performClick();
        waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        String token = SpUtils.getAuthorization(app);
        assertEquals(NEW_PHONE, call("GET", "user", token).getAsJsonObject("data").get("account").getAsString());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.to_forget_pwd).performClick();
        ForgetPwdAct forget = Robolectric.buildActivity(ForgetPwdAct.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, R.id.txt_tel, DEMO_PHONE);
        type(forget, R.id.txt_pwd, "654321");
        forget.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> text(forget, R.id.btn_get_code).endsWith("S"));
        type(forget, R.id.txt_code, call("POST", "captcha?tel=" + DEMO_PHONE + "&type=2", null).get("data").getAsString());
        forget.findViewById(R.id.btn_submit).performClick();
        // Only ForgetPwdAct closes; the login screen it came from stays open. The server then
        // accepts the new password and answers 400 to the old one.
        waitFor(forget::isFinishing);
        assertFalse(login.isFinishing());
        assertEquals(200, call("POST", "login?account=" + DEMO_PHONE + "&password=654321&loginType=1", null).get("status").getAsInt());
        assertEquals(400, call("POST", "login?account=" + DEMO_PHONE + "&password=" + DEMO_PASSWORD + "&loginType=1", null).get("status").getAsInt());
    }

    @Test
    public void loginResultFromAnotherAppIsIgnored() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // 另一个已安装的应用发出同名的登录成功广播
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        // createPackageContext gives a context of the other package, so the broadcast with the
        // login-success action is sent from there and must leave LoginAct open.
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("com.tongduimall.broadcast.loginsuccess"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
    }

    @Test
    public void nicknameAndSexChangesShowOnTheMeTab() throws Exception {
        // The token stored by login() lets MainActivity and MeFrag load the demo user from the
        // server.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // meFrag returns null until the Me tab's fragment exists and is visible, so the wait
        // covers both the tab switch and the user load.
        waitFor(() -> meFrag(main) != null && "演示用户".equals(text(meFrag(main).getView(), R.id.txt_nickname)));
        meFrag(main).getView().findViewById(R.id.img_head).performClick();
        UserInfoAct info = Robolectric.buildActivity(UserInfoAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "保密".equals(text(info, R.id.txt_sex)));

        info.findViewById(R.id.to_edit_nickname).performClick();
        // The recorded request keeps the intent that receiveResult needs in order to match the
        // result to UserInfoAct's request.
        ShadowActivity.IntentForResult toNick = shadowOf(info).getNextStartedActivityForResult();
        EditNickNameAct nick = Robolectric.buildActivity(EditNickNameAct.class, toNick.intent).setup().get();
        assertEquals("演示用户", text(nick, R.id.edit_nickname));
        type(nick, R.id.edit_nickname, "新的昵称");
        nick.findViewById(R.id.txt_right).performClick();
        waitFor(nick::isFinishing);
        // Separately built activities do not pass results to each other, so the finished screen's
        // result code is handed to UserInfoAct by hand, with no data intent. The new name must
        // then show on both the profile and the Me tab.
        shadowOf(info).receiveResult(toNick.intent, shadowOf(nick).getResultCode(), null);
        waitFor(() -> "新的昵称".equals(text(meFrag(main).getView(), R.id.txt_nickname)) && "新的昵称".equals(text(info, R.id.txt_name)));

        info.findViewById(R.id.to_edit_sex).performClick();
        ShadowActivity.IntentForResult toSex = shadowOf(info).getNextStartedActivityForResult();
        EditSexAct sex = Robolectric.buildActivity(EditSexAct.class, toSex.intent).setup().get();
        // The sex screen opens with the current 保密 value checked, and tapping the boy item moves
        // the check before anything is saved.
        assertEquals(View.VISIBLE, sex.findViewById(R.id.img_secret).getVisibility());
        sex.findViewById(R.id.item_boy).performClick();
        assertEquals(View.VISIBLE, sex.findViewById(R.id.img_boy).getVisibility());
        sex.findViewById(R.id.txt_right).performClick();
        waitFor(sex::isFinishing);
        shadowOf(info).receiveResult(toSex.intent, shadowOf(sex).getResultCode(), null);
        waitFor(() -> "男".equals(text(info, R.id.txt_sex)));
    }

    @Test
    public void avatarPickedIsUploadedAndSaved() throws Exception {
        String token = login();
        // UserInfoAct is built without an intent here; its phone field filling in shows that the
        // profile load has finished.
        UserInfoAct info = Robolectric.buildActivity(UserInfoAct.class).setup().get();
        waitFor(() -> DEMO_PHONE.equals(text(info, R.id.txt_tel)));
        // Both permissions are granted before the tap, so the button goes straight to the picker
        // instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        info.findViewById(R.id.btn_update_head).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), toPicker.intent.getComponent().getClassName());

        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, 5, (byte) 0xff, (byte) 0xd9};
        // The picked file is written into the cache dir and handed back as ImgSelActivity's result
        // list holding that single path.
        File picked = new File(app.getCacheDir(), "head.jpg");
        Files.write(picked.toPath(), bytes);
        Intent result = new Intent().putStringArrayListExtra(ImgSelActivity.INTENT_RESULT, new ArrayList<>(Collections.singletonList(picked.getPath())));
        shadowOf(info).receiveResult(toPicker.intent, Activity.RESULT_OK, result);
        // The upload and save are complete once the server's headimg points under /upload/. The
        // file served at that URL must hold exactly the bytes written.
        waitFor(() -> call("GET", "user", token).getAsJsonObject("data").get("headimg").getAsString().contains("/upload/"));
        String head = call("GET", "user", token).getAsJsonObject("data").get("headimg").getAsString();
        try (InputStream in = new URL(head).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void avatarWithOnlyStorageGrantedAsksNoMore() throws Exception {
        login();
        UserInfoAct info = Robolectric.buildActivity(UserInfoAct.class).setup().get();
        waitFor(() -> DEMO_PHONE.equals(text(info, R.id.txt_tel)));
        // With no permissions granted, the tap requests them with REQUEST_READ.
        info.findViewById(R.id.btn_update_head).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(UserInfoAct.REQUEST_READ, asked.requestCode);
        // 用户只允许读存储、拒绝相机：不再重复请求
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result marks the first requested permission granted and the second denied. The last
        // request staying the same object shows that UserInfoAct asked for nothing more.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(info).getLastRequestedPermission());
    }

    @Test
    public void pushSwitchIsSavedAfterTheServerAccepts() throws Exception {
        login();
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        SwitchButton push = (SwitchButton) setting.findViewById(R.id.switch_btn_jpush);
        // The switch starts checked after login. Turning it off must reach the server and update
        // SpUtils, and the switch must still be off afterwards.
        assertTrue(push.isChecked());
        push.toggle(false);
        waitFor(() -> !SpUtils.isReceiveJupsh(app));
        assertFalse(push.isChecked());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // 服务器给的不是签名的安装包：把下载位置登记成与本应用同名同签名的安装包
        File apk = new File(app.getExternalFilesDir(null), "update.apk");
        // The same signature array is put on the archive at the download path and on the installed
        // package, so comparing their signatures finds a match.
        Signature[] signatures = {new Signature("0a1b2c3d")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = signatures;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signatures;

        VersionAct version = Robolectric.buildActivity(VersionAct.class).setup().get();
        assertEquals("1.6.1", text(version, R.id.txt_version));
        // The new-version row becomes visible only after the server's version answer has arrived.
        waitFor(() -> version.findViewById(R.id.item_new_version).getVisibility() == View.VISIBLE);
        version.findViewById(R.id.item_new_version).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txt_content)).getText().toString().startsWith("1.7.0"));
        dialog.findViewById(R.id.btn_right).performClick();
        // The download is over once VersionAct starts the installer. By then the progress bar is
        // full with max equal to progress, the dialog is closed and the file is written.
        waitFor(() -> shadowOf(version).peekNextStartedActivity() != null);

        NumberProgressBar progress = dialog.findViewById(R.id.number_progress_bar);
        assertEquals(64, progress.getMax());
        assertEquals(64, progress.getProgress());
        assertFalse(dialog.isShowing());
        assertEquals(65536, apk.length());
        // The installer intent is ACTION_VIEW on the downloaded file's path, and the app's own
        // process is killed after handing it over.
        Intent install = shadowOf(version).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertEquals("下载成功，马上准备安装", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void logOutReturnsToTheHomeTab() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> meFrag(main) != null && "演示用户".equals(text(meFrag(main).getView(), R.id.txt_nickname)));
        meFrag(main).getView().findViewById(R.id.to_setting).performClick();
        SettingAct setting = Robolectric.buildActivity(SettingAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Logging out finishes the settings screen, switches MainActivity back to the home tab
        // with MeFrag hidden, and empties the stored token.
        setting.findViewById(R.id.btn_logout).performClick();
        assertTrue(setting.isFinishing());
        waitFor(() -> ((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MeFrag").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeFrag").isVisible());
        assertEquals("", SpUtils.getAuthorization(app));

        // 退出后的请求不再带着原来的登录
        final int[] code = {0};
        // code stays 0 until a callback fires, so waitFor polls for any answer. onNext writes 200
        // so that a success would fail the 401 assert.
        HashMap<String, Object> params = new HashMap<>();
        RetrofitClient.getInstance(app).getUserInfo(params, new BaseSubscriber<UserInfoBean>(app) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                code[0] = e.code;
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(UserInfoBean userInfoBean) {
                code[0] = 200;
            }
        });
        waitFor(() -> code[0] != 0);
        assertEquals(401, code[0]);
    }

    /**
     * Null unless the fragment tagged MeFrag exists and is visible, so callers can poll it before
     * the tab switch completes.
     */
    private static MeFrag meFrag(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("MeFrag");
        return f != null && f.isVisible() ? (MeFrag) f : null;
    }

    private static void type(Activity activity, int id, String s) {
        ((EditText) activity.findViewById(id)).setText(s);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Finds the TextView under root and returns its text; EditText fields work too because
     * EditText extends TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
