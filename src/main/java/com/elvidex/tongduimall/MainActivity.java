/*
 * Main screen that swaps five tab fragments inside one frame layout as the bottom radio group
 * changes. The cart and mine tabs require a stored authorization; without it LoginAct opens, and
 * onActivityResult either shows the tab or restores the previous one using currentTag. A receiver
 * registered in logic handles push messages, data refreshes, 401 expiry and logout. Launch and new
 * intents carrying "type" and "par" extras route to order detail or a web page. Exit needs two
 * back presses within 2000 ms.
 */
package com.elvidex.tongduimall;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.RetrofitClient;
import com.elvidex.tongduimall.model.JpushBean;
import com.elvidex.tongduimall.presenter.JpushPresenter;
import com.elvidex.tongduimall.ui.activity.LoginAct;
import com.elvidex.tongduimall.ui.activity.OrderDetailAct;
import com.elvidex.tongduimall.ui.activity.WebAct;
import com.elvidex.tongduimall.ui.fragment.CartFrag;
import com.elvidex.tongduimall.ui.fragment.CategoryFrag;
import com.elvidex.tongduimall.ui.fragment.HomeFrag;
import com.elvidex.tongduimall.ui.fragment.MeFrag;
import com.elvidex.tongduimall.ui.fragment.SaleFrag;
import com.elvidex.tongduimall.utils.GsonUtils.GsonBuilderUtil;
import com.elvidex.tongduimall.utils.SpUtils;
import com.elvidex.tongduimall.utils.ToastUtils;
import com.elvidex.tongduimall.view.JpushView;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

@SuppressWarnings("ConstantConditions")
public class MainActivity extends BaseActivity<BasePresenter> implements RadioGroup.OnCheckedChangeListener, JpushView {

    /**
     * Request code for LoginAct, used both by the tab gate and by the 401 handler;
     * onActivityResult matches it.
     */
    public static final int LOGIN_CODE = 111;

    /**
     * These views are filled by the ButterKnife injector and are null until injection has run.
     */
    @InjectView(R.id.rg_bottom)
    RadioGroup rgBottom;
    @InjectView(R.id.rb_home)
    RadioButton rbHome;
    @InjectView(R.id.rb_category)
    RadioButton rbCategory;
    @InjectView(R.id.rb_sale)
    RadioButton rbSale;
    @InjectView(R.id.rb_cart)
    RadioButton rbCart;
    @InjectView(R.id.rb_mine)
    RadioButton rbMine;

    /**
     * Set in initViews before the first checkFrag call, which depends on it.
     */
    private FragmentManager fragmentManager;

    //设置Fragment
    private HomeFrag homeFrag;
    /**
     * Each fragment field is reloaded by tag in checkFrag. It stays null until its tab is first
     * opened, so refresh broadcasts for that tab are ignored until then.
     */
    private CategoryFrag categoryFrag;
    private SaleFrag saleFrag;
    private CartFrag cartFrag;
    private MeFrag meFrag;

    /**
     * Simple class name of the fragment last shown by checkFrag. initViews sets it to HomeFrag, so
     * it is non-null by the time onActivityResult reads it.
     */
    private String currentTag;

    private MessageReceiver mMessageReceiver;

    private JpushPresenter jpushPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // fragmentManager must be set before checkFrag runs. The first tab is shown directly,
        // without checking rbHome.
        super.initViews();
        fragmentManager = getSupportFragmentManager();
        checkFrag(R.id.rb_home);
        Logger.e(SpUtils.getUserId(this)+"");
    }

    @Override
    protected void setAllListener() {
        // From here on, every check change, including calls to setChecked, goes through
        // onCheckedChanged.
        rgBottom.setOnCheckedChangeListener(this);
    }

    @Override
    protected void logic() {
        super.logic();
        // The receiver is registered before any push or refresh broadcast can be handled.
        registerMessageReceiver();
        jpushPresenter = new JpushPresenter(this);

        Logger.e(JPushInterface.getRegistrationID(this));

        getApplicationMetaValue("UMENG_CHANNEL");
        // A type of -1 (the default) means no routing. Type 1 opens OrderDetailAct with par as the
        // order number, and any other type opens WebAct with par as the URL; for example, type 2
        // with a link opens WebAct.
        int type = getIntent().getIntExtra("type",-1);
        String par = getIntent().getStringExtra("par");
        Logger.e("1");
        if (type!=-1){
            Intent intent;
            if (type==1){
                intent = new Intent(this,OrderDetailAct.class);
                intent.putExtra(Constants.INTENT_ORDER_NO,par);
            }else {
                intent = new Intent(this,WebAct.class);
                intent.putExtra(Constants.INTENT_WEB_URL,par);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e("2");
        int type = intent.getIntExtra("type",-1);
        String par = intent.getStringExtra("par");
        if (type!=-1){
            Intent targetIntent;
            if (type==1){
                targetIntent = new Intent(this,OrderDetailAct.class);
                targetIntent.putExtra(Constants.INTENT_ORDER_NO,par);
            }else {
                targetIntent = new Intent(this,WebAct.class);
                targetIntent.putExtra(Constants.INTENT_WEB_URL,par);
            }
            startActivity(targetIntent);
        }
    }

    /**
     * Reads a string from the manifest's application meta-data. It returns the initial empty value
     * when the package lookup throws NameNotFoundException, and null when Bundle.getString finds
     * no such tag.
     */
    private String getApplicationMetaValue(String tag) {
        String value = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(tag);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    protected BasePresenter getChildPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View view) {

    }


    /**
     * Checking a button fires onCheckedChanged, so this can switch fragments or start login. An id
     * outside the five tabs does nothing.
     */
    public void setChecked(int rId) {
        switch (rId) {
            case R.id.rb_home:
                rbHome.setChecked(true);
                break;
            case R.id.rb_category:
                rbCategory.setChecked(true);
                break;
            case R.id.rb_sale:
                rbSale.setChecked(true);
                break;
            case R.id.rb_cart:
                rbCart.setChecked(true);
                break;
            case R.id.rb_mine:
                rbMine.setChecked(true);
                break;
        }
    }

    /**
     * Hides every fragment found by its class-name tag, then shows the chosen one, or adds a new
     * instance under its simple class name. Tags rather than fields identify fragments, because a
     * recreated activity starts with null fields while the manager holds the restored fragments.
     * An unknown id never commits, so the queued hides are dropped.
     */
    public void checkFrag(int checkedId) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();


        // Hiding all of them first keeps exactly one fragment visible, whichever tab was shown
        // before.
        if (fragmentManager.findFragmentByTag(HomeFrag.class.getSimpleName()) != null) {
            transaction.hide(fragmentManager.findFragmentByTag(HomeFrag.class.getSimpleName()));
        }
        if (fragmentManager.findFragmentByTag(CategoryFrag.class.getSimpleName()) != null) {
            transaction.hide(fragmentManager.findFragmentByTag(CategoryFrag.class.getSimpleName()));
        }
        if (fragmentManager.findFragmentByTag(SaleFrag.class.getSimpleName()) != null) {
            transaction.hide(fragmentManager.findFragmentByTag(SaleFrag.class.getSimpleName()));
        }
        if (fragmentManager.findFragmentByTag(CartFrag.class.getSimpleName()) != null) {
            transaction.hide(fragmentManager.findFragmentByTag(CartFrag.class.getSimpleName()));
        }
        if (fragmentManager.findFragmentByTag(MeFrag.class.getSimpleName()) != null) {
            transaction.hide(fragmentManager.findFragmentByTag(MeFrag.class.getSimpleName()));
        }

        switch (checkedId) {
            case R.id.rb_home:
                homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getSimpleName());
                if (homeFrag != null && homeFrag.isAdded()) {
                    transaction.show(homeFrag);
                } else {
                    homeFrag = HomeFrag.newInstance();
                    transaction.add(R.id.frame_layout, homeFrag, HomeFrag.class.getSimpleName());
                }
                // This commit is allowed after onSaveInstanceState, so a switch triggered late,
                // such as from a broadcast or activity result, does not throw.
                transaction.commitAllowingStateLoss();
                currentTag = HomeFrag.class.getSimpleName();
                break;
            case R.id.rb_category:
                categoryFrag = (CategoryFrag) getSupportFragmentManager().findFragmentByTag(CategoryFrag.class.getSimpleName());
                if (categoryFrag != null && categoryFrag.isAdded()) {
                    transaction.show(categoryFrag);
                } else {
                    categoryFrag = CategoryFrag.newInstance();
                    transaction.add(R.id.frame_layout, categoryFrag, CategoryFrag.class.getSimpleName());
                }
                transaction.commitAllowingStateLoss();
                currentTag = CategoryFrag.class.getSimpleName();
                break;
            case R.id.rb_sale:
                saleFrag = (SaleFrag) getSupportFragmentManager().findFragmentByTag(SaleFrag.class.getSimpleName());
                if (saleFrag != null && saleFrag.isAdded()) {
                    transaction.show(saleFrag);
                } else {
                    saleFrag = SaleFrag.newInstance();
                    transaction.add(R.id.frame_layout, saleFrag, SaleFrag.class.getSimpleName());
                }
                transaction.commitAllowingStateLoss();
                currentTag = SaleFrag.class.getSimpleName();
                break;
            case R.id.rb_cart:
                cartFrag = (CartFrag) getSupportFragmentManager().findFragmentByTag(CartFrag.class.getSimpleName());
                if (cartFrag != null && cartFrag.isAdded()) {
                    transaction.show(cartFrag);
                } else {
                    cartFrag = CartFrag.newInstance();
                    transaction.add(R.id.frame_layout, cartFrag, CartFrag.class.getSimpleName());
                }
                transaction.commitAllowingStateLoss();
                currentTag = CartFrag.class.getSimpleName();
                break;
            case R.id.rb_mine:
                meFrag = (MeFrag) getSupportFragmentManager().findFragmentByTag(MeFrag.class.getSimpleName());
                if (meFrag != null && meFrag.isAdded()) {
                    transaction.show(meFrag);
                } else {
                    meFrag = MeFrag.newInstance();
                    transaction.add(R.id.frame_layout, meFrag, MeFrag.class.getSimpleName());
                }
                transaction.commitAllowingStateLoss();
                currentTag = MeFrag.class.getSimpleName();
                break;

        }
    }

    /**
     * When no token is stored, a tap on cart or mine opens login instead. For example, tapping
     * cart while logged out leaves the cart button checked but the old fragment visible until
     * onActivityResult settles it.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (TextUtils.isEmpty(SpUtils.getAuthorization(this)) && (checkedId == R.id.rb_cart || checkedId == R.id.rb_mine)) {
            startActivityForResult(new Intent(this, LoginAct.class), LOGIN_CODE);
        } else {
            checkFrag(radioGroup.getCheckedRadioButtonId());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOGIN_CODE:
                if (resultCode == RESULT_OK) {
                    // After a successful login, the JPush registration id is sent through the
                    // presenter, then the tab that is still checked is shown.
                    jpushPresenter.regCode(JPushInterface.getRegistrationID(this));
                    checkFrag(rgBottom.getCheckedRadioButtonId());
                } else {
                    // Re-checking the previous tab fires onCheckedChanged, which shows that
                    // fragment again. A currentTag of cart or mine matches none of these branches,
                    // so no button is re-checked.
                    if (currentTag.equals(HomeFrag.class.getSimpleName())) {
                        rbHome.setChecked(true);
                    } else if (currentTag.equals(CategoryFrag.class.getSimpleName())) {
                        rbCategory.setChecked(true);
                    } else if (currentTag.equals(SaleFrag.class.getSimpleName())) {
                        rbSale.setChecked(true);
                    }
                }
                break;
        }
    }


    @Override
    public void onChangeJpushStateSuccess(boolean isEnable) {

    }


    /**
     * Inner class, so it can reach the activity's fragments and helpers. It acts on the actions
     * added in registerMessageReceiver.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BroadcastConstants.BROADCAST_EXTRA_JPUSH_MESSAGE:
                    String jpushJson = intent.getStringExtra(Constants.INTENT_VALUE);
                    Gson gson = GsonBuilderUtil.create();
                    //收到这个广播的时候，message就是推送的消息，或自定义内容
                    try {
                        // A parse or notification failure is logged and the message dropped; no
                        // notification is shown.
                        JpushBean jpushBean = gson.fromJson(jpushJson, JpushBean.class);
                        sendNotification(jpushBean);

                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                        return;
                    }
                    break;
                case BroadcastConstants.BROADCAST_REFRESH_USERINFO:
                    if (meFrag != null) {
                        meFrag.getUserInfo();
                    }
                    break;
                case BroadcastConstants.BROADCAST_REFRESH_CART:
                    if (cartFrag != null) {
                        cartFrag.getCartList();
                    }
                    break;
                // Registered and received, but nothing is done with it.
                case BroadcastConstants.BROADCAST_EXTRA_REGISTRATION_ID:
                    break;
                case BroadcastConstants.BROADCAST_401:
                    SpUtils.setAuthorization(MainActivity.this, "");
                    SpUtils.setUserId(MainActivity.this, 0);
                    // Checking home fires onCheckedChanged, which shows the home fragment before
                    // login opens.
                    rbHome.setChecked(true);
                    showToast("登录失效，请重新登陆");
                    logoutKefu();
                    startActivityForResult(new Intent(MainActivity.this, LoginAct.class), LOGIN_CODE);
                    break;
                case BroadcastConstants.BROADCAST_LOGIN_OUT:
                    SpUtils.setAuthorization(MainActivity.this, "");
                    SpUtils.setUserId(MainActivity.this, 0);
                    // 请求头里的旧 token 一并去掉，之后的请求不再以原账号登录
                    RetrofitClient.getInstance(MainActivity.this).changeApiHeader(new HashMap<String, String>());
                    // Called directly so that home is shown even if rbHome is already checked and
                    // no check-change callback fires.
                    checkFrag(R.id.rb_home);
                    rbHome.setChecked(true);
                    logoutKefu();
                    break;
            }

        }
    }

    //发送通知
    private void sendNotification(JpushBean jpushBean) {
        // Routes the same way as the launch extras: type 1 opens order detail, anything else opens
        // a web page. Notification id 0 and request code 0 with FLAG_CANCEL_CURRENT mean each new
        // push replaces the previous notification and cancels its pending intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent intent;
        if (jpushBean.getType() == 1) {
            intent = new Intent(this, OrderDetailAct.class);
            intent.putExtra(Constants.INTENT_ORDER_NO, jpushBean.getPar());
        } else {
            intent = new Intent(this, WebAct.class);
            intent.putExtra(Constants.INTENT_WEB_URL, jpushBean.getPar());
        }
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        builder.setContentText(jpushBean.getMsg());
        PendingIntent intentPend = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(intentPend);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press counts, because held-key repeats go straight to
        // super. firstTime starts at 0, so the first press is always more than 2000 ms later: it
        // shows a toast and is consumed. A second press within 2000 ms, say 1500 ms later,
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showBottomStaticShortToast(this, "再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Only senders holding the JPUSH_MESSAGE permission are delivered. The receiver is
        // unregistered in onDestroy.
        filter.setPriority(1000);
        filter.addAction(BroadcastConstants.BROADCAST_LOGIN_OUT);
        filter.addAction(BroadcastConstants.BROADCAST_401);
        filter.addAction(BroadcastConstants.BROADCAST_REFRESH_USERINFO);
        filter.addAction(BroadcastConstants.BROADCAST_REFRESH_CART);
        filter.addAction(BroadcastConstants.BROADCAST_EXTRA_REGISTRATION_ID);
        filter.addAction(BroadcastConstants.BROADCAST_EXTRA_JPUSH_MESSAGE);
        registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast.
     */
    private long firstTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before logic has registered the receiver.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
        // Ends the chat session together with the main screen, but only if one was ever logged in.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().logout(true, null);
        }

    }
}
