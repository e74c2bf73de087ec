/*
 * Gives RecyclerView items offsets so that a list or grid shows one equal gap at its edges and
 * between items. In each handled layout, every item takes the gap on its left and top. Only items
 * at the end of a row, column or list also take it on the right or bottom, so two neighbours never
 * stack two gaps.
 */
package com.almedex.eventpaypro;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap in pixels around and between items. Orientation is RecyclerView.HORIZONTAL
 * (0), RecyclerView.VERTICAL (1) or 2 for a grid (GridLayoutManager).
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int GRID = 2;

    private final int spacing;
    private final int orientation;

    public EqualSpacingItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // Items without an adapter position, such as one being removed, get no offsets from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) return;

        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = spacing;
            outRect.right = position == itemCount - 1 ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = position == itemCount - 1 ? spacing : 0;
        } else if (orientation == GRID && parent.getLayoutManager() instanceof GridLayoutManager) {
            int cols = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Row count by ceiling division: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows. So
            // position 6 (column 0, row 2) gets a bottom gap but no right gap.
            int rows = (itemCount + cols - 1) / cols;
            outRect.left = spacing;
            outRect.right = position % cols == cols - 1 ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = position / cols == rows - 1 ? spacing : 0;
        }
    }
}
