package com.belnevo.lm.ui.customView.calendarview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Date sums of the calendar views. */
public final class CalendarUtil {

    /** Weeks start on Sunday. */
    public static final int WEEK_START_WITH_SUN = 1;
    /** Weeks start on Monday. */
    public static final int WEEK_START_WITH_MON = 2;

    private CalendarUtil() {
    }

    /** A field of a date as a number, e.g. getDate("yyyy", date). */
    public static int getDate(String formatStr, Date date) {
        return Integer.parseInt(new SimpleDateFormat(formatStr, Locale.getDefault()).format(date));
    }

    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** 0..6: how many days of the previous month come before the first of this month in the grid. */
    public static int getMonthViewStartDiff(int year, int month, int weekStart) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1; // 0 = Sunday
        if (weekStart == WEEK_START_WITH_MON) return (week + 6) % 7;
        return week;
    }

    /**
     * Six weeks of days around a month, as a month page shows them: the last days of the previous
     * month, the month, the first days of the next. Each day knows whether it is in the month and
     * whether it is currentDate (today), and has its lunar text.
     */
    public static List<Calendar> initCalendarForMonthView(int year, int month, Calendar currentDate, int weekStart) {
        List<Calendar> result = new ArrayList<>(42);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -getMonthViewStartDiff(year, month, weekStart));
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            int week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            day.setWeek(week);
            day.setWeekend(week == 0 || week == 6);
            day.setLeapYear(new java.util.GregorianCalendar().isLeapYear(day.getYear()));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.equals(currentDate));
            LunarCalendar.setupLunarCalendar(day);
            result.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return result;
    }

    /** Today as a calendar day. */
    public static Calendar today() {
        Date now = new Date();
        Calendar today = new Calendar();
        today.setYear(getDate("yyyy", now));
        today.setMonth(getDate("MM", now));
        today.setDay(getDate("dd", now));
        today.setCurrentDay(true);
        LunarCalendar.setupLunarCalendar(today);
        return today;
    }
}
