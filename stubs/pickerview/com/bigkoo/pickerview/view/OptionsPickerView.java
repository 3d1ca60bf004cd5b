/*
 * Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), which no
 * registry serves: the members this app calls, written from its callers.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级联动的条件选择器：第一级变了第二级换成它下面的列表，第二级变了第三级跟着换。
 * returnData 把三个选中位置交给 OnOptionsSelectListener。
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final List<WheelView> wheels = new ArrayList<>();
    private Dialog dialog;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        rootView = new FrameLayout(options.context);
        contentContainer = new FrameLayout(options.context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LinearLayout body = new LinearLayout(options.context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setClickable(true);
        contentContainer.addView(body);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, body, false);
            body.addView(custom);
            findWheels(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        if (wheels.size() < 3) {
            LinearLayout row = new LinearLayout(options.context);
            for (int i = wheels.size(); i < 3; i++) {
                WheelView wheel = new WheelView(options.context);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheels.add(wheel);
            }
            body.addView(row);
        }
        for (WheelView wheel : wheels) {
            wheel.setDividerType(options.dividerType);
        }
        // 点选择器外面就关掉
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wheel(0).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateSecond();
            }
        });
        wheel(1).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateThird();
            }
        });
    }

    private void findWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i));
            }
        }
    }

    private WheelView wheel(int level) {
        return wheels.get(level);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel(0).setAdapter(adapterOf(options1Items));
        // Here only the first wheel goes back to 0, and the second and third keep their old
        // positions clamped to the new lists; Android-PickerView's setPicker resets all three to
        // the builder's selected options, which are 0 by default.
        wheel(0).setCurrentItem(0);
        wheel(1).setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel(2).setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        updateSecond();
    }

    private void updateSecond() {
        if (options2Items != null) {
            int first = wheel(0).getCurrentItem();
            wheel(1).setAdapter(adapterOf(first < options2Items.size() ? options2Items.get(first) : null));
        }
        updateThird();
    }

    private void updateThird() {
        if (options3Items != null) {
            int first = wheel(0).getCurrentItem();
            int second = wheel(1).getCurrentItem();
            List<List<T>> areas = first < options3Items.size() ? options3Items.get(first) : null;
            wheel(2).setAdapter(adapterOf(areas != null && second < areas.size() ? areas.get(second) : null));
        }
    }

    private static <E> WheelAdapter<E> adapterOf(final List<E> items) {
        return new WheelAdapter<E>() {
            @Override
            public int getItemsCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public E getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(E o) {
                return items == null ? -1 : items.indexOf(o);
            }
        };
    }

    /** 把当前三个滚轮的位置交给监听。 */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel(0).getCurrentItem(),
                    wheel(1).getCurrentItem(), wheel(2).getCurrentItem(), null);
        }
    }

    /** 放选择器内容的容器，布局参数是 FrameLayout.LayoutParams。 */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (options.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(options.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(rootView);
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // This stub anchors the dialog to the bottom at full width; Android-PickerView
                // centers its dialog, with side margins and a scale animation.
                window.setGravity(Gravity.BOTTOM);
            }
            dialog.show();
        } else {
            ViewGroup decor = ((Activity) options.context).findViewById(android.R.id.content);
            rootView.setBackgroundColor(0x60000000);
            // The picker appears here, and dismiss removes it, at once; Android-PickerView slides
            // the picker in from the bottom and out again.
            decor.addView(rootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        if (options.isDialog) {
            return dialog != null && dialog.isShowing();
        }
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
