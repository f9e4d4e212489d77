/*
 * Lays out a page of days as a 7-column grid. setup gives the days and the row height, onMeasure
 * fits the height to the rows, onDraw computes the column width and hands each cell to drawCell,
 * and onTouchEvent maps a touch back to a day. The cell under a pressed finger is kept in
 * mTouchIndex and passed to drawCell as isTouchDown. Selection is not held here; it is asked of
 * the linked CalendarView, which also receives each completed tap.
 */
package com.belnevo.lm.ui.customView.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * The grid of one month page: weeks of day cells, each drawn by the subclass through its callbacks
 * with the paints here. Taps on a day go to the CalendarView that shows the page.
 */
public abstract class BaseMonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;

    /**
     * These field initializers run after View's constructor, so getResources() inside textPaint
     * already has a context. Sizes are in sp and follow the user's font scale.
     */
    protected final Paint mCurMonthTextPaint = textPaint(0xFF333333, 16);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB, 16);
    protected final Paint mCurMonthLunarTextPaint = textPaint(0xFF999999, 10);
    protected final Paint mOtherMonthLunarTextPaint = textPaint(0xFFCCCCCC, 10);
    protected final Paint mSchemeTextPaint = textPaint(0xFF333333, 16);
    protected final Paint mSchemeLunarTextPaint = textPaint(0xFF555555, 10);
    protected final Paint mCurDayTextPaint = textPaint(0xFF3AAAE4, 16);
    protected final Paint mCurDayLunarTextPaint = textPaint(0xFF3AAAE4, 10);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE, 16);
    protected final Paint mSelectedLunarTextPaint = textPaint(Color.WHITE, 10);
    protected final Paint mSelectedPaint = fillPaint(0xFFEAF6FD);
    protected final Paint mSchemePaint = fillPaint(0xFFFFF5D1);

    /** The days of the page, whole weeks. */
    protected List<Calendar> mItems;
    protected int mLineCount;
    CalendarView mCalendarView;
    /**
     * Index of the cell under a finger that is down, or -1 when there is none.
     */
    private int mTouchIndex = -1;

    public BaseMonthView(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    private Paint textPaint(int color, float sp) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    void setup(List<Calendar> items, int itemHeight) {
        mItems = items;
        mItemHeight = itemHeight;
        // Rows are whole weeks: 42 days give 6 rows, and any remainder under 7 adds no row.
        mLineCount = items == null ? 0 : items.size() / 7;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced exact from the row count. For example, 6 rows of 120 px with 10 px top
        // and bottom padding give 740 px. Width follows the parent's spec.
        int height = mLineCount * mItemHeight + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) return;
        // Column width is set only here, so until the first draw it stays 0 and onTouchEvent
        // leaves touches to View.
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        for (int i = 0; i < mItems.size(); i++) {
            // With a 7-cell row, cell 9 sits at column 2, row 1.
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            onLoopStart(x, y);
            drawCell(canvas, mItems.get(i), i, x, y, i == mTouchIndex);
        }
    }

    /** Before each cell is drawn. */
    protected void onLoopStart(int x, int y) {
    }

    abstract void drawCell(Canvas canvas, Calendar calendar, int index, int x, int y, boolean isTouchDown);

    protected boolean isSelected(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isSelected(calendar);
    }

    protected boolean isSelected(int index) {
        return mItems != null && index >= 0 && index < mItems.size() && isSelected(mItems.get(index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems == null || mItemWidth <= 0 || mItemHeight <= 0) return super.onTouchEvent(event);
        // The touch point becomes a cell index. A point below the last row gives an index past the
        // list, which becomes -1.
        int column = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
        int row = (int) ((event.getY() - getPaddingTop()) / mItemHeight);
        int index = column >= 0 && column < 7 && row >= 0 ? row * 7 + column : -1;
        if (index >= mItems.size()) index = -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchIndex = index;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap counts only if the finger lifts on the cell where it went down; sliding to
                // another cell and lifting reports nothing.
                boolean click = index != -1 && index == mTouchIndex;
                mTouchIndex = -1;
                invalidate();
                if (click && mCalendarView != null) {
                    // performClick runs first, so click listeners and accessibility events see the
                    // tap; then the day goes to the CalendarView.
                    performClick();
                    mCalendarView.onDayClick(mItems.get(index));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
