/*
 * Stand-in for the Pangle (ByteDance) ad SDK (a remote ad service, not rebuilt): the app's
 * settings, which the stand-in does not need.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private TTAdConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
