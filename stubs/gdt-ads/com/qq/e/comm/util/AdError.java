/*
 * Stand-in for Tencent's GDT ad SDK (a remote ad service, not rebuilt): why an ad request failed.
 */
package com.qq.e.comm.util;

public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
