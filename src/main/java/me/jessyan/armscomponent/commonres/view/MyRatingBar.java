/*
 * Builds a horizontal row of five star ImageViews. Tapping star n selects the first n stars and
 * reports the tap to the listener. setSelectedNumber is the only place the star images are set;
 * code can call it directly to show a rating without firing the listener. After construction all
 * five stars are selected.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.jessyan.armscomponent.commonres.R;

/**
 * 五星评分: 点第 n 颗星选中 n 颗
 */
public class MyRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private int selectedNumber;
    private OnStarChangeListener onStarChangeListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each star is 18dp converted to pixels, for example 54 px at density 3, with a right
        // margin of a quarter of that.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            // Copies the loop index into a final local so the click lambda can capture it.
            final int index = i;
            star.setOnClickListener(v -> {
                setSelectedNumber(index + 1);
                if (onStarChangeListener != null) {
                    // Passes the star count as a float and the zero-based index. For example,
                    // tapping the third star sends 3 and 2.
                    onStarChangeListener.onStarChange(index + 1, index);
                }
            });
            addView(star, params);
        }
        setSelectedNumber(STAR_COUNT);
    }

    public void setSelectedNumber(int number) {
        // Clamps the value into 0..5, so 7 becomes 5 and -1 becomes 0. Stars whose index is below
        // the value get the selected image.
        selectedNumber = Math.max(0, Math.min(STAR_COUNT, number));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < selectedNumber
                    ? R.drawable.public_star_selected : R.drawable.public_star_normal);
        }
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    public interface OnStarChangeListener {
        void onStarChange(float markCount, int currentIndex);
    }
}
