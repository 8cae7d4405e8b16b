/*
 * Spaces the items of a linear RecyclerView and paints those spaces. getItemOffsets reserves each
 * gap and onDraw fills the same rectangles, both skipping the item that isLast reports as last.
 */
package com.zentaro.base.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表分割线: a gap of dividerSize px after every item but the last, to the right of items
 * in a horizontal list (orientation 0) or below items in a vertical list (orientation 1), painted
 * in color (a transparent color leaves an empty gap).
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * Gap in pixels, 1 unless changed; offsets are read at layout, so a change shows only after
     * the list lays out again.
     */
    private int dividerSize = 1;

    public CustomItemDecoration(int orientation, int color) {
        this.orientation = orientation;
        paint.setColor(color);
    }

    public int getDividerSize() {
        return dividerSize;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every view counts as last, so nothing is reserved or drawn; e.g. with 4
        // items position 3 is last, while a view at NO_POSITION (-1) is not.
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A fully transparent color skips drawing, so the reserved gap shows whatever lies behind
        // the list.
        if (Color.alpha(paint.getColor()) == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == HORIZONTAL) {
                // The rectangle starts at the child's right edge, where getItemOffsets put the
                // gap; e.g. a child ending at x=200 with size 2 is painted from 200 to 202.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerSize, paint);
            }
        }
    }
}
