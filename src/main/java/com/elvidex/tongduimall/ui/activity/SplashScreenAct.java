/*
 * Shows the splash layout and then hands over to either the red packet screen or the main screen.
 * The constructor records the start time, logic asks RedPacketPresenter for the red packet
 * setting, and getRedPacketConfig schedules the jump so the splash stays up about two seconds from
 * construction in total.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.view.View;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.presenter.RedPacketPresenter;
import com.elvidex.tongduimall.view.RedPacketView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenAct extends BaseActivity<RedPacketPresenter> implements RedPacketView {
    private long startTime;
    private Timer timer;

    public SplashScreenAct() {
        startTime=System.currentTimeMillis();
    }


    @Override
    protected void logic() {
        super.logic();
        mPresenter.getRedPacketConfig();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void setAllListener() {

    }

    @Override
    protected RedPacketPresenter getChildPresenter() {
        return new RedPacketPresenter(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    public void getRedPacket(Map<String, Object> result) {

    }

    @Override
    public void getRedPacketConfig(final boolean show) {
        // The delay is 2000 ms minus the time already spent, clamped to 0..2000: an answer after
        // 500 ms waits 1500 ms more, one after 2600 ms waits 0.
        long time=System.currentTimeMillis()-startTime;
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (show){
                    // The show flag decides the destination; the splash finishes after either
                    // start so it is not left behind.
                    startActivity(new Intent(SplashScreenAct.this,RedPacketAct.class));
                }else {
                    startActivity(new Intent(SplashScreenAct.this,MainActivity.class));
                }
                finish();
            }
        }, Math.min(Math.max(2000L-time,0),2000));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen cancels a pending jump and ends the Timer's thread.
        if (timer != null) {
            timer.cancel();
        }
    }
}
