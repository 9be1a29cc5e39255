/*
 * Shows a claim screen for one red packet: the claim button checks for a stored authorization,
 * sends the presenter's claim request and then shows either the amount or the server's message.
 * enable stays true until a response with code 0 arrives, and after that further button taps send
 * nothing. Both the close button and the back key leave by opening MainActivity and finishing this
 * screen.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.MainActivity;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.presenter.RedPacketPresenter;
import com.elvidex.tongduimall.utils.SpUtils;
import com.elvidex.tongduimall.view.RedPacketView;

import java.util.Map;

public class RedPacketAct extends BaseActivity<RedPacketPresenter> implements RedPacketView{

    @InjectView(R.id.redpacket_result)
    TextView result;
    @InjectView(R.id.redpacket_tip)
    TextView tip;
    @InjectView(R.id.button)
    Button button;
    @InjectView(R.id.redpacket_bg)
    GridLayout background;
    /**
     * True while the packet can still be claimed; getRedPacket sets it to false on any code 0
     * response, and requestRedPacket checks it.
     */
    private boolean enable = true;
    @Override
    protected int getLayout() {
        return R.layout.activity_redpaket;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The visuals follow enable: the red claim state while it is true, and the gray claimed
        // state otherwise.
        if(enable){
            background.setBackground(ContextCompat.getDrawable(this, R.drawable.redpacket_enable));
            result.setText("天降红包");
            tip.setText("未领取");
            button.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_red_packet_red));
            button.setText("立即领取");
        }else{
            result.setText("100元");
            tip.setText("已领取");
            button.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_red_packet_gray));
            button.setText("已领取");
        }
    }

    @Override
    protected void setAllListener() {

    }

    @Override
    protected RedPacketPresenter getChildPresenter() {
        return new RedPacketPresenter(this);
    }

    @OnClick(R.id.button)
    public void OnClickRedPacket(){
        // Without a stored authorization, the login screen opens with request code 111 instead of
        // the claim being sent.
        if(TextUtils.isEmpty(SpUtils.getAuthorization(this))) {
            startActivityForResult(new Intent(this, LoginAct.class), 111);
        }else {
            requestRedPacket();
        }
    }

    @OnClick(R.id.btn_close)
    public void OnClickClose(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is taken over, and returning true consumes it; repeats
        // from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getRedPacketConfig(boolean success) {

    }

    @Override
    public void getRedPacket(Map<String, Object> map) {
        // The response code must be an Integer to match, since equals(0) and equals(401) compare
        // against boxed Integers.
        if(map.get("code").equals(0)){
            //点击成功
            enable = false;
            // A missing status counts as not won, so the server's msg text is shown in place of an
            // amount.
            if(map.containsKey("status")&&((Boolean)map.get("status"))){
                //成功，显示红包金额
                result.setText(String.format("%1.0f",Double.parseDouble(map.get("amount").toString())));
                tip.setText("已领取");
            }else{
                result.setText(map.get("msg").toString());
                tip.setText("");
            }
            // The button turns gray whether or not the packet held money; enable is already false,
            // so further taps send nothing.
            button.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_red_packet_gray));
        }else if(map.get("code").equals(401)) {
            //没有登陆，重新登陆
            startActivityForResult(new Intent(this, LoginAct.class), 111);
        }else{
            showToast(map.get("message").toString());
        }
    }

    private void requestRedPacket(){
        if(enable){
            mPresenter.getRedPacket();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 111:
                break;
        }
    }

    @Override
    protected void logic() {
        super.logic();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }
}
