package com.belnevo.lm.ui.customView.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * Lunar dates, worked out by the platform's Chinese calendar (android.icu).
 */
public final class LunarCalendar {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private LunarCalendar() {
    }

    /** {lunar month 1..12, lunar day 1..30, 1 if a leap month else 0} of a Gregorian date. */
    public static int[] solarToLunar(int year, int month, int day) {
        GregorianCalendar g = new GregorianCalendar(year, month - 1, day, 12, 0);
        ChineseCalendar c = new ChineseCalendar();
        c.setTimeInMillis(g.getTimeInMillis());
        return new int[]{c.get(ChineseCalendar.MONTH) + 1, c.get(ChineseCalendar.DAY_OF_MONTH),
                c.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /** A lunar day as text: 初一 .. 初十, 十一 .. 二十, 廿一 .. 三十. */
    public static String dayText(int lunarDay) {
        if (lunarDay == 10) return "初十";
        if (lunarDay == 20) return "二十";
        if (lunarDay == 30) return "三十";
        return DAY_TENS[lunarDay / 10] + DIGITS[lunarDay % 10];
    }

    /** A lunar month as text, 正月 .. 腊月, with 闰 before a leap month. */
    public static String monthText(int lunarMonth, boolean leap) {
        return (leap ? "闰" : "") + MONTHS[(lunarMonth - 1 + 12) % 12];
    }

    /** The lunar day of a Gregorian date as text, e.g. "初五". */
    public static String getLunarText(int year, int month, int day) {
        return dayText(solarToLunar(year, month, day)[1]);
    }

    /** Fills a day's lunar text (the month's name on its first day) and its lunar date. */
    public static void setupLunarCalendar(Calendar calendar) {
        int[] lunar = solarToLunar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        Calendar lunarCalendar = new Calendar();
        lunarCalendar.setYear(lunar[0] > calendar.getMonth() ? calendar.getYear() - 1 : calendar.getYear());
        lunarCalendar.setMonth(lunar[0]);
        lunarCalendar.setDay(lunar[1]);
        lunarCalendar.setLunar(dayText(lunar[1]));
        calendar.setLunarCalendar(lunarCalendar);
        calendar.setLunar(lunar[1] == 1 ? monthText(lunar[0], lunar[2] == 1) : dayText(lunar[1]));
    }
}
