/*
 * AppBarLayout behavior that ties nested flings to the last scroll direction. onNestedPreScroll
 * records each pre-scroll's direction in a shared flag. onNestedFling reads that flag to correct
 * the fling's sign and, for RecyclerView targets, to set the consumed flag before it delegates to
 * the standard behavior.
 */
package com.belnevo.lm.ui.firstpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior extends AppBarLayout.Behavior {
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * 标记滑动方向
     */
    private boolean isPositive;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        //如果滑动方向和之前的不同
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            // Makes the sign match the last pre-scroll: a velocityY of 800 after a pre-scroll with
            // dy of zero or less (isPositive false) becomes -800.
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Replaces the caller's consumed value: a first visible adapter position of 5 gives
            // true, and 2 gives false.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }

        return super.onNestedFling(
                coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout child,
            View target,
            int dx,
            int dy,
            int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Set after the super call, so the next fling sees the latest pre-scroll; a dy of zero
        // counts as not positive.
        isPositive = dy > 0;
    }
}
