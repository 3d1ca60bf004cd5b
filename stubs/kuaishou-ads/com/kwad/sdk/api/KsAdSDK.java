/*
 * Stand-in for the Kuaishou ad SDK (a remote ad service, not rebuilt): set up without a server,
 * it loads no ad.
 */
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    /** Nothing to connect to: true when the settings name an app id. */
    public static boolean init(Context context, SdkConfig sdkConfig) {
        return sdkConfig != null && sdkConfig.appId != null;
    }
}
