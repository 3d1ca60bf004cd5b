/*
 * Stand-in for the WeChat open SDK (payment is a billing host, not rebuilt): a payment's answer.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return 5;
    }
}
