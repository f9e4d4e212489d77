package com.belnevo.lm.ui.customView.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A month page for picking several days. For each cell: onDrawNormal, then onDrawSelected for a
 * chosen day (told whether the days beside it are chosen; returning whether its mark is drawn too),
 * onDrawScheme for a marked day, then onDrawText.
 */
public abstract class MultiMonthView extends BaseMonthView {

    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int index, int x, int y, boolean isTouchDown) {
        boolean hasScheme = calendar.hasScheme();
        boolean isSelected = isSelected(calendar);
        onDrawNormal(canvas, calendar, x, y, hasScheme, isSelected);
        if (isSelected) {
            boolean drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme,
                    isSelected(index - 1), isSelected(index + 1));
            if (drawScheme && hasScheme) onDrawScheme(canvas, calendar, x, y, true);
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    /** Draws every day's plain cell first. */
    protected abstract void onDrawNormal(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                         boolean isSelected);

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);
}
