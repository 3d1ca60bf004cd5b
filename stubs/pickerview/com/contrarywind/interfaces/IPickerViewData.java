/*
 * Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), which no
 * registry serves: the members this app calls, written from its callers.
 */
package com.contrarywind.interfaces;

/** 数据项在滚轮上显示的文字。 */
public interface IPickerViewData {
    String getPickerViewText();
}
