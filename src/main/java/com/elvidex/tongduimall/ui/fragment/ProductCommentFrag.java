/*
 * Shows one product's customer comments in a pull-to-refresh list, with a radio group that filters
 * them by rating. logic reads the product id from the arguments and gives it and the ALL level to
 * the presenter. The first load is held back until the fragment is both created and visible, and
 * then asks the presenter for the first page and for the filter counts, which come back through
 * onCommentFilterResult to relabel the buttons. Picking another radio button changes the
 * presenter's level and reloads from the first page. fitDates binds each row, including two image
 * grids whose thumbnails open PicShowAct.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseListFragment;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.menum.CommentType;
import com.elvidex.tongduimall.model.CommentFilterBean;
import com.elvidex.tongduimall.model.ProductCommentBean;
import com.elvidex.tongduimall.presenter.CommentListPresenter;
import com.elvidex.tongduimall.ui.activity.PicShowAct;
import com.elvidex.tongduimall.ui.activity.ProductDetailAct;
import com.elvidex.tongduimall.utils.ScreenUtils;
import com.elvidex.tongduimall.view.ProductCommentView;
import com.elvidex.tongduimall.widget.NestGridView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品评论的fragment
 */
public class ProductCommentFrag
        extends BaseListFragment<CommentListPresenter, ProductCommentBean.ListBean, ProductDetailAct>
        implements ProductCommentView {
    /**
     * These six fields are set by ProductCommentFrag$$ViewInjector.inject and cleared by its
     * reset.
     */
    @InjectView(R.id.recycle_view)      PullToRefreshRecyclerView recycleView;
    @InjectView(R.id.rb_all)            RadioButton               rbAll;
    @InjectView(R.id.rb_good)           RadioButton               rbGood;
    @InjectView(R.id.rb_middle)         RadioButton               rbMiddle;
    @InjectView(R.id.rb_bad)            RadioButton               rbBad;
    @InjectView(R.id.radio_group)       RadioGroup                radioGroup;
    /**
     * Read from the "intent_value" argument in logic, and 0 when that argument is absent.
     */
    private   int                productId;
    /**
     * Index i here must match index i of the filter list passed to onCommentFilterResult.
     */
    private   List<RadioButton>  radioButtons;
    /**
     * Stays true until getProductComment runs, so the initial load happens at most once per
     * fragment instance.
     */
    private   boolean            isFirst = true;
    @Override
    protected int getLayout() {
        return R.layout.fragment_product_comment;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load needs both the created view and visibility, and isFirst keeps later visibility
        // changes from loading again.
        if (isCreate && isVisibleToUser && isFirst) {
            getProductComment();
        }
    }
    @Override
    protected int getItemLayout() {
        return R.layout.item_comment;
    }
    @Override
    protected void fitDates(ViewHolder helper, final ProductCommentBean.ListBean item) {
        helper.setText(R.id.txt_name, item.getNick())
                .setText(R.id.txt_comment, item.getContent())
                .setImageUrl(R.id.img_head, item.getUserhead())
                .setText(R.id.txt_time, item.getCreatetime());
        final NestGridView gridViewImg = helper.getView(R.id.grid_view_comment_img);
        // Only these three level strings set the level text and icon, and any other value leaves
        // both views as they were.
        switch (item.getLevel()) {
            case "好评":
                helper.setText(R.id.txt_comment_level, "好评").setImageResource(R.id.img_comment_level, R.drawable.review_good);
                break;
            case "中评":
                helper.setText(R.id.txt_comment_level, "中评").setImageResource(R.id.img_comment_level, R.drawable.review_normal);
                break;
            case "差评":
                helper.setText(R.id.txt_comment_level, "差评").setImageResource(R.id.img_comment_level, R.drawable.review_bad);
                break;
            default:
                break;
        }
        // The reply line is hidden whenever the reply is empty or null, so a reused row never
        // keeps an earlier item's reply.
        if (!TextUtils.isEmpty(item.getShopreply())) {
            helper.setVisible(R.id.txt_reply, true);
            helper.setText(R.id.txt_reply, "商家回复：" + item.getShopreply());
        } else {
            helper.setVisible(R.id.txt_reply, false);
        }
        // A new adapter over this item's image list is made on every bind.
        gridViewImg.setAdapter(new CommonListAdapter<String>(mActivity, item.getImgs(), R.layout.item_comment_img) {
            @Override
            public void convert(com.elvidex.tongduimall.base.baseAdapter.ViewHolder helper, String imgUrl, final int position) {
                final ImageView img = helper.getView(R.id.img_comment);
                ViewGroup.LayoutParams params = img.getLayoutParams();
                // Each thumbnail is a square a quarter of the screen wide, less 15 dp. For a
                // 1080-pixel-wide screen where 15 dp converts to 45 pixels, each side is 1080 / 4
                // - 45 = 225 pixels.
                params.width = ScreenUtils.getScreenWidth(mActivity) / 4 -  ScreenUtils.dp2px(mActivity, 15);
                params.height = ScreenUtils.getScreenWidth(mActivity) / 4 - ScreenUtils.dp2px(mActivity, 15);
                img.setLayoutParams(params);
                helper.setImageUrl(mActivity, R.id.img_comment, imgUrl);
                // A tap copies all of the item's image URLs into an ArrayList for the "imageList"
                // extra and passes the tapped index as "position".
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, PicShowAct.class);
                        ArrayList<String> strings = new ArrayList<>();
                        strings.addAll(item.getImgs());
                        intent.putStringArrayListExtra("imageList", strings);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            }
        });
        // child holds the follow-up comment, and its whole block is hidden when there is none.
        final ProductCommentBean.ListBean.ChildBean child = item.getChild();
        if (child == null) {
            helper.getView(R.id.item_append_comment).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_append_comment).setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_append_comment, child.getContent())
                    .setText(R.id.txt_append_comment_time, child.getCreatetime());
            NestGridView gridView = helper.getView(R.id.grid_view_child_comment_img);
            // Same sizing and tap handling as the main grid, but over the follow-up comment's
            // images.
            gridView.setAdapter(new CommonListAdapter<String>(mActivity, child.getImgs(), R.layout.item_comment_img) {
                @Override
                public void convert(com.elvidex.tongduimall.base.baseAdapter.ViewHolder helper, String imgUrl, final int position) {
                    final ImageView img = helper.getView(R.id.img_comment);
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    params.width = ScreenUtils.getScreenWidth(mActivity) / 4 -  ScreenUtils.dp2px(mActivity, 15);
                    params.height = ScreenUtils.getScreenWidth(mActivity) / 4 - ScreenUtils.dp2px(mActivity, 15);
                    img.setLayoutParams(params);
                    helper.setImageUrl(mActivity, R.id.img_comment, imgUrl);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mActivity, PicShowAct.class);
                            ArrayList<String> strings = new ArrayList<>();
                            strings.addAll(child.getImgs());
                            intent.putStringArrayListExtra("imageList", strings);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }
    @Override
    protected void initViews() {
        super.initViews();
        // Order matches the filter list returned by the server: all, good, middle, bad
        radioButtons = new ArrayList<>();
        radioButtons.add(rbAll);
        radioButtons.add(rbGood);
        radioButtons.add(rbMiddle);
        radioButtons.add(rbBad);
        // rb_all is checked before the listener is attached, so this first check does not start a
        // reload.
        radioGroup.check(R.id.rb_all);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // A checked id outside the four buttons leaves the presenter's level unchanged,
                // but the list is still reloaded below.
                switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rb_all:
                    mPresenter.setLevel(CommentType.ALL);
                    break;
                case R.id.rb_good:
                    mPresenter.setLevel(CommentType.GOOD);
                    break;
                case R.id.rb_middle:
                    mPresenter.setLevel(CommentType.MIDDLE);
                    break;
                case R.id.rb_bad:
                    mPresenter.setLevel(CommentType.BAD);
                    break;
                default:
                    break;
                }
                // Any change of filter restarts the list from the first page under the new level.
                getListData(BaseListPresenter.RequestMode.FIRST);
            }
        });
    }
    @Override
    protected PullToRefreshRecyclerView getRecyclerView() {
        return recycleView;
    }
    @Override
    protected void setAllListener() {
    }
    @Override
    protected void logic() {
        super.logic();
        // The arguments bundle must be set on this fragment, or getArguments() returns null here.
        productId = getArguments().getInt("intent_value", 0);
        // This starts the presenter on ALL, which matches rb_all being checked in initViews.
        mPresenter.setLevel(CommentType.ALL);
        mPresenter.setProductId(productId);
    }
    /**
     * isFirst is cleared before the requests, so a second visibility callback cannot start them
     * again.
     */
    private void getProductComment() {
        isFirst = false;
        mPresenter.getListData(BaseListPresenter.RequestMode.FIRST);
        mPresenter.getCommentFilter();
    }
    @Override
    protected CommentListPresenter getChildPresenter() {
        // The presenter gets productId as it is at this moment, and logic passes the value read
        // from the arguments again through setProductId.
        return new CommentListPresenter(this, productId);
    }
    @Override
    protected View getLoadingTargetView() {
        return recycleView;
    }
    @Override
    protected void networkErrorClick(View v) {
        // A retry reloads only the first page of comments, not the filter counts.
        mPresenter.getListData(BaseListPresenter.RequestMode.FIRST);
    }
    @Override
    public void onCommentFilterResult(List<CommentFilterBean> list) {
        // Entry i relabels radioButtons[i] as text plus count in brackets, for example text "Good"
        // with count 12 gives "Good(12)". A list longer than four entries makes get(i) throw, and
        // a shorter one leaves the remaining buttons with their old labels.
        for (int i = 0; i < list.size(); i++) {
            CommentFilterBean commentFilterBean = list.get(i);
            radioButtons.get(i).setText(commentFilterBean.getText() + "(" + commentFilterBean.getCount()+ ")");
        }
    }

}
