/*
 * Draws the left compound drawable and the text centered together as one block by shifting the
 * whole canvas before the normal AppCompatButton drawing runs; without a left drawable the button
 * draws as usual.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 左侧图标和文字一起居中的按钮
 */
public class DrawableCenterButton extends AppCompatButton {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // The drawable is normally drawn at the left padding, so that padding is taken back
            // off the shift. Example: width 300, text 60, icon 24 and drawable padding 8 give a
            // body of 92, so the shift is 104 minus the left padding.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            // Restores the canvas so the shift does not leak into later drawing.
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
