/*
 * Shows a sortable, searchable product list for a shop and category, built on a base list activity
 * that owns the presenter and the recycler view. In logic, the shop and category ids from the
 * opening intent go to the presenter and a first-page load follows. Each later tab tap, search or
 * retry sets the presenter's sort key and direction and asks for the first page again. currentTab
 * and the two tab lists drive which tab is highlighted, and CurrentListNums picks between the
 * one-column and two-column item layouts and image sizes. initViews has to build the tab lists
 * before setTabStyle runs.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseListActivity;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.menum.SortStatus;
import com.elvidex.tongduimall.menum.SortType;
import com.elvidex.tongduimall.model.ProductListBean;
import com.elvidex.tongduimall.presenter.ProductListPresenter;
import com.elvidex.tongduimall.utils.ScreenUtils;
import com.elvidex.tongduimall.view.ProductListView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductListAct extends BaseListActivity<ProductListPresenter, ProductListBean.ListBean>
        implements ProductListView<ProductListBean.ListBean> {

    /**
     * Selected tab, from 1 to 4, matching tab_1 to tab_4; it starts at 1 from initViews.
     */
    private int currentTab;

    /**
     * Index i holds the text of tab i+1, and the same index in tabLineList holds that tab's
     * underline; setTabStyle relies on this order.
     */
    private List<TextView> tabTxtList ;
    private List<TextView> tabLineList ;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_list;
    }

    @InjectView(R.id.tab_txt_1)
    TextView tabTxt1;
    @InjectView(R.id.tab_line_1)
    TextView tabLine1;
    @InjectView(R.id.tab_txt_2)
    TextView tabTxt2;
    @InjectView(R.id.tab_line_2)
    TextView tabLine2;
    @InjectView(R.id.tab_txt_3)
    TextView tabTxt3;
    @InjectView(R.id.tab_line_3)
    TextView tabLine3;
    @InjectView(R.id.tab_txt_4)
    TextView tabTxt4;
    @InjectView(R.id.tab_line_4)
    TextView tabLine4;
    @InjectView(R.id.recycle_view)
    PullToRefreshRecyclerView recycleView;
    @InjectView(R.id.img_price_sort)
    ImageView imgPriceSort;
    @InjectView(R.id.edit_text)
    EditText editText;

    @Override
    protected PullToRefreshRecyclerView getRecyclerView() {
        return recycleView;
    }

    @InjectView(R.id.tab_1)
    LinearLayout tab1;
    @InjectView(R.id.btn_change_layout)
    ImageView btnChangeLayout;

    /**
     * Current column count, always one of the ListNums values; tapping btn_change_layout flips it.
     */
    private int CurrentListNums = ListNums.SINGLE;


    /**
     * Column counts used both as the layout mode and as the count passed to
     * setRecyclerViewNumColumns.
     */
    interface ListNums{
        int SINGLE = 1;
        int DOUBLE = 2;
    }

    /**
     * Maps the column mode to an item layout; any value other than DOUBLE falls back to the
     * single-column layout.
     */
    private int getCurrentItemLayout(){
        int layout = R.layout.item_product_single ;

        switch (CurrentListNums){
            case ListNums.SINGLE:
                layout = R.layout.item_product_single ;
                break;
            case ListNums.DOUBLE:
                layout = R.layout.item_product_double ;
                break;
        }

        return layout;
    }



    @Override
    protected void setAllListener() {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the EditText still handle the key itself, so Enter is not
                // consumed. Only the key-down searches, so one press searches once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    //接着执行搜索动作，并关闭键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden through the focused view's window token before
                    // the search request is sent.
                    imm.hideSoftInputFromWindow(ProductListAct.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    doSearch();
                }
                return false;
            }
        });
    }

    /**
     * A new search starts from the default view: tab 1, DEFAULT sort, DOWN status and the neutral
     * arrow, then the first page is loaded with the trimmed query.
     */
    private void doSearch() {
        mPresenter.setSearch(editText.getText().toString().trim());
        currentTab = 1 ;
        setTabStyle();
        mPresenter.setStatus( SortStatus.DOWN);
        mPresenter.setSort( SortType.DEFAULT );
        imgPriceSort.setImageResource( R.drawable.up_down );
        mPresenter.getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @OnClick(R.id.btn_back)
    public void back(){
        finish();
    }

    @Override
    protected int getItemLayout() {
        return getCurrentItemLayout();
    }

    @Override
    protected void initViews() {
        super.initViews();

        tabTxtList = new ArrayList<>();
        tabTxtList.add( tabTxt1 );
        tabTxtList.add( tabTxt2 );
        tabTxtList.add( tabTxt3 );
        tabTxtList.add( tabTxt4 );

        tabLineList = new ArrayList<>();
        tabLineList.add( tabLine1 );
        tabLineList.add( tabLine2 );
        tabLineList.add( tabLine3 );
        tabLineList.add( tabLine4 );

        // Tab 1 starts selected, but the tab styles are only applied when a tab tap or a search
        // calls setTabStyle.
        currentTab = 1 ;
    }

    @Override
    protected void logic() {
        super.logic();

        // Missing extras read as 0 for both ids.
        int shopId = getIntent().getIntExtra("shop_id",0);
        int  cno = getIntent().getIntExtra("category_id",0);

        mPresenter.setShopid(shopId);
        mPresenter.setCno( cno );

        getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    protected ProductListPresenter getChildPresenter() {
        // The presenter starts with zero ids and an empty search; logic sets the real ids before
        // the first load.
        return new ProductListPresenter( this,0,0,"");
    }

    @Override
    protected View getLoadingTargetView() {
        return recycleView ;
    }

    @Override
    protected void networkErrorClick(View v) {
        // Retrying after a network error reloads the first page with whatever sort and search are
        // current.
        getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    protected void fitDates(ViewHolder helper, final ProductListBean.ListBean item) {
        // In two-column mode the product image is made square, each side half the screen width
        // less 20dp. With a 1080px screen and 20dp as 60px, that is 540 - 60 = 480px per side.
        // Single-column rows are not resized here.
        if ( CurrentListNums == ListNums.DOUBLE){
            ImageView img = helper.getView(R.id.img_product);
            ViewGroup.LayoutParams params =  img.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(this ) / 2 - ScreenUtils.dp2px(this ,20);
            params.height = ScreenUtils.getScreenWidth(this ) /2 - ScreenUtils.dp2px(this ,20);
            img.setLayoutParams( params );
        }
        // The price shows as the yuan sign followed by the sale price, and the comment count is
        // followed by the text for comments.
        helper.setText( R.id.txt_product_name , item.getTitle() )
              .setText( R.id.txt_price , "¥"+item.getSaleprice() )
              .setText( R.id.txt_comment_count , item.getCommentnumber() + "评论" )
              .setImageUrl( R.id.img_product , item.getPic() );

        LinearLayout view = helper.getView( R.id.item_view);
        // Tapping a row opens the product detail screen, with the item's id as the intent_value
        // extra.
        view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( ProductListAct.this ,ProductDetailAct.class );
                intent.putExtra( "intent_value" , item.getId() );
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.btn_change_layout,R.id.tab_1 ,R.id.tab_2,R.id.tab_3,R.id.tab_4})
    public void tabClick(View view ){
        // Every tab click resets the price arrow first; only tab 3 then puts a direction icon back.
        // The layout switch keeps the sort, so it keeps the arrow too.
        if (view.getId() != R.id.btn_change_layout) {
            imgPriceSort.setImageResource(R.drawable.up_down);
        }
        // Tabs 1, 2 and 4 reload only when the selected tab changes, each with DOWN status;
        // tapping the current one does nothing beyond the arrow reset above.
        switch ( view.getId()){
            case R.id.tab_1 :
                if ( currentTab != 1 ){
                    currentTab = 1 ;
                    setTabStyle();
                    mPresenter.setStatus( SortStatus.DOWN);
                    mPresenter.setSort( SortType.DEFAULT );
                    getListData(BaseListPresenter.RequestMode.FIRST);
                }
                break;
            case R.id.tab_2 :
                if ( currentTab != 2 ){
                    currentTab = 2 ;
                    setTabStyle();
                    mPresenter.setStatus( SortStatus.DOWN);
                    mPresenter.setSort( SortType.SALE );
                    getListData(BaseListPresenter.RequestMode.FIRST);
                }
                break;
            case R.id.tab_3 :
                // The price tab always reloads. The first tap on tab 3 sorts UP and each further
                // tap flips the status, so the taps go UP, DOWN, UP with the up_up and down_down
                // icons.
                if ( currentTab == 3 ){
                    if ( mPresenter.getStatus().equals(SortStatus.DOWN)) {
                        mPresenter.setStatus(SortStatus.UP);
                        imgPriceSort.setImageResource(R.drawable.up_up);
                    }else {
                        mPresenter.setStatus(SortStatus.DOWN);
                        imgPriceSort.setImageResource(R.drawable.down_down);
                    }
                }else{
                    mPresenter.setStatus(SortStatus.UP);
                    imgPriceSort.setImageResource(R.drawable.up_up);
                }
                currentTab = 3 ;
                setTabStyle();
                mPresenter.setSort( SortType.PRICE );
                getListData(BaseListPresenter.RequestMode.FIRST);
                break;
            case R.id.tab_4 :
                if ( currentTab != 4 ){
                    currentTab = 4 ;
                    setTabStyle();
                    mPresenter.setStatus( SortStatus.DOWN);
                    mPresenter.setSort( SortType.NEW );
                    getListData(BaseListPresenter.RequestMode.FIRST);
                }
                break;
            case R.id.btn_change_layout:
                // Switching columns changes only the mode, the column count and the button icon;
                // this branch makes no list request of its own.
                switch (CurrentListNums )
                {
                    case ListNums.SINGLE :
                        CurrentListNums = ListNums.DOUBLE ;
                        setRecyclerViewNumColumns( ListNums.DOUBLE );
                        btnChangeLayout.setImageResource(R.drawable.list2);
                        break;
                    case ListNums.DOUBLE :
                        CurrentListNums = ListNums.SINGLE  ;
                        setRecyclerViewNumColumns( ListNums.SINGLE );
                        btnChangeLayout.setImageResource(R.drawable.list);
                        break;
                }
                break;

        }
    }

    /**
     * Highlights tab currentTab in red with its underline visible, and sets the other three to
     * black with their underlines INVISIBLE, which still keeps their layout space.
     */
    private void setTabStyle(){
        for ( int i = 0 ; i < 4; i ++ ){
            if ( currentTab == i+1 ){
                tabTxtList.get( i ).setTextColor( getResources().getColor(R.color.color_red));
                tabLineList.get( i ).setVisibility(View.VISIBLE);
            }else {
                tabTxtList.get( i ).setTextColor( getResources().getColor(R.color.txt_color_black));
                tabLineList.get( i ).setVisibility(View.INVISIBLE);
            }
        }
    }

}
