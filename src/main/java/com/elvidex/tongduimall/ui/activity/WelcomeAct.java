/*
 * Shows a one-time paged guide before the splash screen. logic reads a stored flag. On the first
 * launch it sets up page tracking on the injected SwitchLayout and writes the flag at once, and on
 * later launches it goes straight to SplashScreenAct. The guide can end in two ways, the next
 * button or a page change past the last page, and each starts SplashScreenAct and finishes this
 * activity.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.utils.SpUtils;
import com.elvidex.tongduimall.widget.SwitchLayout;
import com.orhanobut.logger.Logger;

public class WelcomeAct extends BaseActivity {

    @InjectView(R.id.btn_to_next)
    TextView btnToNext;
    @InjectView(R.id.switchLayoutID)
    SwitchLayout switchLayout;

    /**
     * Number of guide pages, read from the layout's children in init; valid page indexes run from
     * 0 to mViewCount - 1.
     */
    int mViewCount;
    int mCurSel;

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }


    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void setAllListener() {

    }

    @Override
    protected void logic() {
        super.logic();

        if (!SpUtils.getIsFirstGuide(this)) {
            init();
            // The flag is written as soon as the guide is shown, not when it ends, so leaving
            // midway still skips the guide next time.
            SpUtils.setIsFirstGuide(this, true);
        } else {
            Intent intent = new Intent(this, SplashScreenAct.class);
            startActivity(intent);
            finish();
        }

    }

    private void init() {
        mViewCount = switchLayout.getChildCount();
        mCurSel = 0;
        switchLayout.setOnViewChangeListener(new MOnViewChangeListener());
    }

    @Override
    protected BasePresenter getChildPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @OnClick(R.id.btn_to_next)
    public void onClick() {
        // 引导结束，进入启动页
        startActivity(new Intent(this, SplashScreenAct.class));
        finish();
    }

    /**
     * 设置当前屏幕
     */
    private void setCurPoint(int index) {
        // Out-of-range or unchanged indexes are ignored; with three pages only 0, 1 and 2 can ever
        // be stored.
        if (index < 0 || index > mViewCount - 1 || mCurSel == index) {
            return;
        }
        mCurSel = index;
    }

    private class MOnViewChangeListener implements SwitchLayout.OnViewChangeListener {

        @Override
        public void onViewChange(int view) {
            Logger.e("" + view);
            if (view < 0) {
                return;
            }
            if (mCurSel == view) {
                return;
            }
            // 滑过最后一页：引导结束，进入启动页
            if (view > mViewCount - 1) {
                System.out.println("finish activity");
                startActivity(new Intent(WelcomeAct.this, SplashScreenAct.class));
                finish();
            }
            setCurPoint(view);
        }

    }

}
