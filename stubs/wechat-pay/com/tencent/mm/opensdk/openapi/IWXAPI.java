/*
 * Stand-in for the WeChat open SDK (payment is a billing host, not rebuilt): the API object.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to WeChat; its answer comes back to the app's wxapi.WXPayEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent that started the entry activity. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
