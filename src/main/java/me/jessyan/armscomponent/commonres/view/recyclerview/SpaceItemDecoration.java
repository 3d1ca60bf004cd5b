/*
 * Puts space before each item except the first: a top offset for VERTICAL_LIST and a left offset
 * for HORIZONTAL_LIST.
 */
package me.jessyan.armscomponent.commonres.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距: orientation 0 为竖向列表 (上下留空), 1 为横向列表 (左右留空), 首项前不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL_LIST = 0;
    public static final int HORIZONTAL_LIST = 1;
    private final int space;
    private final int orientation;

    public SpaceItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 and NO_POSITION (-1) both get no offset.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        if (orientation == HORIZONTAL_LIST) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
