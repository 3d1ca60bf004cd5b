/*
 * Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), which no
 * registry serves: the members this app calls, written from its callers.
 */
package com.contrarywind.adapter;

/** 滚轮的数据。 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
