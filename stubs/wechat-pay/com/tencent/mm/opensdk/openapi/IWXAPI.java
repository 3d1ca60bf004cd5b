/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment host that is not rebuilt
 * here: the calls the app makes to start a WeChat payment.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to the WeChat app; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
