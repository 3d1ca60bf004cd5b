/*
 * Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), which no
 * registry serves: the members this app calls, written from its callers.
 */
package com.contrarywind.listener;

/** 滚轮停在新的一项上。 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
