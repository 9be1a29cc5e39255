package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;

import java.util.Map;

/**
 * 红包
 */
public interface RedPacketView extends BaseView {
    //是否显示红包
    void getRedPacketConfig(boolean show);

    //领取结果，含code和message
    void getRedPacket(Map<String, Object> result);
}
