/*
 * A month calendar widget that stacks a Sunday-first week bar over one swappable month page and
 * keeps the shown month, today, the chosen day or days and the marked dates. Every change of month
 * or marks goes through refreshMonth, which rebuilds the day list and hands it to the page;
 * selection changes only ask the page to redraw. The page is linked back to this view before the
 * first refresh, and it reports taps through onDayClick. A swipe or the scroll methods move one
 * month at a time through showMonth, which tells the month listener only when the month really
 * changes.
 */
package com.belnevo.lm.ui.customView.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A month calendar: a week bar over one month page, moved a month at a time (buttons or a swipe).
 * Days are picked one at a time (the default) or several (setSelectMultiMode); marks come from
 * setSchemeDate. The page is drawn by the month view class named in the layout's "month_view"
 * attribute (a MonthView or MultiMonthView subclass with a (Context) constructor), or a plain one;
 * "calendar_height" sets the height of a week row.
 */
public class CalendarView extends LinearLayout {

    /**
     * Only MODE_MULTI changes behaviour in this class; MODE_SINGLE and MODE_DEFAULT take the same
     * single-pick paths.
     */
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_MULTI = 2;
    /**
     * The labels run from Sunday, which matches the WEEK_START_WITH_SUN used by refreshMonth; if
     * one changes, the other must change with it.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Computed once when the view is built, so "today" stays fixed for the life of this view.
     */
    private final Calendar mToday = CalendarUtil.today();
    private final BaseMonthView mMonthView;
    private final GestureDetector mGestureDetector;
    private int mItemHeight;
    private int mShowYear;
    private int mShowMonth;
    private int mSelectMode = MODE_DEFAULT;
    private Calendar mSelectedCalendar;
    private final List<Calendar> mMultiSelectCalendars = new ArrayList<>();
    private Map<String, Calendar> mSchemeDates;

    private OnCalendarSelectListener mCalendarSelectListener;
    private OnCalendarInterceptListener mCalendarInterceptListener;
    private OnCalendarMultiSelectListener mCalendarMultiSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthViewClass = null;
        // The default row height is 56dp converted to pixels; a positive calendar_height replaces
        // it.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        if (attrs != null) {
            // Attributes are matched by bare name, whatever their namespace prefix.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("month_view".equals(name)) monthViewClass = attrs.getAttributeValue(i);
                if ("calendar_height".equals(name)) {
                    int px = parseDimension(attrs.getAttributeValue(i));
                    // An unparsable or non-positive value parses to 0 and keeps the default.
                    if (px > 0) mItemHeight = px;
                }
            }
        }
        addView(createWeekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthView = createMonthView(context, monthViewClass);
        // The page needs its back link before refreshMonth below hands it data.
        mMonthView.mCalendarView = this;
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The view starts on today's month, with today as the chosen day.
        mSelectedCalendar = mToday;
        mShowYear = mToday.getYear();
        mShowMonth = mToday.getMonth();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The swipe must be more horizontal than vertical. e1 can be null, and then the
                // swipe is ignored.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) return false;
                // The swipe must also cover at least a sixth of the width; for example, 180px on a
                // 1080px-wide view.
                if (Math.abs(e2.getX() - e1.getX()) < getWidth() / 6f) return false;
                // Swiping left goes to the next month, and swiping right goes to the previous one.
                if (e2.getX() < e1.getX()) scrollToNext(true);
                else scrollToPre(true);
                return true;
            }
        });
        refreshMonth();
    }

    /**
     * Converts "48dp" or "48dip" at density 3 to 144, takes "12px" or a bare "12" as pixels, and
     * truncates to int. Text that fails to parse gives 0.
     */
    private int parseDimension(String value) {
        if (value == null) return 0;
        try {
            float density = getResources().getDisplayMetrics().density;
            String v = value.trim();
            if (v.endsWith("dip")) return (int) (Float.parseFloat(v.substring(0, v.length() - 3)) * density);
            if (v.endsWith("dp")) return (int) (Float.parseFloat(v.substring(0, v.length() - 2)) * density);
            if (v.endsWith("px")) return (int) Float.parseFloat(v.substring(0, v.length() - 2));
            return (int) Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private LinearLayout createWeekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        bar.setPadding(0, pad, 0, pad);
        for (String w : WEEK) {
            TextView t = new TextView(context);
            t.setText(w);
            t.setGravity(Gravity.CENTER);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            t.setTextColor(0xFF999999);
            bar.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return bar;
    }

    /**
     * The named class must be a BaseMonthView subclass with a public (Context) constructor. If it
     * is not a subclass, it falls through to the default without a log. A reflection failure is
     * logged before falling back.
     */
    private static BaseMonthView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                Class<?> c = Class.forName(className);
                if (BaseMonthView.class.isAssignableFrom(c)) {
                    return (BaseMonthView) c.getConstructor(Context.class).newInstance(context);
                }
            } catch (ReflectiveOperationException e) {
                android.util.Log.w("CalendarView", "month_view " + className + " can't be made", e);
            }
        }
        return new DefaultMonthView(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event first, but its result is ignored, so taps still reach the
        // page's cells.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Builds the shown month's page: whole weeks, with marks and today. */
    private void refreshMonth() {
        List<Calendar> items = CalendarUtil.initCalendarForMonthView(mShowYear, mShowMonth, mToday,
                CalendarUtil.WEEK_START_WITH_SUN);
        int diff = CalendarUtil.getMonthViewStartDiff(mShowYear, mShowMonth, CalendarUtil.WEEK_START_WITH_SUN);
        // Keeps only the weeks the month needs. A 31-day month starting on Saturday (diff 6) gives
        // (6+31+6)/7 = 6 weeks, or 42 days. A 28-day February starting on Sunday gives (0+28+6)/7
        // = 4 weeks, or 28 days.
        int weeks = (diff + CalendarUtil.getMonthDaysCount(mShowYear, mShowMonth) + 6) / 7;
        items = new ArrayList<>(items.subList(0, weeks * 7));
        applySchemes(items);
        mMonthView.setup(items, mItemHeight);
    }

    private void applySchemes(List<Calendar> items) {
        for (Calendar day : items) {
            // Marks are looked up by the day's toString(). A day absent from the map has its mark
            // cleared.
            Calendar marked = mSchemeDates == null ? null : mSchemeDates.get(day.toString());
            if (marked != null) day.mergeScheme(marked);
            else day.clearScheme();
        }
    }

    boolean isSelected(Calendar calendar) {
        // Both checks rely on Calendar.equals, so an equal but separate Calendar object counts as
        // chosen.
        if (mSelectMode == MODE_MULTI) return mMultiSelectCalendars.contains(calendar);
        return calendar.equals(mSelectedCalendar);
    }

    /** A tap on a day of the page. */
    void onDayClick(Calendar calendar) {
        // An intercepted day is reported to the listener with isClick true, and selection is left
        // unchanged.
        if (mCalendarInterceptListener != null && mCalendarInterceptListener.onCalendarIntercept(calendar)) {
            mCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (mSelectMode == MODE_MULTI) {
            // A tap toggles the day. maxSize is reported as Integer.MAX_VALUE, so no cap is
            // signalled.
            if (mMultiSelectCalendars.contains(calendar)) mMultiSelectCalendars.remove(calendar);
            else mMultiSelectCalendars.add(calendar);
            mMonthView.invalidate();
            if (mCalendarMultiSelectListener != null) {
                mCalendarMultiSelectListener.onCalendarMultiSelect(calendar, mMultiSelectCalendars.size(), Integer.MAX_VALUE);
            }
            return;
        }
        mSelectedCalendar = calendar;
        if (!calendar.isCurrentMonth()) {
            // A grey day from a neighbouring month switches to that month. scrollToCalendar
            // replaces mSelectedCalendar with a freshly built day and fires onCalendarSelect with
            // isClick false, and then the line below fires it again with true.
            scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        } else {
            mMonthView.invalidate();
        }
        if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarSelect(calendar, true);
    }

    private void showMonth(int year, int month) {
        // The page is rebuilt even when the month is unchanged, for example after picking a day in
        // the same month. Only a real change reaches the listener.
        boolean changed = year != mShowYear || month != mShowMonth;
        mShowYear = year;
        mShowMonth = month;
        refreshMonth();
        if (changed && mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
    }

    public void scrollToNext() {
        scrollToNext(false);
    }

    /** The next month. */
    public void scrollToNext(boolean smoothScroll) {
        // December rolls over to January of the next year. smoothScroll has no effect here.
        showMonth(mShowMonth == 12 ? mShowYear + 1 : mShowYear, mShowMonth == 12 ? 1 : mShowMonth + 1);
    }

    public void scrollToPre() {
        scrollToPre(false);
    }

    /** The previous month. */
    public void scrollToPre(boolean smoothScroll) {
        // January rolls back to December of the previous year.
        showMonth(mShowMonth == 1 ? mShowYear - 1 : mShowYear, mShowMonth == 1 ? 12 : mShowMonth - 1);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false, true);
    }

    /** Shows the month of a date; in single-pick mode the date becomes the chosen day. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        if (mSelectMode != MODE_MULTI) {
            // A new day is built because the target month's page does not exist yet. It is marked
            // in-month, and as today when it equals mToday, and it gets its lunar text.
            Calendar target = new Calendar();
            target.setYear(year);
            target.setMonth(month);
            target.setDay(day);
            target.setCurrentMonth(true);
            target.setCurrentDay(target.equals(mToday));
            LunarCalendar.setupLunarCalendar(target);
            mSelectedCalendar = target;
            showMonth(year, month);
            if (invokeListener && mCalendarSelectListener != null) mCalendarSelectListener.onCalendarSelect(target, false);
        } else {
            // In multi-pick mode the chosen days are kept, and only the month changes.
            showMonth(year, month);
        }
    }

    public void scrollToCurrent() {
        scrollToCalendar(mToday.getYear(), mToday.getMonth(), mToday.getDay());
    }

    /** Today's year. */
    public int getCurYear() {
        return mToday.getYear();
    }

    /** Today's month (1..12). */
    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    /** The chosen day (today until another is picked). */
    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    /** The chosen days in date order. */
    public List<Calendar> getMultiSelectCalendars() {
        // Returns a sorted copy using Calendar's natural order; the internal list keeps tap order.
        List<Calendar> result = new ArrayList<>(mMultiSelectCalendars);
        Collections.sort(result);
        return result;
    }

    /** Marks keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        // The map is kept by reference, so later edits show only after the next refresh, such as a
        // month change.
        mSchemeDates = schemeDates;
        refreshMonth();
    }

    public void clearSchemeDate() {
        mSchemeDates = null;
        refreshMonth();
    }

    public void setSelectDefaultMode() {
        mSelectMode = MODE_DEFAULT;
        mMonthView.invalidate();
    }

    public void setSelectSingleMode() {
        mSelectMode = MODE_SINGLE;
        mMonthView.invalidate();
    }

    public void setSelectMultiMode() {
        mSelectMode = MODE_MULTI;
        mMonthView.invalidate();
    }

    /** Makes a day the chosen one (null: none chosen). */
    public void putSelect(Calendar calendar) {
        mSelectedCalendar = calendar;
        mMonthView.invalidate();
    }

    /** Adds days to the chosen ones. */
    public void putMultiSelect(List<Calendar> calendars) {
        if (calendars != null) {
            // Nulls and days already chosen are skipped, so the list holds no duplicates.
            for (Calendar c : calendars) if (c != null && !mMultiSelectCalendars.contains(c)) mMultiSelectCalendars.add(c);
        }
        mMonthView.invalidate();
    }

    public void clearMultiSelect() {
        mMultiSelectCalendars.clear();
        mMonthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mCalendarInterceptListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        mCalendarMultiSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        /** isClick: picked by a tap (false when set by scrolling to a date). */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** True to refuse picking this day. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
