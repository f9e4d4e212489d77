/*
 * Draws each cell of the default month page: a filled circle for the chosen day, a small dot near
 * the bottom for a marked day, and the day number above its lunar text.
 */
package com.belnevo.lm.ui.customView.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The month page used when the layout names none: day number over lunar text, a dot for a mark. */
public class DefaultMonthView extends MonthView {

    public DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The radius is half the shorter cell side, less 4px. Returning true lets the mark dot
        // show over the circle.
        float r = Math.min(mItemWidth, mItemHeight) / 2f - 4;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, r, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot has a 4px radius and is centred 6px above the cell's bottom edge.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 6, 4, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                              boolean isSelected, boolean isTouchDown) {
        float cx = x + mItemWidth / 2f;
        // The paint is chosen by priority: today, then an in-month marked day, then an in-month
        // day, then a day from another month.
        Paint day = calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? (hasScheme ? mSchemeTextPaint : mCurMonthTextPaint) : mOtherMonthTextPaint;
        Paint lunar = calendar.isCurrentDay() ? mCurDayLunarTextPaint
                : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint;
        // The text baselines sit at 45% and 75% of the cell height.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mItemHeight * 0.45f, day);
        canvas.drawText(calendar.getLunar(), cx, y + mItemHeight * 0.75f, lunar);
    }
}
