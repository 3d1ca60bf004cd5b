/*
 * Stand-in for the Baidu Mobads SDK (a remote ad service, not rebuilt): the app's settings, which
 * the stand-in does not need; it loads no ad.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {
    private BDAdConfig() {
    }

    /** Nothing to connect to: the stand-in needs no set-up. */
    public void init() {
    }

    public static final class Builder {
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams dialogParams) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
