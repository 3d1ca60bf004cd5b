/*
 * Draws a horizontal step bar in which each text gets an equal-width cell holding a dot on a
 * connecting line with the label below it. Cells whose index is below step are painted in the
 * highlight color and the rest in grey. setStepTexts and setStep only store state and invalidate,
 * so the next onDraw picks the change up. The height is fixed at 48dp.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 步骤条: 每步一个圆点和文字, 第 1 步到当前步 (step, 从 1 算) 高亮
 */
public class TimeLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Holds the caller's list by reference, so later edits to that list appear on the next redraw.
     */
    private List<String> stepTexts = new ArrayList<>();
    /**
     * A one-based step compared against zero-based indexes. For example, step 2 highlights indexes
     * 0 and 1, and 2.5 also highlights index 2.
     */
    private float step;

    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStepTexts(List<String> texts, float step) {
        this.stepTexts = texts == null ? new ArrayList<>() : texts;
        setStep(step);
    }

    public void setStep(float step) {
        this.step = step;
        invalidate();
    }

    public float getStep() {
        return step;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 48dp tall, whatever the height spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (48 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = stepTexts.size();
        // An empty list draws nothing, which also avoids dividing by zero below.
        if (count == 0) {
            return;
        }
        // Example: width 300 with three steps gives cells of 100, with dot centers at 50, 150 and
        // 250.
        float cell = getWidth() / (float) count;
        float cy = 14 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float cx = cell * i + cell / 2;
            int color = i < step ? Color.parseColor("#FF5722") : Color.parseColor("#CCCCCC");
            paint.setColor(color);
            // Draws the connector from the previous center to this one in this step's color, so
            // the line leading into the first grey dot is already grey.
            if (i > 0) {
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(cx - cell, cy, cx, cy, paint);
            }
            canvas.drawCircle(cx, cy, 6 * density, paint);
            // The label is centered on the dot, with its baseline 26dp below the dot's center.
            canvas.drawText(stepTexts.get(i), cx, cy + 26 * density, paint);
        }
    }
}
