/*
 * Stand-in for Tencent's GDT ad SDK (a remote ad service, not rebuilt): it keeps the app id and
 * loads no ad.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }
}
