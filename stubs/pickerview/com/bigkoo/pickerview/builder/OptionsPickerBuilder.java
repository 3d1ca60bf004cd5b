/*
 * Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), which no
 * registry serves: the members this app calls, written from its callers.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

/** 条件选择器的构建。 */
public class OptionsPickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    /** 用自定义布局；布局里的 WheelView 按顺序作滚轮，不足三个时在布局下方补上。 */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        // Android-PickerView finds the wheels in a custom layout by its own ids (options1 to
        // options3); this stub takes any WheelView in tree order instead.
        options.layoutRes = res;
        options.customListener = listener;
        return this;
    }

    /** true 时在对话框里显示，否则盖在当前界面底部。 */
    public OptionsPickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) {
        options.dividerType = dividerType;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
