/*
 * Builds the home screen as a vertical stack of sections appended to contentView. The
 * HomePresenter from getChildPresenter is asked for data in logic() and again on a network-error
 * retry, and it calls back the HomeView add methods. Each add method inflates a section, sizes its
 * images from screenWidth and adds it, so sections appear in the order those calls arrive. Every
 * tap in every section ends in allClick, which turns a link type and argument into navigation or a
 * tab switch on the host MainActivity.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.base.baseFragment.BaseFragment;
import com.elvidex.tongduimall.model.HomePageBean;
import com.elvidex.tongduimall.presenter.HomePresenter;
import com.elvidex.tongduimall.ui.activity.ProductDetailAct;
import com.elvidex.tongduimall.ui.activity.ProductListAct;
import com.elvidex.tongduimall.ui.activity.ShopAct;
import com.elvidex.tongduimall.ui.activity.WebAct;
import com.elvidex.tongduimall.utils.ScreenUtils;
import com.elvidex.tongduimall.view.HomeView;
import com.elvidex.tongduimall.widget.MarqueeView;
import com.elvidex.tongduimall.widget.NestListView;

import java.util.ArrayList;
import java.util.List;

public class HomeFrag extends BaseFragment<HomePresenter, MainActivity> implements HomeView{

    /**
     * Container that each add method appends its inflated section to, in call order.
     */
    @InjectView(R.id.contentView)
    LinearLayout contentView;
    /**
     * Handed to the base class as the loading target in getLoadingTargetView.
     */
    @InjectView(R.id.scrollView)
    ScrollView scrollView;

    public static HomeFrag newInstance() {
        return new HomeFrag();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sizes stored here are read by every add method and list adapter, so they must be set
        // before any section data arrives.
        screenHeight = ScreenUtils.getScreenHeight(mActivity);
        screenWidth = ScreenUtils.getScreenWidth(mActivity);
    }

    /**
     * Shows the item's list as an image carousel that turns every 4000 ms. Each page is drawn by a
     * LocalImageHolderView, and a tapped page sends that entry's link type and argument to
     * allClick.
     */
    @Override
    public void addBanner(HomePageBean item) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and
        // contentView.addView later gives it LinearLayout default params.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_banner,null);
        ConvenientBanner banner = ((ConvenientBanner)view.findViewById(R.id.convenientBanner));
        ScreenUtils.setLayoutParams(mActivity,banner,75,35);
        // Kept final because the click listener indexes it by page position. Those positions line
        // up because this same list is passed to setPages.
        final List<HomePageBean.ListBean> list = item.getList();
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list)
        .setPageIndicator(new int[]{R.drawable.shape_ad_circle_stroke,R.drawable.shape_ad_circle})
        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.startTurning(4000);

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                allClick(list.get(position).getLinktype(), list.get(position).getArgument());
            }
        });

        contentView.addView(view);
    }


    @Override
    public void addNotice(HomePageBean item) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_notice,null);
        MarqueeView marqueeView = (MarqueeView) view.findViewById(R.id.marqueeView);
        TextView tvTitle = ((TextView) view.findViewById(R.id.txt_title));
        tvTitle.setText(item.getName());
        final List<HomePageBean.ListBean> list = item.getList();
        marqueeView.startWithList(list);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View textView) {
                allClick(list.get(position).getLinktype(), list.get(position).getArgument());
            }
        });
        contentView.addView(view);
    }

    @Override
    public void addBestProduct(HomePageBean data) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_best_product,null);
        GridView gridView = (GridView) view.findViewById(R.id.grid_view);
        ImageView imgTop = (ImageView) view.findViewById(R.id.img);
        List<HomePageBean.ListBean> list = data.getList();
        final List<HomePageBean.ListBean> productList = new ArrayList<>();
        HomePageBean.ListBean topProduct = new HomePageBean.ListBean();
        // Example: 7 entries give index 0 as the top image and indexes 1 to 6 in productList. Grid
        // positions are therefore shifted by one, which is why the grid click reads productList
        // and not list.
        for (int i=0;i<data.getList().size();i++){
            HomePageBean.ListBean product = data.getList().get(i);
            if(i==0){
                topProduct = product;
            }else {
                productList.add(product);
            }
        }
        // Width is the screen minus 10dp, and height is 27/73 of that. At 1080 px with dp2px
        // returning 30, the width is 1050 and the height is 28350/73, truncated to 388. The params
        // object is changed in place and applies when the view is laid out.
        ViewGroup.LayoutParams params = imgTop.getLayoutParams();
        params.width = screenWidth - ScreenUtils.dp2px(mActivity,10);
        params.height = (screenWidth - ScreenUtils.dp2px(mActivity,10))*27/73;
        Glide.with(mActivity)
                .load(topProduct.getIcon())
                .error(R.drawable.default_img)
                .placeholder(R.drawable.default_img)
                .into(imgTop);
        // topProduct is reassigned in the loop, so the anonymous listener needs this final copy.
        final HomePageBean.ListBean finalTopProduct = topProduct;
        imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allClick(finalTopProduct.getLinktype(), finalTopProduct.getArgument());
            }
        });
        gridView.setAdapter(new CommonListAdapter<HomePageBean.ListBean>(mActivity,productList,R.layout.item_best_product) {
            @Override
            public void convert(ViewHolder helper, HomePageBean.ListBean item,int position) {
                RelativeLayout itemLayout = helper.getView(R.id.item_layout);
                ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
                // Square cells a third of the screen wide, for example 360 by 360 at a width of
                // 1080.
                params.width = screenWidth/3;
                params.height = screenWidth/3;
                itemLayout.setLayoutParams(params);
                helper.setImageUrl(mActivity,R.id.img,item.getIcon());
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allClick(productList.get(position).getLinktype(), productList.get(position).getArgument());
            }
        });
        view.findViewById(R.id.title_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title passes an empty argument, so link types 2, 5 and 9 do nothing here.
                // Only types needing no argument take effect.
                allClick(data.getLinktype(), "");
            }
        });
        contentView.addView(view);
    }

    @Override
    public void addTopic(HomePageBean data) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_topic,null);
        GridView gridView1 = (GridView) view.findViewById(R.id.grid_view_1);
        GridView gridView2 = (GridView) view.findViewById(R.id.grid_view_2);
        RelativeLayout titleView = (RelativeLayout) view.findViewById(R.id.title_view);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        Glide.with(mActivity)
                .load(data.getIcon())
                .error(R.drawable.default_img)
                .placeholder(R.drawable.default_img)
                .into(img);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = screenWidth;
        // A full-width banner at a 77:10 ratio, for example 1080 by 140 (10800/77 truncated).
        params.height = screenWidth*10/77;
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allClick(data.getLinktype(), "");
            }
        });
        List<HomePageBean.ListBean> list = data.getList();
        final List<HomePageBean.ListBean> list1 = new ArrayList<>();
        final List<HomePageBean.ListBean> list2 = new ArrayList<>();
        // Example: 10 entries put indexes 0 to 3 in list1 and 4 to 9 in list2. Each grid's click
        // handler indexes its own list, so positions stay correct.
        for(int i=0;i<list.size();i++){
            if(i<4){
                list1.add(list.get(i));
            }else{
                list2.add(list.get(i));
            }
        }
        gridView1.setAdapter(new CommonListAdapter<HomePageBean.ListBean>(mActivity,list1,R.layout.item_topic_product) {
            @Override
            public void convert(ViewHolder helper, HomePageBean.ListBean item,int position) {
                RelativeLayout itemLayout = helper.getView(R.id.item_layout);
                ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
                params.width = screenWidth/2;
                // At a width of 1080 each cell is 540 wide and 12960/41 = 316 high.
                params.height = (screenWidth/2)*24/41;
                itemLayout.setLayoutParams(params);
                helper.setImageUrl(mActivity,R.id.img,item.getIcon());
            }
        });
        gridView2.setAdapter(new CommonListAdapter<HomePageBean.ListBean>(mActivity,list2,R.layout.item_topic_product) {
            @Override
            public void convert(ViewHolder helper, HomePageBean.ListBean item,int position) {
                RelativeLayout itemLayout = helper.getView(R.id.item_layout);
                ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
                params.width = screenWidth/4;
                // At a width of 1080 each cell is 270 wide and 270*6/5 = 324 high.
                params.height = (screenWidth/4)*6/5;
                itemLayout.setLayoutParams(params);
                helper.setImageUrl(mActivity,R.id.img,item.getIcon());
            }
        });

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allClick(list1.get(position).getLinktype(), list1.get(position).getArgument());
            }
        });
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allClick(list2.get(position).getLinktype(), list2.get(position).getArgument());
            }
        });

        contentView.addView(view);
    }

    @Override
    public void addSpecial(HomePageBean data) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_special,null);
        view.findViewById(R.id.title_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allClick(data.getLinktype(), "");
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        final List<HomePageBean.ListBean> list = data.getList();
        listView.setAdapter(new CommonListAdapter<HomePageBean.ListBean>(mActivity,list,R.layout.item_special) {
            @Override
            public void convert(ViewHolder helper, HomePageBean.ListBean item,int position) {
                helper.setImageUrl(mActivity,R.id.img,item.getIcon());
                View img = helper.getView(R.id.img);
                ViewGroup.LayoutParams params = img.getLayoutParams();
                // Width is the screen minus 20dp and height is a third of that. With dp2px
                // returning 60 at a width of 1080, that gives 1020 by 340.
                params.width = screenWidth-ScreenUtils.dp2px(mActivity,20);
                params.height = (screenWidth-ScreenUtils.dp2px(mActivity,20))/3;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allClick(list.get(position).getLinktype(), list.get(position).getArgument());
            }
        });
        contentView.addView(view);
    }

    @Override
    public void addAd(HomePageBean data) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_ad,null);
        NestListView listView = (NestListView) view.findViewById(R.id.list_view);
        final List<HomePageBean.ListBean> list = data.getList();
        listView.setAdapter(new CommonListAdapter<HomePageBean.ListBean>(mActivity,list,R.layout.item_home_ad) {
            @Override
            public void convert(ViewHolder helper, HomePageBean.ListBean item,int position) {
                ImageView imgView=helper.getView(R.id.img);
                ViewGroup.LayoutParams params = imgView.getLayoutParams();
                params.width = screenWidth;
                // Height is one fifth of the width, for example 1080 by 216.
                params.height = screenWidth/5;
                imgView.setLayoutParams(params);
                helper.setImageUrl(mActivity,R.id.img,item.getIcon());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                allClick(list.get(i).getLinktype(), list.get(i).getArgument());
            }
        });
        contentView.addView(view);
    }

    @Override
    protected void setAllListener() {

    }

    /**
     * The carousel calls createView once per page holder and then UpdateUI with that page's entry.
     * UpdateUI loads into the ImageView stored by createView, so it depends on createView having
     * run first. FIT_XY stretches the image to fill the page.
     */
    private class LocalImageHolderView implements Holder<HomePageBean.ListBean> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context,int position, HomePageBean.ListBean data) {
            Glide.with(mActivity)
                    .load(data.getIcon())
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(imageView);
        }
    }

    /**
     * Maps a link type to an action. 2 opens WebAct with targetId as web_url. 3 checks the
     * category tab id. 4 opens ProductListAct. 5 opens ProductDetailAct with targetId parsed as
     * intent_value. 9 opens ShopAct with it parsed as shop_id. 6, 7, 8, 10 and 11 all check
     * rb_sale. Any other value does nothing.
     */
    private void allClick(int linkType,String targetId){
        // Integer.valueOf throws on a non-numeric targetId such as "12a". The catch prints the
        // trace and nothing opens.
        try {
            switch (linkType){
                case 2:
                    // An empty or null targetId skips types 2, 5 and 9 entirely, so no Intent is
                    // built without its extra.
                    if(!TextUtils.isEmpty(targetId)){
                        startActivity(new Intent(mActivity,WebAct.class).putExtra("web_url",targetId));
                    }
                    break;
                case 3:
                    mActivity.setChecked(R.id.rb_category);
                    break;
                case 4:
                    startActivity(new Intent(mActivity,ProductListAct.class));
                    break;
                case 5:
                    if(!TextUtils.isEmpty(targetId)){
                        startActivity(new Intent(mActivity,ProductDetailAct.class).putExtra("intent_value",Integer.valueOf(targetId)));
                    }
                    break;
                case 6:
                    mActivity.setChecked(R.id.rb_sale);
                    break;
                case 7:
                    mActivity.setChecked(R.id.rb_sale);
                    break;
                case 8:
                    mActivity.setChecked(R.id.rb_sale);
                    break;
                case 9:
                    if(!TextUtils.isEmpty(targetId)){
                        startActivity(new Intent(mActivity,ShopAct.class).putExtra("shop_id",Integer.valueOf(targetId)));
                    }
                    break;
                case 10:
                    mActivity.setChecked(R.id.rb_sale);
                    break;
                case 11:
                    mActivity.setChecked(R.id.rb_sale);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void logic() {
        super.logic();
        // After the base logic runs, this request starts the presenter flow that calls back the
        // add methods.
        mPresenter.getHomeData();
    }

    @OnClick(R.id.to_search)
    public void toSearch(){
        startActivity(new Intent(mActivity, ProductListAct.class));
    }

    @Override
    protected HomePresenter getChildPresenter() {
        // The presenter receives this fragment as its HomeView, which is how the add methods get
        // called.
        return new HomePresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    protected void networkErrorClick(View v) {
        // A retry requests the whole home data again, the same as the first load in logic().
        mPresenter.getHomeData();
    }
}
