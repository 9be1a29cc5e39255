/*
 * Shows the logistics progress for one order: a four-stage indicator, the courier name and number,
 * and a timeline list of tracking entries. logic takes the order number from the intent and asks
 * OrderExpressPresenter for it. The result arrives in onExpressResult, which maps the state to a
 * stage and appends the entries to the list the adapter reads. initViews must have run before that
 * result arrives, because it builds the stage lists and the adapter that onExpressResult uses.
 */
package com.elvidex.tongduimall.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonListAdapter;
import com.elvidex.tongduimall.base.baseAdapter.ViewHolder;
import com.elvidex.tongduimall.model.ExpressBean;
import com.elvidex.tongduimall.presenter.OrderExpressPresenter;
import com.elvidex.tongduimall.view.OrderExpressView;
import com.elvidex.tongduimall.widget.TitleWithNone;

import java.util.ArrayList;
import java.util.List;

public class ExpressDetailAct extends BaseActivity<OrderExpressPresenter>
        implements OrderExpressView {

    @InjectView(R.id.list_view) ListView listView;
    @InjectView(R.id.txt_name) TextView txtName;
    @InjectView(R.id.txt_express_info) TextView txtExpressInfo;
    @InjectView(R.id.img_1) ImageView img1;
    @InjectView(R.id.txt_1) TextView txt1;
    @InjectView(R.id.img_2) ImageView img2;
    @InjectView(R.id.txt_2) TextView txt2;
    @InjectView(R.id.img_3) ImageView img3;
    @InjectView(R.id.txt_3) TextView txt3;
    @InjectView(R.id.img_4) ImageView img4;
    @InjectView(R.id.txt_4) TextView txt4;
    @InjectView(R.id.circle_1) ImageView circle1;
    @InjectView(R.id.circle_2) ImageView circle2;
    @InjectView(R.id.circle_3) ImageView circle3;
    @InjectView(R.id.circle_4) ImageView circle4;
    @InjectView(R.id.title) TitleWithNone title;
    @InjectView(R.id.content_view) LinearLayout contentView;
    /**
     * Stage views indexed 0 to 3 so setStateInfo can loop over them; they are filled in initViews
     * in the order 1 to 4.
     */
    private List<ImageView> imgs;
    private List<TextView> txts;
    private List<ImageView> circles;
    /**
     * Entries shown by the adapter; onExpressResult adds to this same list object, so the adapter
     * sees them after notifyDataSetChanged.
     */
    private List<ExpressBean.ListBean> list;
    private CommonListAdapter<ExpressBean.ListBean> adapter;

    private String orderNo;

    @Override protected int getLayout() {
        return R.layout.activity_express_detail;
    }

    @Override protected void initViews() {
        super.initViews();
        imgs = new ArrayList<>();
        imgs.add(img1);
        imgs.add(img2);
        imgs.add(img3);
        imgs.add(img4);

        txts = new ArrayList<>();
        txts.add(txt1);
        txts.add(txt2);
        txts.add(txt3);
        txts.add(txt4);

        circles = new ArrayList<>();
        circles.add(circle1);
        circles.add(circle2);
        circles.add(circle3);
        circles.add(circle4);

        list = new ArrayList<>();
        adapter = new CommonListAdapter<ExpressBean.ListBean>(this, list, R.layout
                .item_express) {
            @Override public void convert(
                    ViewHolder helper, ExpressBean.ListBean item, int position) {
                TextView lineUp = helper.getView(R.id.line_up);
                TextView lineDown = helper.getView(R.id.line_down);
                TextView txtTime = helper.getView(R.id.txt_time);
                TextView txtDate = helper.getView(R.id.txt_date);
                TextView txtContent = helper.getView(R.id.txt_content);

                // Splits the time on spaces: the first part goes to txtTime and the second to
                // txtDate. A value with no space leaves txtDate blank, and any parts after the
                // second are dropped.
                String[] timeDate = item.getTime().split(" ");
                txtTime.setText(timeDate[0]);

                if (timeDate.length > 1) {
                    txtDate.setText(timeDate[1]);
                } else {
                    txtDate.setText("");
                }

                // Entry text is parsed as HTML, so markup in it is rendered instead of shown as
                // tags.
                txtContent.setText(Html.fromHtml(item.getContext()));

                // The first row hides the connector above it and is drawn in blue; other rows get
                // black time and gray content. Rows are recycled, so both branches must set
                // visibility and colours.
                if (position == 0) {
                    lineUp.setVisibility(View.INVISIBLE);
                    txtTime.setTextColor(getResources().getColor(R.color.color_blue));
                    txtContent.setTextColor(getResources().getColor(R.color.color_blue));
                } else {
                    lineUp.setVisibility(View.VISIBLE);
                    txtTime.setTextColor(getResources().getColor(R.color.txt_color_black));
                    txtContent.setTextColor(getResources().getColor(R.color.txt_color_gray_99));
                }

                // The last row hides the connector below it, so a single-entry list hides both
                // lines.
                if (position == list.size() - 1) {
                    lineDown.setVisibility(View.INVISIBLE);
                } else {
                    lineDown.setVisibility(View.VISIBLE);
                }
            }
        };

        listView.setAdapter(adapter);
    }

    @Override protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override public void onBackBtnPressedListener() {
                finish();
            }
        });
    }

    @Override protected void logic() {
        super.logic();
        // Null if the extra is missing; the value goes to the presenter as is.
        orderNo = getIntent().getStringExtra("order_no");
        mPresenter.getExpress(orderNo);
    }

    @Override protected OrderExpressPresenter getChildPresenter() {
        return new OrderExpressPresenter(this);
    }

    @Override protected View getLoadingTargetView() {
        return contentView;
    }

    @Override protected void networkErrorClick(View v) {
        mPresenter.getExpress(orderNo);
    }

    @Override public void onExpressResult(ExpressBean express) {
        // Maps the state to a stage index from 0 to 3. States 0, 2, 4 and 6 select stage 1, state
        // 1 selects stage 0, state 5 stage 2 and state 3 stage 3. Any other state leaves the
        // indicator as it was.
        switch (express.getState()) {
            case 0:
            case 2:
            case 4:
            case 6:
                setStateInfo(1);
                break;
            case 1:
                setStateInfo(0);
                break;
            case 3:
                setStateInfo(3);
                break;
            case 5:
                setStateInfo(2);
                break;
        }

        txtName.setText(express.getExpressname());
        txtExpressInfo.setText(express.getExpressno());
        // Entries are added to the list the adapter holds, and the adapter is then told to redraw.
        list.addAll(express.getList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Highlights one stage and dims the rest. For positon 2, txt3 turns white, img3 shows and
     * circle3 uses the on drawable, while the other three get gray text, hidden images and the off
     * drawable. A positon outside 0 to 3 dims all four.
     */
    private void setStateInfo(int positon) {
        for (int i = 0; i < imgs.size(); i++) {
            if (positon == i) {
                txts.get(i).setTextColor(getResources().getColor(R.color.color_white));
                imgs.get(i).setVisibility(View.VISIBLE);
                circles.get(i).setImageResource(R.drawable.logistics_circle_on);
            } else {
                txts.get(i).setTextColor(getResources().getColor(R.color.txt_color_gray_b0));
                imgs.get(i).setVisibility(View.INVISIBLE);
                circles.get(i).setImageResource(R.drawable.logistics_circle_off);
            }
        }
    }
}
