/*
 * Wraps a one-column OptionsPickerView from the pickerview library in a custom layout with a
 * title, cancel and confirm. Confirm makes the picker return its data, which reaches the listener
 * with the chosen positions, and then closes the picker. Cancel only closes it. show simply
 * displays the picker built in the constructor.
 */
package me.jessyan.armscomponent.commonres.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

import me.jessyan.armscomponent.commonres.R;

/**
 * 单列选择器: 标题, 取消和确定, 确定时回调选中的位置
 */
public class SingleOptionPicker<T> {
    private final OptionsPickerView<T> pickerView;

    public SingleOptionPicker(Activity activity, String title, String subtitle, List<T> options, OnOptionSelectedListener listener) {
        // The one-slot array lets the layout callback's click handlers reach the picker being
        // built. Those handlers run only on a tap, after holder[0] has been assigned.
        final OptionsPickerView<T>[] holder = new OptionsPickerView[1];
        holder[0] = new OptionsPickerBuilder(activity, listener::onOptionSelected)
                .setLayoutRes(R.layout.public_pickerview_custom, v -> {
                    ((TextView) v.findViewById(R.id.tvTitle)).setText(TextUtils.isEmpty(subtitle) ? title : title + " " + subtitle);
                    v.findViewById(R.id.btnSubmit).setOnClickListener(v2 -> {
                        holder[0].returnData();
                        holder[0].dismiss();
                    });
                    v.findViewById(R.id.btnCancel).setOnClickListener(v2 -> holder[0].dismiss());
                })
                .build();
        pickerView = holder[0];
        // Only the first column gets data; the second and third are null.
        pickerView.setPicker(options, null, null);
    }

    public void show() {
        pickerView.show();
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int options1, int options2, int options3, View v);
    }
}
