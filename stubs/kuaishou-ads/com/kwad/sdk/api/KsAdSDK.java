/*
 * Stand-in for the Kuaishou ad SDK (a remote ad service, not rebuilt): set up without a server,
 * it loads no ad.
 */
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static SdkConfig config;

    private KsAdSDK() {
    }

    /** Keeps the settings; true when they name an app id. */
    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return sdkConfig != null && sdkConfig.appId != null;
    }
}
