/*
 * A blank View whose measured height is always the status bar height from StatusBarUtils, whatever
 * the parent's height spec or layout_height, while its width follows the default measure.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;

/**
 * 高度等于状态栏高度的占位 View
 */
public class StatusBarHeightView extends View {

    public StatusBarHeightView(Context context) {
        super(context);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is deliberately not consulted.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                StatusBarUtils.getStatusBarHeight(getContext()));
    }
}
