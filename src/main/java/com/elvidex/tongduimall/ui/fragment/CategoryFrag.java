/*
 * Shows a two-pane category browser: a left list of top-level categories, and a right list of
 * second-level groups that each hold a nested grid of third-level cards. logic asks the presenter
 * for categories, and onCategoryListResult fills the left list and shows the first entry's groups.
 * Tapping a left row stores its index in categoryPosition, redraws the highlight and swaps the
 * right list's contents. The listener and the result callback use the lists and adapters that
 * initViews creates, so initViews has to run first. A third-level card opens the product list with
 * a category_id, and the txt_right view opens it with no id.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseFragment;
import com.elvidex.tongduimall.model.CategoryBean;
import com.elvidex.tongduimall.presenter.CategoryPresenter;
import com.elvidex.tongduimall.ui.activity.ProductListAct;
import com.elvidex.tongduimall.view.CategoryView;
import com.elvidex.tongduimall.widget.NestGridView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFrag extends BaseFragment<CategoryPresenter, MainActivity> implements CategoryView {
    public static CategoryFrag newInstance() {
        return new CategoryFrag();
    }

    @InjectView(R.id.grid_view)
    ListView gridView;
    @InjectView(R.id.title_line)
    TextView titleLine;
    @InjectView(R.id.content_view)
    LinearLayout contentView;
    @InjectView(R.id.list_view)
    ListView listView;

    private List<CategoryBean> categoryBeenList;
    private CommonListAdapter<CategoryBean> categoryAdapter;
    private List<CategoryBean.ListBeanX> categorySecondList;
    private CommonListAdapter<CategoryBean.ListBeanX> categorySecondadapter;

    /**
     * Index of the highlighted top-level row. It starts at 0 to match onCategoryListResult, which
     * shows the first category's groups by default.
     */
    private int categoryPosition = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_catogory;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //二级分类列表
        categorySecondList = new ArrayList<>();
        // The right pane. Each second-level row sets its title and gives its nested grid a new
        // adapter over that group's third-level items.
        categorySecondadapter = new CommonListAdapter<CategoryBean.ListBeanX>(mActivity, categorySecondList, R.layout.item_category_list) {
            @Override
            public void convert(ViewHolder helper, final CategoryBean.ListBeanX item, int position) {
                helper.setText(R.id.txt_title, item.getName());
                NestGridView nestGridView = helper.getView(R.id.grid_view);
                nestGridView.setAdapter(new CommonListAdapter<CategoryBean.ListBeanX.ListBean>(mActivity, item.getList(), R.layout.item_category_card) {
                    @Override
                    public void convert(ViewHolder helper, final CategoryBean.ListBeanX.ListBean item, int position) {
                        helper.setText(R.id.txt_name, item.getName()).setImageUrl(mActivity, R.id.img, item.getIcon());
                        helper.getView(R.id.item_third_category).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The card's getNo() value is sent as the category_id extra, so
                                // the product list opens already filtered to that third-level
                                // category.
                                startActivity(new Intent(mActivity, ProductListAct.class)
                                        .putExtra("category_id", item.getNo()));
                            }
                        });
                    }
                });
            }
        };
        gridView.setAdapter(categorySecondadapter);

        //一级分类列表
        categoryBeenList = new ArrayList<>();
        categoryAdapter = new CommonListAdapter<CategoryBean>(mActivity, categoryBeenList, R.layout.item_catogory) {
            @Override
            public void convert(ViewHolder helper, CategoryBean item, int position) {
                helper.setText(R.id.txt_name, item.getName());
                // Both branches set the background and the text color, so a row never keeps the
                // styling from an earlier render. For example, after row 2 is tapped, row 2 gets
                // bg_default with red text and every other row gets white with deep gray text.
                if (categoryPosition == position) {
                    helper.setBackGround(R.id.item, getResources().getColor(R.color.bg_default));
                    helper.setTextColor(R.id.txt_name, getResources().getColor(R.color.color_red));
                } else {
                    helper.setBackGround(R.id.item, getResources().getColor(R.color.color_white));
                    helper.setTextColor(R.id.txt_name, getResources().getColor(R.color.txt_color_deep_gary));
                }
            }
        };
        listView.setAdapter(categoryAdapter);
    }

    @Override
    protected void setAllListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the index is stored. The notify call that follows makes every row rerun
                // convert against the new categoryPosition.
                categoryPosition = i;
                categoryAdapter.notifyDataSetChanged();
                // Clearing before addAll makes the right pane show only the tapped category's
                // groups instead of adding them to the previous ones.
                categorySecondList.clear();
                categorySecondList.addAll(categoryBeenList.get(i).getList());
                categorySecondadapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Also wired through the generated injector's click binding on txt_right.
     */
    @OnClick(R.id.txt_right)
    public void toProductList() {
        startActivity(new Intent(mActivity, ProductListAct.class));
    }

    @Override
    protected void logic() {
        super.logic();
        mPresenter.getCategroy();
    }

    @Override
    protected CategoryPresenter getChildPresenter() {
        return new CategoryPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error overlays cover the content container rather than the whole
        // fragment.
        return contentView;
    }

    @Override
    protected void networkErrorClick(View v) {
        mPresenter.getCategroy();
    }

    @Override
    public void onCategoryListResult(List<CategoryBean> list) {
        // If the list is empty, both panes stay empty and the second-level notify still runs.
        categoryBeenList.addAll(list);
        categoryAdapter.notifyDataSetChanged();

        //默认选第一个为二级分类
        if (!list.isEmpty()) {
            // Index 0 matches the initial categoryPosition, so the highlighted row and the right
            // pane agree.
            categorySecondList.addAll(list.get(0).getList());
        }
        categorySecondadapter.notifyDataSetChanged();
    }
}
