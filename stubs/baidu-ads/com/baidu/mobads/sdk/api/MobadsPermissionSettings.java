/*
 * Stand-in for the Baidu Mobads SDK (a remote ad service, not rebuilt): it reads no device id, so
 * the permission setting needs no keeping.
 */
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean permission) {
    }
}
