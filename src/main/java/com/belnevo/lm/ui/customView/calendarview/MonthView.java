package com.belnevo.lm.ui.customView.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A month page for picking one day. For each cell: onDrawSelected for the chosen day (returning
 * whether its mark is drawn too), onDrawScheme for a marked day, then onDrawText.
 */
public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int index, int x, int y, boolean isTouchDown) {
        boolean hasScheme = calendar.hasScheme();
        boolean isSelected = isSelected(calendar);
        if (isSelected) {
            boolean drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
            if (drawScheme && hasScheme) onDrawScheme(canvas, calendar, x, y);
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected, isTouchDown);
    }

    /** Draws the chosen day's background; true to have its mark drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected, boolean isTouchDown);
}
