/*
 * Stand-in for the Baidu Mobads SDK (a remote ad service, not rebuilt): the permission setting
 * is kept; the stand-in reads no device id.
 */
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private static boolean readDeviceID;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean permission) {
        readDeviceID = permission;
    }
}
