/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment host that is not rebuilt
 * here: a payment request with the prepay order's signed parameters.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
