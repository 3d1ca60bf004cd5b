/*
 * Replacement for FlycoTabLayout (com.flyco.tablayout), which no registry serves: the members
 * this app calls, written from its callers.
 */
package com.flyco.tablayout.listener;

/** 点了另一个标签时 onTabSelect，再点当前标签时 onTabReselect。 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
