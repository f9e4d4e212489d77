/*
 * Builds six NumberPicker columns, each with its range and starting at the current time, and keeps
 * the day column's maximum in step with the year and month columns through updateDays. setDate
 * moves the wheels to a given Calendar, and returnData reads them back into a Date for the time
 * select listener. Hidden columns still hold values but are replaced by fixed defaults when the
 * date is read.
 */
package com.belnevo.lm.ui.widget.pickerView.view;

import android.view.View;
import android.widget.NumberPicker;

import com.belnevo.lm.ui.widget.pickerView.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheel columns for year, month, day, hours, minutes and seconds (those the type array turns on),
 * starting at today; the day column follows the chosen month's length.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar now = Calendar.getInstance();
        int[] mins = {START_YEAR, 1, 1, 0, 0, 0};
        // The first day maximum is the current month's length, which matches the starting day
        // value; updateDays changes it later.
        int[] maxs = {END_YEAR, 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        // Calendar.MONTH counts from 0, so one is added to fit the 1..12 month wheel.
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = addColumn();
            wheel.setMinValue(mins[i]);
            wheel.setMaxValue(maxs[i]);
            wheel.setValue(values[i]);
            // The label falls back to an empty string when labels is null, too short, or holds
            // null at this column.
            final String label = options.labels != null && i < options.labels.length && options.labels[i] != null
                    ? options.labels[i] : "";
            final boolean twoDigits = i > 0;
            // Every column but the year is padded to two digits, so minute 5 shows "05" followed
            // by its label.
            wheel.setFormatter(value -> (twoDigits && value < 10 ? "0" + value : String.valueOf(value)) + label);
            // A null type array shows all six columns; an array shorter than six hides the columns
            // past its end.
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener dayFix = (p, o, n) -> updateDays();
        wheels[0].setOnValueChangedListener(dayFix);
        wheels[1].setOnValueChangedListener(dayFix);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the time fields so the calendar holds only the chosen year and month, and
        // getActualMaximum returns that month's length, e.g. 29 for month 2 of a leap year.
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day is kept within the new length, so day 31 becomes 30 when the month changes to 4.
        int day = Math.min(wheels[2].getValue(), days);
        wheels[2].setMaxValue(days);
        wheels[2].setValue(day);
    }

    /** Sets the wheels to a date. */
    public void setDate(Calendar date) {
        if (date == null) return;
        wheels[0].setValue(date.get(Calendar.YEAR));
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        // The day maximum is updated to the target month before the day is set, so a day such as
        // 31 isn't clamped by the previous month's shorter range.
        updateDays();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
    }

    /** Calls the select listener with the chosen date; hidden day and time columns count as their first value. */
    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        // The year is always read. A hidden month becomes month 1 and a hidden day becomes day 1,
        // while hidden hours, minutes and seconds become 0; clear() leaves milliseconds at 0.
        c.set(wheels[0].getValue(), part(1, 1) - 1, part(2, 1), part(3, 0), part(4, 0), part(5, 0));
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
    }

    private int part(int i, int whenHidden) {
        return wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : whenHidden;
    }
}
