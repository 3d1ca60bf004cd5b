/*
 * Stand-in for Tencent's GDT ad SDK (a remote ad service, not rebuilt): it loads no ad.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    /** Nothing to connect to: the stand-in needs no set-up. */
    public static void init(Context context, String id) {
    }
}
