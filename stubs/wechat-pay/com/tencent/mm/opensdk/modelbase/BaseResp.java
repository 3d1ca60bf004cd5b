/*
 * Stand-in for the WeChat open SDK (payment is a billing host, not rebuilt): an answer.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_USER_CANCEL = -2;
    }
}
