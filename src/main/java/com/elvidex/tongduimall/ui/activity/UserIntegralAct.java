/*
 * Shows the user's points balance next to two switchable panes: a pull-to-refresh list of point
 * records and a web page with the points rules. The base list activity drives the flow by asking
 * for the layout, presenter, item layout and recycler view. logic then fills in the balance from
 * the launching intent, requests the first page of records and loads the rules page. fitDates
 * binds each record row, and onClick switches which pane is visible.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseListActivity;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.model.UserIntegralBean;
import com.elvidex.tongduimall.presenter.UserIntegralPresenter;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

//积分 Activity
public class UserIntegralAct extends BaseListActivity<UserIntegralPresenter, UserIntegralBean.ListBean> {

    @InjectView(R.id.txt_integral)
    TextView txtIntegral;

    @InjectView(R.id.recycle_view)
    PullToRefreshRecyclerView recycleView;

    @InjectView(R.id.title)
    TitleWithNone title;

    @InjectView(R.id.web_View)
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_integral;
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
    protected UserIntegralPresenter getChildPresenter() {
        return new UserIntegralPresenter(this);
    }

    /**
     * The recycler view is the view given for loading and error states, so a network failure
     * covers the list pane rather than the web pane.
     */
    @Override
    protected View getLoadingTargetView() {
        return recycleView;
    }

    @Override
    protected void logic() {
        super.logic();
        // The balance comes from the caller in the "intent_value" extra; when the extra is absent
        // the screen shows 0.
        int integral = getIntent().getIntExtra("intent_value", 0);
        // Concatenating with an empty string turns the int into text, e.g. 250 becomes "250";
        // passing the int alone would call the setText overload that takes a string resource id.
        txtIntegral.setText(integral + "");
        getListData(BaseListPresenter.RequestMode.FIRST);
        webView.loadUrl("http://app.mall.example/h5/Integralrule.html");//加载积分规则页面
    }

    @Override
    protected void networkErrorClick(View v) {
        // A retry after a network error reloads from the first page, the same request logic makes.
        getListData(BaseListPresenter.RequestMode.FIRST);
    }

    @Override
    protected void fitDates(ViewHolder helper, UserIntegralBean.ListBean item) {
        // Each row shows the record's content, time and points; the int points value is turned
        // into text the same way as the balance.
        helper.setText(R.id.txt_name, item.getContent())
                .setText(R.id.txt_time, item.getTime())
                .setText(R.id.txt_point, item.getIntegral() + "");
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_integral;
    }

    @Override
    protected PullToRefreshRecyclerView getRecyclerView() {
        return recycleView;
    }


    @OnClick({R.id.item_integral_list, R.id.item_integral_web})
    public void onClick(View view) {
        // The two tabs are exclusive: showing one pane sets the other to GONE so it takes no
        // space. Any other id falls to default and changes nothing.
        switch (view.getId()) {
            case R.id.item_integral_list:
                recycleView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                break;
            case R.id.item_integral_web:
                recycleView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
