/*
 * Sets per-item offsets in a RecyclerView. getItemOffsets finds the item's column and row from its
 * adapter position and the grid's span count. It splits horizontalSpan between neighbouring cells
 * and adds verticalSpan below each row. The nested Builder turns dimension resources into pixels
 * once, through the context it holds, and passes fixed values to the private constructor, so a
 * built decoration never changes.
 */
package com.belnevo.lm.ui.widget.ItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a grid: horizontalSpan between columns, verticalSpan between rows, and below the last row
 * only when showLastLine is set. Built with Builder from dimension resources.
 */
public class GridListItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;

    private GridListItemDecoration(int horizontalSpan, int verticalSpan, boolean showLastLine) {
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.showLastLine = showLastLine;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager counts as one column, so left and right both come out as 0 and
        // only the bottom gap is applied.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int column = position % spanCount;
        // With 3 columns and a 30px span, column 0 gets 0 and 20, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0. Each cell loses 20px, so all cells keep the same width.
        outRect.left = column * horizontalSpan / spanCount;
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount;
        // Rounds up: 7 items in 3 columns make 3 rows, and positions 6 and up are the last row.
        // With no adapter or no items, rows is 0 and no position counts as last.
        int rows = (count + spanCount - 1) / spanCount;
        boolean lastRow = position / spanCount == rows - 1;
        outRect.bottom = lastRow && !showLastLine ? 0 : verticalSpan;
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        /**
         * Both spans stay 0 unless set, while the gap under the last row is on by default.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(@DimenRes int dimen) {
            horizontalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int dimen) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        public GridListItemDecoration build() {
            return new GridListItemDecoration(horizontalSpan, verticalSpan, showLastLine);
        }
    }
}
