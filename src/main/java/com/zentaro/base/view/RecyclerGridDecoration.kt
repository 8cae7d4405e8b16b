package com.zentaro.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格分割线: gaps between the cells of a grid, divider.intrinsicWidth wide between columns and
 * divider.intrinsicHeight high between rows, with no gap at the outer edges; the divider is drawn
 * into the gaps. Any other layout manager counts as a one-column grid.
 */
class RecyclerGridDecoration(context: Context?, private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val width = divider.intrinsicWidth.coerceAtLeast(0)
        val height = divider.intrinsicHeight.coerceAtLeast(0)
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val spanCount = manager.spanCount
            val lookup = manager.spanSizeLookup
            val spanIndex = lookup.getSpanIndex(position, spanCount)
            val spanSize = lookup.getSpanSize(position)
            // Each cell gives up the same share of the column gaps, so all cells stay equally wide.
            outRect.left = spanIndex * width / spanCount
            outRect.right = width - (spanIndex + spanSize) * width / spanCount
            outRect.top = if (lookup.getSpanGroupIndex(position, spanCount) > 0) height else 0
        } else {
            outRect.top = if (position > 0) height else 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Above the cell (row gap) and at its sides (column gaps).
            divider.setBounds(bounds.left, bounds.top, bounds.right, child.top)
            divider.draw(c)
            divider.setBounds(bounds.left, child.top, child.left, child.bottom)
            divider.draw(c)
            divider.setBounds(child.right, child.top, bounds.right, child.bottom)
            divider.draw(c)
        }
    }
}
