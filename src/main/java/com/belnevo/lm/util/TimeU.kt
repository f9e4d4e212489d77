package com.belnevo.lm.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates and timestamps. The server's timestamps are in seconds; formatTime takes milliseconds.
 */
object TimeU {

    /** Milliseconds formatted with the pattern. */
    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    @JvmStatic
    fun formatTime(millis: Int, pattern: String): String = formatTime(millis.toLong(), pattern)

    /** A date text parsed with the pattern, as a timestamp in seconds (text); "" if it doesn't parse. */
    @JvmStatic
    fun date2TimeStamp(date: String?, format: String): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            (SimpleDateFormat(format, Locale.getDefault()).parse(date)!!.time / 1000).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /** A timestamp in seconds (text) formatted with the pattern; "" if it is not a number. */
    @JvmStatic
    fun TimeStamp2Date(seconds: String?, format: String): String {
        val s = seconds?.trim()?.toLongOrNull() ?: return ""
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(s * 1000L))
    }

    /** "yyyy-MM-dd HH:mm:ss" text as a timestamp in seconds (text); "" if it doesn't parse. */
    @JvmStatic
    fun StringToTimestamp(time: String?): String = date2TimeStamp(time, "yyyy-MM-dd HH:mm:ss")

    /** "yyyy-MM-dd HH:mm:ss" text as a timestamp in seconds; 0 if it doesn't parse. */
    @JvmStatic
    fun formatTs(time: String?): Long = StringToTimestamp(time).toLongOrNull() ?: 0L

    @JvmStatic
    fun isToday(millis: Long): Boolean = isToday(Date(millis))

    @JvmStatic
    fun isToday(date: Date?): Boolean {
        if (date == null) return false
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { time = date }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /** Number of days of a month (month 1..12). */
    @JvmStatic
    fun getDaysByYearMonth(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        c.clear()
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month - 1)
        return c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** How long ago a timestamp in seconds was: 刚刚, n分钟前, n小时前, n天前, else the date. */
    @JvmStatic
    fun cosTimeAgo(seconds: Long): String {
        val diff = System.currentTimeMillis() / 1000 - seconds
        return when {
            diff < 60 -> "刚刚"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 86400 -> "${diff / 3600}小时前"
            diff < 86400 * 30 -> "${diff / 86400}天前"
            else -> formatTime(seconds * 1000L, "yyyy-MM-dd")
        }
    }

    @JvmStatic
    fun cosTimeAgo(seconds: Int): String = cosTimeAgo(seconds.toLong())

    @JvmStatic
    fun cosTimeAgo(seconds: String?): String = cosTimeAgo(seconds?.toLongOrNull() ?: 0L)

    /** Last activity (seconds) as a status text: 在线 within 10 minutes, else how long ago. */
    @JvmStatic
    fun activeStatus(seconds: Long): String {
        if (seconds <= 0L) return ""
        val diff = System.currentTimeMillis() / 1000 - seconds
        return when {
            diff < 600 -> "在线"
            diff < 86400 * 3 -> cosTimeAgo(seconds) + "活跃"
            else -> "3天前活跃"
        }
    }

    @JvmStatic
    fun activeStatus(seconds: Int): String = activeStatus(seconds.toLong())

    @JvmStatic
    fun activeStatus(seconds: String?): String = activeStatus(seconds?.toLongOrNull() ?: 0L)
}
