/*
 * Stand-in for the Pangle (ByteDance) ad SDK (a remote ad service, not rebuilt): how an ad
 * is to be loaded.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
