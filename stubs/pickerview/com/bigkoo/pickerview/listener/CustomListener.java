/*
 * Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), which no
 * registry serves: the members this app calls, written from its callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** 自定义布局加载后交给调用方设置（标题、按钮）。 */
public interface CustomListener {
    void customLayout(View v);
}
