/*
 * Holds one day as plain fields with getters and setters, plus its lunar data and marks. Identity
 * is the date alone: equals, hashCode, toString and compareTo read only year, month and day, so
 * two days with different marks or lunar text are equal. Month is 1-based, as getTimeInMillis and
 * isFuture show when they convert to and from java.util.Calendar's 0-based month. Marks come in
 * two forms, a single scheme string with schemeColor and a list of Scheme objects. hasScheme,
 * mergeScheme and clearScheme handle both forms together.
 */
package com.belnevo.lm.ui.customView.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A day of the calendar views: its date, its lunar text and lunar date, and the marks (schemes) the
 * app puts on it. toString() is "yyyyMMdd", the key scheme maps use.
 */
public class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    private int month;
    private int day;
    private int week;
    private boolean isCurrentMonth;
    private boolean isCurrentDay;
    private boolean isLeapYear;
    private boolean isWeekend;
    /** Lunar text shown under the day: the lunar month's name on its first day, else the lunar day. */
    private String lunar = "";
    /** The lunar date of this day; its lunar field is the lunar day text. */
    private Calendar lunarCalendar;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
    }

    public boolean isLeapYear() {
        return isLeapYear;
    }

    public void setLeapYear(boolean leapYear) {
        isLeapYear = leapYear;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public void setWeekend(boolean weekend) {
        isWeekend = weekend;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public Calendar getLunarCalendar() {
        return lunarCalendar;
    }

    public void setLunarCalendar(Calendar lunarCalendar) {
        this.lunarCalendar = lunarCalendar;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The marks of this day (never null). */
    public List<Scheme> getSchemes() {
        // Creates the list on first use, so callers can add to it directly. A null set through
        // setSchemes is replaced by an empty list on the next call here.
        if (schemes == null) schemes = new ArrayList<>();
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    public void addScheme(Scheme scheme) {
        getSchemes().add(scheme);
    }

    public void addScheme(int type, int color, String scheme) {
        getSchemes().add(new Scheme(type, color, scheme));
    }

    public void addScheme(int color, String scheme) {
        getSchemes().add(new Scheme(color, scheme));
    }

    /** Whether the day carries a mark. */
    public boolean hasScheme() {
        // Reads the field rather than getSchemes(), so checking does not create a list. Either a
        // nonempty list or a nonempty scheme string counts as a mark.
        return (schemes != null && !schemes.isEmpty()) || (scheme != null && !scheme.isEmpty());
    }

    /** Takes over the marks of another day. */
    void mergeScheme(Calendar other) {
        if (other == null) return;
        scheme = other.scheme;
        schemeColor = other.schemeColor;
        // The list object is shared, not copied, so a mark added to either day afterwards shows on
        // both.
        schemes = other.schemes;
    }

    void clearScheme() {
        scheme = null;
        schemeColor = 0;
        // After this, hasScheme is false and getSchemes returns a fresh empty list.
        schemes = null;
    }

    /** Whether this day is after today. */
    public boolean isFuture() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Both dates become yyyyMMdd integers. MONTH from java.util.Calendar starts at 0, hence
        // the +1. Month 3 and day 7 add 307 to the year times 10000, so for valid months and days
        // a later date gives a larger number.
        int today = now.get(java.util.Calendar.YEAR) * 10000 + (now.get(java.util.Calendar.MONTH) + 1) * 100
                + now.get(java.util.Calendar.DAY_OF_MONTH);
        return year * 10000 + month * 100 + day > today;
    }

    public boolean isAvailable() {
        // Fields left at 0, as in a day that was never set, make it unavailable.
        return year > 0 && month > 0 && day > 0;
    }

    /** Midnight at the start of this day, local time, in milliseconds. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond, so only the date set next
        // counts. Month is shifted back to 0-based here.
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    public boolean isSameMonth(Calendar other) {
        return other != null && year == other.year && month == other.month;
    }

    @Override
    public int compareTo(Calendar other) {
        if (other == null) return 1;
        // Compares the yyyyMMdd strings, whose text order is date order for four-digit years. A
        // null other sorts before this day.
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return year == c.year && month == c.month && day == c.day;
    }

    @Override
    public int hashCode() {
        // The same yyyyMMdd value as a number, which matches equals: equal dates give equal codes.
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        // Month and day are padded to two digits, so month 3 and day 7 give "03" and "07" after
        // the year.
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }

    /** A mark on a day: its kind, its color and its text. */
    public static final class Scheme implements Serializable {
        private int type;
        private int shcemeColor;
        private String scheme;
        private String other;
        private Object obj;

        public Scheme() {
        }

        public Scheme(int type, int color, String scheme) {
            this.type = type;
            this.shcemeColor = color;
            this.scheme = scheme;
        }

        /**
         * Without a type, the mark keeps type 0.
         */
        public Scheme(int color, String scheme) {
            this.shcemeColor = color;
            this.scheme = scheme;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }

        public void setShcemeColor(int color) {
            this.shcemeColor = color;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }
}
