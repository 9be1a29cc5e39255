/*
 * Screen where a buyer requests an exchange for one ordered product: a reason chosen from a
 * two-item spinner, a typed description and uploaded photos. Order number, product id and count
 * arrive as intent extras in logic. Each picked photo is uploaded first, and only its returned
 * URLs are kept in two parallel lists. Submit passes those values and the stored image URLs to
 * ExchangePresenter; on success it broadcasts an order refresh and closes. The picker needs both
 * storage and camera permission, and a grant reopens it.
 */
package com.elvidex.tongduimall.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.adapter.ImgSelAdapter;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.model.ExchangeDetailBean;
import com.elvidex.tongduimall.model.ExchangeListBean;
import com.elvidex.tongduimall.model.SendPageBean;
import com.elvidex.tongduimall.model.UploadResultBean;
import com.elvidex.tongduimall.presenter.ExchangePresenter;
import com.elvidex.tongduimall.presenter.UploadPresenter;
import com.elvidex.tongduimall.view.ExchangeView;
import com.elvidex.tongduimall.view.UploadView;
import com.elvidex.tongduimall.widget.NestGridView;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ApplyExchangeAct extends BaseActivity<ExchangePresenter> implements UploadView, EasyPermissions.PermissionCallbacks,ExchangeView {

    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.spinner_reason)
    Spinner spinnerReason;
    @InjectView(R.id.grid_view)
    NestGridView gridView;
    @InjectView(R.id.txt_refund_des)
    EditText txtRefundDes;


    /**
     * Server URLs sent with the request; index i matches showImgs index i, the URL shown in the
     * grid for the same photo.
     */
    private List<String> imgs;
    private List<String> showImgs;
    private ImgSelAdapter imgSelAdapter;

    /**
     * Request code for the picker launch, checked in onActivityResult to pick out the picker's
     * result.
     */
    public static final int REQUEST_CODE = 123;
    public static final int REQUEST_READ = 1;

    private String orderNo;
    private int pid;
    /**
     * Quantity passed unchanged to applyExchange; 0 when the launching intent has no "count"
     * extra.
     */
    private int count;

    private UploadPresenter uploadPresenter;

    /**
     * The picker library calls this to draw thumbnails; Glide loads each path into the given
     * ImageView.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_exchange;
    }

    @Override
    protected void initViews() {
        super.initViews();
        List<String> reasonList = new ArrayList<>();
        reasonList.add("质量问题");
        reasonList.add("换码");
        // Each spinner row is the reason string itself, so the selected item's toString becomes
        // the submitted reason.
        CommonListAdapter<String> reasonAdapter = new CommonListAdapter<String>(this, reasonList, R.layout.item_refund_reason) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                helper.setText(R.id.txt_reason, item);
            }
        };

        spinnerReason.setAdapter(reasonAdapter);

        imgs = new ArrayList<>();
        showImgs = new ArrayList<>();
        // The grid adapter displays showImgs, not imgs, so additions and removals must call
        // notifyDataSetChanged to appear.
        imgSelAdapter = new ImgSelAdapter(showImgs, this);
        gridView.setAdapter(imgSelAdapter);
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });

        // imgSelAdapter is created in initViews, so this relies on initViews having run first.
        imgSelAdapter.setItemClickListener(new ImgSelAdapter.OnItemClickListener() {
            @Override
            public void onCameraClick(int position) {
                toImgSelAct();
            }

            @Override
            public void onDeleteClick(int position) {
                // Both lists lose the same position so the URL sent and the thumbnail shown stay
                // aligned.
                imgs.remove(position);
                showImgs.remove(position);
                imgSelAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void submitExchange() {
        // Sends imgs (upload URLs), not showImgs; the description is trimmed, and may be empty.
        mPresenter.applyExchange(orderNo,pid,count,spinnerReason.getSelectedItem().toString(),txtRefundDes.getText().toString().trim(),imgs);
    }

    private void toImgSelAct() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Single-selection mode, so each pick yields one path, which onActivityResult reads as
            // the first entry.
            ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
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
            ImgSelActivity.startActivity(this, config, REQUEST_CODE);
        } else {
            // REQUEST_READ here is unrelated to REQUEST_CODE; onPermissionsGranted reopens the
            // picker once both permissions are held, so this path retries after the user allows
            // access.
            EasyPermissions.requestPermissions(this, "需要读取手机内存权限", REQUEST_READ, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the picker, started with REQUEST_CODE, is handled.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // The picker returns chosen paths under the "result" key; with multiSelect off the
                // list holds one path.
                List<String> paths = data.getStringArrayListExtra("result");
                String imgPath = paths.get(0);
                // Nothing is added to the lists here; the photo appears only when onUploadSuccess
                // adds its URLs. uploadPresenter is set in logic, so that must have run.
                uploadPresenter.uploadImg(imgPath);
            }
        }
    }

    @Override
    protected ExchangePresenter getChildPresenter() {
        return new ExchangePresenter(this);
    }

    @Override
    protected void logic() {
        super.logic();
        Intent intent = getIntent();
        // Order number, product id and count identify what the exchange applies to; the ints
        // default to 0 if the extras are missing.
        orderNo = intent.getStringExtra("order_no");
        pid = intent.getIntExtra("product_id",0);
        count = intent.getIntExtra("count",0);
        uploadPresenter = new UploadPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    public void onUploadSuccess(UploadResultBean uploadResultBean) {
        // Both lists grow in the same call, keeping their indices paired for later deletion.
        imgs.add(uploadResultBean.getUrl());
        showImgs.add(uploadResultBean.getShowurl());
        imgSelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A partial grant (camera denied, say) must not ask again, or the prompt would repeat.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            toImgSelAct();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onSubmitExchangeSuccess() {
        // Any receiver registered for this action can reload its order data before this screen
        // closes.
        sendBroadcast(new Intent("com.tongduimall.broadcast.refresh_order"));
        finish();
    }

    /**
     * Only onSubmitExchangeSuccess acts here; the other ExchangeView callbacks do nothing on this
     * screen.
     */
    @Override
    public void onExChangeListResult(List<ExchangeListBean> list) {

    }

    @Override
    public void onExchangeDetailResult(ExchangeDetailBean detailBean) {

    }

    @Override
    public void onExchangeSendInfoResult(SendPageBean sendPageBean) {

    }

    @Override
    public void onExchangeSendSuccess() {

    }
}
