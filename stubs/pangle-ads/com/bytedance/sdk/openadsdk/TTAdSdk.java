/*
 * Stand-in for the Pangle (ByteDance) ad SDK (a remote ad service, not rebuilt): it serves no
 * ad. Every request is answered through the listener's onError, later on the main thread, as the
 * SDK answers a request that came back without an ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** The code the SDK gives a request that no ad fills. */
    private static final int NO_AD = 20001;

    private static final TTAdNative adNative = new TTAdNative() {
        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, noAd(adSlot)));
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, noAd(adSlot)));
        }
    };

    private static final TTAdManager adManager = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return adNative;
        }

        /** No ad is fetched, so no permission is asked for. */
        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };

    private TTAdSdk() {
    }

    /** Nothing to connect to: the stand-in needs no set-up. */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    private static String noAd(AdSlot adSlot) {
        return "no ad for slot " + adSlot.getCodeId();
    }
}
