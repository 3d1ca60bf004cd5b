/*
 * Replacement for FlycoTabLayout (com.flyco.tablayout), which no registry serves: the members
 * this app calls, written from its callers.
 */
package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

/** 一个标签的标题和图标（图标为 0 时不显示）。 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
