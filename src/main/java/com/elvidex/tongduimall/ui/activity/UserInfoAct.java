/*
 * Shows the user's profile and routes its edits. logic creates an UploadPresenter and asks
 * MePresenter for the user info, which onUserInfoResult caches and displays. The nickname and sex
 * rows open edit screens for a result, and a RESULT_OK return triggers onUpdateSuccess, which
 * broadcasts a refresh and reloads the info. The avatar path runs updateHead, a storage and camera
 * permission check, the image selector, an upload of the chosen file, and finally updateUserInfo
 * with the new URL.
 */
package com.elvidex.tongduimall.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.menum.UserInfoType;
import com.elvidex.tongduimall.model.UploadResultBean;
import com.elvidex.tongduimall.model.UserInfoBean;
import com.elvidex.tongduimall.presenter.MePresenter;
import com.elvidex.tongduimall.presenter.UploadPresenter;
import com.elvidex.tongduimall.view.MeView;
import com.elvidex.tongduimall.view.UploadView;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoAct extends BaseActivity<MePresenter> implements MeView, EasyPermissions.PermissionCallbacks, UploadView {
    /**
     * Shared by both edit screens, whose successful return is handled the same way in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * Marks a result from the image selector.
     */
    public static final int REQUEST_CODE_IMG = 222;
    /**
     * Request code passed to EasyPermissions for the storage and camera request.
     */
    public static final int REQUEST_READ = 333;

    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.img_head)
    CircleImageView imgHead;
    @InjectView(R.id.txt_name)
    TextView txtName;
    @InjectView(R.id.txt_sex)
    TextView txtSex;
    @InjectView(R.id.txt_tel)
    TextView txtTel;
    @InjectView(R.id.content_view)
    LinearLayout contentView;
    /**
     * Cached from the last onUserInfoResult and handed to the edit screens; before that, nick is
     * null and sex is 0.
     */
    private String nick;
    private int sex;
    /**
     * Glide-backed loader the image selector uses to display pictures; built in the constructor so
     * it exists before any selector config is made.
     */
    private ImageLoader loader;
    /**
     * Created in logic, alongside mPresenter, and used for the avatar upload.
     */
    private UploadPresenter uploadPresenter;

    public UserInfoAct() {
        loader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        };
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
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
    protected void logic() {
        super.logic();
        // Created before the first request so it exists by the time a selector result reaches
        // onActivityResult.
        uploadPresenter = new UploadPresenter(this);
        mPresenter.getUserInfo();
    }

    @Override
    protected MePresenter getChildPresenter() {
        return new MePresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @OnClick({R.id.to_edit_nickname, R.id.to_edit_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_edit_nickname:
                // Both rows share intent_value as the extra key but send different types: nick as
                // a String here, sex as an int below.
                Intent intent = new Intent(this, EditNickNameAct.class);
                intent.putExtra("intent_value", nick);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.to_edit_sex:
                Intent intent1 = new Intent(this, EditSexAct.class);
                intent1.putExtra("intent_value", sex);

                startActivityForResult(intent1, REQUEST_CODE);
                break;
        }
    }

    @OnClick(R.id.btn_update_head)
    public void updateHead() {
        toImgSelAct();
    }

    /**
     * Needs both storage read and camera permission; once held, it opens a single-pick selector
     * that also offers the camera, and the pick comes back to onActivityResult under
     * REQUEST_CODE_IMG.
     */
    private void toImgSelAct() {
        String[] perms=new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(UserInfoAct.this, "需要读取手机内存权限",
                    REQUEST_READ, perms);
            // After the request, onPermissionsGranted calls this method again to open the
            // selector once both are held.
            return;
        }
        ImgSelConfig config = new ImgSelConfig.Builder(UserInfoAct.this, loader)
                .multiSelect(false)
                .btnBgColor(Color.parseColor("#ff5a54"))
                .btnTextColor(Color.parseColor("#303030"))
                .statusBarColor(Color.parseColor("#ff5a54"))
                .backResId(R.drawable.left_arrow)
                .title("图片选择")
                .titleColor(Color.parseColor("#303030"))
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .build();
        ImgSelActivity.startActivity(UserInfoAct.this, config, REQUEST_CODE_IMG);
    }

    @Override
    public void onUserInfoResult(UserInfoBean userInfoBean) {
        // nick and sex are stored so the edit screens open with the current values.
        nick = userInfoBean.getNick();
        sex = userInfoBean.getSex();

        txtName.setText(nick);
        txtTel.setText(userInfoBean.getAccount());
        // The loaded drawable is set on imgHead by hand in onResourceReady rather than by loading
        // straight into the view.
        Glide.with(UserInfoAct.this).load(userInfoBean.getHeadimg()).error(R.drawable.default_img).placeholder(R.drawable.default_img).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imgHead.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);

            }
        });
        // 0, 1 and 2 each map to one label; any other value leaves txtSex showing its previous
        // text.
        switch (sex) {
            case 0:
                txtSex.setText("女");
                break;
            case 1:
                txtSex.setText("男");
                break;
            case 2:
                txtSex.setText("保密");

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    onUpdateSuccess();
                    break;
                case REQUEST_CODE_IMG:
                    if (data != null) {
                        // The selector returns its picks as a string list under result; with
                        // multiSelect off, the first entry is the chosen file, so a one-item list
                        // yields that single path for upload.
                        List<String> list = data.getStringArrayListExtra("result");
                        String imgPath = list.get(0);
                        uploadPresenter.uploadImg(imgPath);
                    } else {
                        showToast("未知错误");
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onUpdateSuccess() {
        // The broadcast lets other screens refresh their user info; the reload then refreshes this
        // screen and the cached nick and sex.
        sendBroadcast(new Intent("com.tongduimall.broadcast.refreshuserinfo"));
        mPresenter.getUserInfo();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the selector only when storage and camera are both held, so a partial grant does
        // not ask again.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            toImgSelAct();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onUploadSuccess(UploadResultBean uploadResultBean) {
        // The uploaded URL is saved as the avatar; USER_HEAD is passed to updateUserInfo
        // together with the URL.
        mPresenter.updateUserInfo(uploadResultBean.getUrl(), UserInfoType.USER_HEAD);

    }
}
