/*
 * Stand-in for Tencent's GDT ad SDK (a remote ad service, not rebuilt): a reward video ad that
 * never loads; loadAD() reports the failure through onError, later on the main thread, as the
 * SDK reports a request that came back without an ad.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError("no ad")));
    }

    /** No ad was loaded, so there is nothing to show. */
    public void showAD(Activity activity) {
    }
}
