/*
 * Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), which no
 * registry serves: the members this app calls, written from its callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** 确认选择时给出三个滚轮的选中位置。 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
