/*
 * Lets the user review every product of one order. The order number from the intent goes to the
 * comment presenter, and the returned products fill commentProductList while one matching
 * CommentSubmitBean per product fills commentSubmitList; the list adapter reads both lists by the
 * same index. Each row edits its bean's level, text and pictures. A picture chosen in the picker
 * is uploaded through a second presenter and, on success, appended to the row saved in
 * currentPosition. Submitting sends the whole bean list with a flag taken from cbNoName, and
 * success sends two order refresh broadcasts and closes the screen.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.adapter.ImgSelAdapter;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.model.CommentProductBean;
import com.elvidex.tongduimall.model.CommentSubmitBean;
import com.elvidex.tongduimall.model.UploadResultBean;
import com.elvidex.tongduimall.presenter.CommentPresenter;
import com.elvidex.tongduimall.presenter.UploadPresenter;
import com.elvidex.tongduimall.view.CommentView;
import com.elvidex.tongduimall.view.UploadView;
import com.elvidex.tongduimall.widget.NestListView;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.functions.Action1;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

/**
 * 文件描述：提交评论页面
 */
public class CommentAct extends BaseActivity<CommentPresenter> implements EasyPermissions.PermissionCallbacks,CommentView, UploadView {

    /**
     * Request code for the picture picker; onActivityResult handles only results that carry it.
     */
    public static final int REQUEST_CODE = 123;
    /**
     * Request code for the storage and camera permission prompt; onPermissionsGranted reopens the
     * picker whatever code comes back, once both permissions are held.
     */
    public static final int REQUEST_READ = 1;
    @InjectView(R.id.list_view)
    NestListView listView;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.cb_no_name)
    CheckBox cbNoName;

    /**
     * Row adapter over commentSubmitList; any change to a level or a picture is shown by rebinding
     * it with notifyDataSetChanged.
     */
    private CommonListAdapter<CommentSubmitBean> adapter;
    /**
     * Holds one bean per product, in the same order as commentProductList, with what will be
     * submitted: level, content and the two parallel picture lists.
     */
    private List<CommentSubmitBean> commentSubmitList;
    /**
     * Products returned for the order; row i reads its name, image and any earlier comment from
     * index i here.
     */
    private List<CommentProductBean> commentProductList;

    /**
     * Row whose camera cell was tapped last; onUploadSuccess adds the uploaded picture to this
     * row, so it must still point at that row when the upload returns.
     */
    private int currentPosition = 0;
    private String orderNo;
    private int editIndex = -1;//由于listView编辑框会因为刷新而失去焦点,所以记住当前需要保持焦点的item

    /**
     * Handles picture uploads, separate from mPresenter, which loads the product list and submits
     * comments.
     */
    private UploadPresenter uploadPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        commentSubmitList = new ArrayList<>();
        commentProductList = new ArrayList<>();
        // Each call to convert() binds one row. It sets its listeners on every refresh and drops
        // the text watcher of the row's last binding, so only the current position is written.
        adapter = new CommonListAdapter<CommentSubmitBean>(this, commentSubmitList, R.layout.item_submit_comment) {
            @Override
            public void convert(ViewHolder helper, CommentSubmitBean item, final int position) {
                helper.setText(R.id.txt_product_name, commentProductList.get(position).getTitel())
                        .setImageUrl(CommentAct.this, R.id.img_product, commentProductList.get(position).getImg());
                EditText editText = helper.getView(R.id.edit_comment);
                CommentProductBean commentProductBean = commentProductList.get(position);
                // A product that already has a comment shows its earlier level as text and hides
                // the three-way picker. Its level can't be changed here, and the box hint asks for
                // an added comment.
                if (commentProductBean.getComment() != null) {
                    helper.setText(R.id.txt_comment_level, commentProductBean.getComment().getLeve() + "");
                    helper.getView(R.id.item_comment_level).setVisibility(View.GONE);
                    helper.getView(R.id.txt_comment_level).setVisibility(View.VISIBLE);
                    editText.setHint("追加评论");
                } else {
                    helper.getView(R.id.item_comment_level).setVisibility(View.VISIBLE);
                    helper.getView(R.id.txt_comment_level).setVisibility(View.GONE);
                    CheckBox cbGood = helper.getView(R.id.cb_good);
                    CheckBox cbMiddle = helper.getView(R.id.cb_middle);
                    CheckBox cbBad = helper.getView(R.id.cb_bad);
                    // Checks exactly one of the three boxes to match the bean's level: 1 good, 2
                    // middle, 3 bad. A level outside 1 to 3 changes none of them.
                    switch (item.getLevel()) {
                        case 1:
                            cbGood.setChecked(true);
                            cbBad.setChecked(false);
                            cbMiddle.setChecked(false);
                            break;
                        case 2:
                            cbMiddle.setChecked(true);
                            cbGood.setChecked(false);
                            cbBad.setChecked(false);
                            break;
                        case 3:
                            cbBad.setChecked(true);
                            cbGood.setChecked(false);
                            cbMiddle.setChecked(false);
                            break;
                    }
                    // Each tap stores the level in the row's bean and rebinds the list, so the
                    // switch above redraws the boxes. For example, tapping middle on row 0 sets
                    // level 2 on commentSubmitList[0], and only cb_middle ends up checked.
                    helper.getView(R.id.item_good).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentSubmitList.get(position).setLevel(1);
                            notifyDataSetChanged();
                        }
                    });
                    helper.getView(R.id.item_middle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentSubmitList.get(position).setLevel(2);
                            notifyDataSetChanged();
                        }
                    });
                    helper.getView(R.id.item_bad).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentSubmitList.get(position).setLevel(3);
                            notifyDataSetChanged();
                        }
                    });
                }

                GridView gridView = helper.getView(R.id.grid_view);
                // A new grid adapter over the bean's display URLs is made on every bind, so the
                // grid shows the current showImgs.
                ImgSelAdapter adapter = new ImgSelAdapter(item.getShowImgs(), CommentAct.this);
                gridView.setAdapter(adapter);
                adapter.setItemClickListener(new ImgSelAdapter.OnItemClickListener() {
                    @Override
                    public void onCameraClick(int index) {
                        // Saves the row before opening the picker, because the picked file comes
                        // back later through onActivityResult and the upload callback with no row
                        // attached.
                        currentPosition = position;
                        toImgSelAct();
                    }

                    @Override
                    public void onDeleteClick(int index) {
                        // imgs and showImgs are removed at the same index to keep them aligned.
                        // The outer list adapter is reached through CommentAct.this because the
                        // local grid adapter shadows the field.
                        commentSubmitList.get(position).getImgs().remove(index);
                        commentSubmitList.get(position).getShowImgs().remove(index);
                        CommentAct.this.adapter.notifyDataSetChanged();
                    }
                });
                // Rows are reused: the watcher of the last binding is removed and the text is set
                // before the new watcher is added, so this setText fires no watcher.
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
                editText.setText(item.getContent());
                TextWatcher contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Writes the text straight into the bean without a rebind, so typing
                        // causes no list refresh.
                        commentSubmitList.get(position).setContent(s.toString());
                    }
                };
                editText.addTextChangedListener(contentWatcher);
                editText.setTag(contentWatcher);
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Records the touched row on finger-up and returns false, so the EditText
                        // still handles the touch itself.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            editIndex = position;
                        }
                        return false;
                    }
                });
                // After a rebind only the row saved in editIndex takes focus back, with the caret
                // at the end. editIndex then returns to -1, so later rebinds leave focus alone.
                // For example, touch row 2's box and then tap a level: the rebind refocuses row 2.
                editText.clearFocus();
                if ((editIndex != -1) && (editIndex == position)) {
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                    editIndex = -1;
                }
            }
        };
        listView.setAdapter(adapter);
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

    @OnClick(R.id.btn_submit)
    public void submitComment() {
        // The whole bean list is sent, rows with and without an earlier comment alike; the second
        // argument is 0 when cbNoName is checked and 1 otherwise.
        if (cbNoName.isChecked()) {
            mPresenter.submitComment(orderNo, 0, commentSubmitList);
        } else {
            mPresenter.submitComment(orderNo, 1, commentSubmitList);
        }
    }

    @Override
    protected void logic() {
        super.logic();
        uploadPresenter = new UploadPresenter(this);
        // The order number comes from the order_no extra; if that extra is absent, null is passed
        // on to the presenter as is.
        orderNo = getIntent().getStringExtra("order_no");
        mPresenter.getCommentList(orderNo);
    }

    /**
     * 跳转到选择图片界面
     */

    private void toImgSelAct() {
        String[] perms = {READ_EXTERNAL_STORAGE, CAMERA};
        // The picker is opened only when both storage and camera permission are granted; otherwise
        // permission is requested and onPermissionsGranted calls this method again once both are
        // granted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Opens a single-choice picker with a camera entry; its result returns to
            // onActivityResult under REQUEST_CODE.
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
            // The request covers both storage and camera under REQUEST_READ, and the rationale
            // text shown mentions only reading phone storage.
            EasyPermissions.requestPermissions(this, "需要读取手机内存权限", REQUEST_READ, perms);
        }
    }

    /**
     * Draws picker thumbnails with Glide, loading from the file path.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other requests are ignored. With multi-select off, only the first
        // returned path is used; it is uploaded, and the row shows nothing until onUploadSuccess
        // adds its URL.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            String imgPath = pathList.get(0);
            uploadPresenter.uploadImg(imgPath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which reports it back through onPermissionsGranted
        // or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CommentAct.this);
    }

    @Override
    protected CommentPresenter getChildPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    protected void networkErrorClick(View view) {
        // Retrying after a network error asks for the product list of the same order again.
        mPresenter.getCommentList(orderNo);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A partial grant (camera denied, say) must not ask again, or the prompt would repeat.
        if (EasyPermissions.hasPermissions(this, READ_EXTERNAL_STORAGE, CAMERA)) {
            toImgSelAct();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onCommentProductListResult(List<CommentProductBean> list) {
        // Appends the products, then builds one bean for each entry of commentProductList in
        // order. Observable.from with no scheduler runs this synchronously, so both lists are
        // filled before the adapter refreshes.
        commentProductList.addAll(list);
        Observable.from(commentProductList).subscribe(new Action1<CommentProductBean>() {
            @Override
            public void call(CommentProductBean commentProductBean) {
                CommentSubmitBean commentSubmitBean = new CommentSubmitBean();
                commentSubmitBean.setPid(commentProductBean.getPid());
                commentSubmitBean.setSkuid(commentProductBean.getSkuid());
                // An earlier level string maps to 1, 2 or 3 (好评, 中评, 差评) so that submit carries
                // it, and a string outside those three leaves the level untouched. A product with
                // no earlier comment starts at 1.
                if (commentProductBean.getComment() != null) {
                    switch (commentProductBean.getComment().getLeve()) {
                        case "好评":
                            commentSubmitBean.setLevel(1);
                            break;
                        case "中评":
                            commentSubmitBean.setLevel(2);
                            break;
                        case "差评":
                            commentSubmitBean.setLevel(3);
                            break;
                    }
                } else {
                    commentSubmitBean.setLevel(1);
                }
                // Gives every bean empty picture lists, not null, so the row grid, delete and
                // upload append all work.
                commentSubmitBean.setImgs(new ArrayList<String>());
                commentSubmitBean.setShowImgs(new ArrayList<String>());
                commentSubmitList.add(commentSubmitBean);
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitCommentSuccess() {
        // Sends two refresh broadcasts before closing, so any receivers registered for them can
        // reload the order and the order list.
        sendBroadcast(new Intent("com.tongduimall.broadcast.refresh_order"));
        sendBroadcast(new Intent("com.tongduimall.broadcast.refresh_order_list"));
        finish();
    }

    @Override
    public void onUploadSuccess(UploadResultBean uploadResultBean) {
        // The stored url goes into imgs for submission and showurl into showImgs for the grid, at
        // the same index, so a delete keeps them paired.
        commentSubmitList.get(currentPosition).getImgs().add(uploadResultBean.getUrl());
        commentSubmitList.get(currentPosition).getShowImgs().add(uploadResultBean.getShowurl());
        adapter.notifyDataSetChanged();
    }
}
