/*
 * Receives the WeChat payment result: onCreate passes the launching intent to the WeChat SDK,
 * which calls back onResp, and the activity finishes at once without showing anything.
 */
package com.soltefen.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

import me.jessyan.armscomponent.commonsdk.entity.WechatAuthEvent;

/**
 * 微信支付结果: 微信回到此页面, 结果以 WechatAuthEvent (type 3) 发给发起支付的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The result's errCode is forwarded unchanged on the default EventBus, so any subscriber
        // for WechatAuthEvent receives it.
        EventBus.getDefault().post(new WechatAuthEvent(3, resp.errCode));
    }
}
