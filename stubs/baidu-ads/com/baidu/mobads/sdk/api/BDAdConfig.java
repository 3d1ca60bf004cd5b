/*
 * Stand-in for the Baidu Mobads SDK (a remote ad service, not rebuilt): it keeps the app's
 * settings and loads no ad.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {
    private final Context context;
    private final String appsid;
    private boolean initialized;

    private BDAdConfig(Context context, String appsid) {
        this.context = context;
        this.appsid = appsid;
    }

    /** Nothing to connect to: the SDK only remembers that it was set up. */
    public void init() {
        initialized = context != null && appsid != null;
    }

    public static final class Builder {
        private String appName;
        private String appsid;
        private BDDialogParams dialogParams;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams dialogParams) {
            this.dialogParams = dialogParams;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appsid);
        }
    }
}
