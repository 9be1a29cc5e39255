/*
 * Hosts a web page chosen by the launching intent and bridges it to native photo upload. logic
 * reads the title and URL extras. A URL containing "islogin" needs the stored auth token, which is
 * either substituted in at once or obtained by sending the user to LoginAct and reloading on
 * return. The page asks for a photo by navigating to a path ending in "/openPhoto"; the
 * WebViewClient intercepts this to check permissions and open the image picker. The picked image
 * is uploaded by UploadPresenter, onUploadSuccess hands its URL back to the page through a
 * javascript call, and the WebChromeClient drives the progress bar and refuses geolocation.
 */
package com.elvidex.tongduimall.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.model.UploadResultBean;
import com.elvidex.tongduimall.presenter.UploadPresenter;
import com.elvidex.tongduimall.utils.SpUtils;
import com.elvidex.tongduimall.view.UploadView;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.orhanobut.logger.Logger;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WebAct extends BaseActivity<BasePresenter> implements UploadView {


    @InjectView(R.id.title)
    TitleWithNone title;

    @InjectView(R.id.pbWeb)
    ProgressBar pbWeb;

    @InjectView(R.id.web_View)
    WebView webView;

    /**
     * Created on the first photo selection that has permission, then reused when onActivityResult
     * uploads the picked image.
     */
    private UploadPresenter uploadPresenter;


    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        super.initViews();
        WebSettings webSettings = webView.getSettings();
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("GBK");
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 启用内置的缩放设置
        webSettings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        } else {
            // setDisplayZoomControls is not available here. Instead, the web view's private zoom
            // controller field is replaced by reflection with one whose controls are hidden. Any
            // reflection failure is only printed, and the default controls stay.
            Field field = null;
            try {
                field = WebView.class.getDeclaredField("mZoomButtonsController");
                field.setAccessible(true);
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    field.set(webView, mZoomButtonsController);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        // Returning true from either override stops the web view from loading the URL itself;
        // every other URL returns false and loads as usual. Both overrides exist because newer
        // platforms call the request form and older ones the string form.
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean result = false;
                // Only the path is checked, so host and query do not matter: any URL whose path
                // ends in /openPhoto opens the picker instead of navigating.
                Uri uri = request.getUrl();
                //页面请求打开相册
                if (uri.getPath() != null && uri.getPath().endsWith("/openPhoto")) {
                    //调起图片选择
                    selectPhoto();
                    result = true;
                }

                return result;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;
                // The string URL is parsed first, then the same path rule as in the request form
                // applies.
                Uri uri = Uri.parse( url );

                if( uri.getPath() != null && uri.getPath().endsWith( "/openPhoto" ) ) {
                    //调起图片选择
                    selectPhoto();
                    result = true;
                }

                return result;
            }
        });


        //辅助WebView处理Javascript的对话框，网站图标，网站标题等等。
        //常见到Can Open Alert Consle窗体就是在由它控制
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (null != pbWeb) {
                    pbWeb.setProgress(newProgress);
                }
                // At 100 the page counts as loaded: the tag_web_loaded tag becomes true and the
                // bar turns INVISIBLE, which keeps its layout space. Any lower value sets the tag
                // to false and shows the bar again.
                if (newProgress >= 100) {// 网页加载完成
                    webView.setTag(R.id.tag_web_loaded, true);
                    if (null != pbWeb) {
                        pbWeb.setVisibility(View.INVISIBLE);
                    }
                } else {// 网页尚未加载完成
                    webView.setTag(R.id.tag_web_loaded, false);
                    if (null != pbWeb) {
                        pbWeb.setVisibility(View.VISIBLE);
                    }
                }

                super.onProgressChanged(view, newProgress);
            }

            /**
             * 网页请求定位：不经用户同意不授予
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The origin is denied, and with retain set to false the decision is not
                // remembered, so the same origin is asked again on its next request.
                callback.invoke(origin, false, false);
            }


        });
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter getChildPresenter() {
        // This screen uses no base presenter; UploadPresenter is created separately in
        // selectPhoto.
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    protected void logic() {
        super.logic();
        final Intent intent = getIntent();

        String webTitle = intent.getStringExtra("web_title");
        // An absent or empty title leaves the title bar as it is.
        if (null != webTitle && !"".equals(webTitle)) {
            title.setTitle(webTitle);
        }

        String webUrl = intent.getStringExtra("web_url");
        Logger.e(webUrl);
        // An absent or empty URL falls back to a fixed default page.
        if (!TextUtils.isEmpty(webUrl)) {
            // "islogin" in the URL is replaced by "token=" plus the URL-encoded auth token. For
            // example, "…/page?islogin" with token "abc+1" becomes "…/page?token=abc%2B1".
            if (webUrl.contains("islogin")) {
                //这里 要进行判断 如果没有登陆 就先去登录
                String token = SpUtils.getAuthorization(this);

                // Without a stored token nothing is loaded yet: LoginAct is started with request
                // code 111, and onActivityResult finishes the load.
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(WebAct.this, LoginAct.class), 111);
                } else {
                    try {
                        webView.loadUrl(webUrl.replace("islogin", "token=" + URLEncoder.encode(token, "UTF8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                webView.loadUrl(webUrl);
            }

        } else webView.loadUrl("https://www.baidu.com");
    }

    //检查读取存储和相机权限，通过后进入图片选择或拍照
    private void selectPhoto() {
        // The picker is configured to offer the camera, and both storage read and camera
        // permissions are required. Without them, EasyPermissions asks with request code 1 and
        // this call does not open the picker.
        String[] phoneStorePer = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, phoneStorePer)) {
            // Already have permission, do the thing
            //  图片选择
            if (null == uploadPresenter) {
                uploadPresenter = new UploadPresenter(this);
            }

            // Glide loads the picker's thumbnails, and multiSelect is false, so one image is
            // picked. Request code 123 links the picker's result to onActivityResult.
            ImgSelConfig config = new ImgSelConfig.Builder(this, new ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            })
                    // 是否多选
                    .multiSelect(false)
                    // “确定”按钮背景色
                    .btnBgColor(Color.parseColor("#ff5a54"))
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.parseColor("#303030"))
                    // 使用沉浸式状态栏
                    .statusBarColor(Color.parseColor("#ff5a54"))
                    // 返回图标ResId
                    .backResId(R.drawable.left_arrow)
                    .title("图片选择")
                    .titleColor(Color.parseColor("#303030"))
                    .titleBgColor(Color.parseColor("#ffffff"))
                    .needCamera(true)
                    .build();
            ImgSelActivity.startActivity(this, config, 123);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要读取手机内存权限", 1,
                    phoneStorePer);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image returns with code 123 and a "result" path list; its first path is
        // uploaded through the presenter created in selectPhoto.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            String path = pathList.get(0);
            uploadPresenter.uploadImg(path);
        }
        //上面是选图返回 下面是登录返回后带上 token 重新加载页面
        else if (requestCode == 111) {
            // After a successful login, the URL is rebuilt from the original extra with the newly
            // stored token. If login is cancelled, the page closes.
            if (resultCode == RESULT_OK) {
                String webUrl = null;
                try {
                    webUrl = getIntent().getStringExtra("web_url").replace("islogin", "token=" + URLEncoder.encode(SpUtils.getAuthorization(this), "UTF8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                webView.loadUrl(webUrl);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onUploadSuccess(UploadResultBean uploadResultBean) {
        // The page receives the uploaded image's display URL through its nativeReturnMsg function.
        String imgUrl = uploadResultBean.getShowurl();
        // 转义后再拼进 js 字符串，避免地址中的引号破坏脚本
        String safeUrl = imgUrl == null ? null : imgUrl.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again: a'b becomes a\'b, and a\b becomes a\\b. A null URL reaches the
        // page as the text null inside the quotes.
        webView.loadUrl("javascript:nativeReturnMsg('"+safeUrl+"')");
    }
}
