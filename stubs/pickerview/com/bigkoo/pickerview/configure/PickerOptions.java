/*
 * Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), which no
 * registry serves: the members this app calls, written from its callers.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

/** 选择器的设置，由 Builder 填写。 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean isDialog;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
}
