/*
 * Draws a month grid in which only current-month days appear. A day with schemes gets a filled,
 * outlined rounded cell with a corner dot from onDrawScheme. onDrawText then lists each scheme as
 * a value plus a unit in place of the calendar.lunar line. Labels too wide for the cell are
 * shortened by getSchemeContent, and units are chosen by scheme.type against the companion
 * constants.
 */
package com.belnevo.lm.ui.customView.calendarview.notejob

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import com.belnevo.lm.ui.customView.calendarview.Calendar
import com.belnevo.lm.ui.customView.calendarview.MonthView
import com.belnevo.lm.util.getDp
import java.math.RoundingMode
import java.text.DecimalFormat

class NoteJobMonthView(context: Context?) : MonthView(context) {
    private val dp1half5 = getDp(1.5f)
    private val dp2 = getDp(2f)
    private val dp3 = getDp(3f)
    private val dp4 = getDp(4f)
    private val dp6 = getDp(6f)
    private val dp8 = getDp(8f)
    private val dp12 = getDp(12f)
    private val dp14 = getDp(14f)
    private val dp15 = getDp(15f)

    private val mSchemeRectF = RectF()
    private val mSchemeSignRectF = RectF()
    private val mSchemeStrokePaint by lazy {
        Paint().apply { color = Color.parseColor("#E7EAEE"); isAntiAlias = true; style = Paint.Style.STROKE }
    }
    private val mSchemeSignPaint by lazy {
        Paint().apply { color = Color.parseColor("#FFD405"); isAntiAlias = true; style = Paint.Style.FILL }
    }
    /**
     * RoundingMode.DOWN truncates rather than rounds, so 3.99 formats as 3.9.
     */
    private val df by lazy { DecimalFormat("0.0").apply { roundingMode = RoundingMode.DOWN } }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        // A null calendar throws instead of returning, and days outside the current month get no
        // background.
        if (calendar == null) throw NullPointerException()
        if (!calendar.isCurrentMonth) return
        val left = x + dp1half5
        val right = x + mItemWidth - dp1half5
        val top = y + dp1half5
        val bottom = y + mItemHeight - dp1half5
        mSchemeRectF.left = left
        mSchemeRectF.top = top
        mSchemeRectF.right = right
        mSchemeRectF.bottom = bottom
        // The cell is filled with the base selected paint first, then stroked, so the outline sits
        // over the fill.
        canvas?.drawRoundRect(mSchemeRectF, dp8, dp8, mSelectedPaint)
        canvas?.drawRoundRect(mSchemeRectF, dp8, dp8, mSchemeStrokePaint)
        // small marker dot in the top-right corner
        mSchemeSignRectF.left = right - dp8 - dp3
        mSchemeSignRectF.right = right - dp3
        mSchemeSignRectF.top = top + dp3
        mSchemeSignRectF.bottom = top + dp8 + dp3
        canvas?.drawRoundRect(mSchemeSignRectF, dp8, dp8, mSchemeSignPaint)
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean,
        isTouchDown: Boolean
    ) {
        if (calendar == null) throw NullPointerException()
        if (!calendar.isCurrentMonth) return
        val isFuture = calendar.isFuture
        val cx = (x + mItemWidth / 2).toFloat()
        val isCurrentDay = calendar.isCurrentDay
        val paint = getDayPaint(isCurrentDay, hasScheme, isFuture)
        // The day number occupies a 15dp band starting 8dp below the cell top, and all lines below
        // start at its bottom.
        val top = y + dp2 + dp6
        val bottom = top + dp15
        val textY = getBaseLine(top, bottom, paint)
        canvas?.drawText(calendar.day.toString(), cx, textY, paint)
        if (hasScheme) {
            val p = getSchemePaint(isCurrentDay)
            // Each scheme gets its own 12dp line, and a lone scheme is shifted down 6dp. With band
            // bottom B, one scheme sits in B+6..B+18, while two fill B..B+12 and B+12..B+24.
            var t = bottom
            if (calendar.schemes.size == 1) {
                t += dp6
            }
            for (scheme in calendar.schemes) {
                val b2 = t + dp12
                val textY2 = getBaseLine(t, b2, p)
                t = b2
                canvas?.drawText(getSchemeContent(scheme, p), cx, textY2, p)
            }
        } else {
            val p = getLunarPaint(isCurrentDay, isFuture)
            val b1 = getBaseLine(bottom, bottom + dp14, p)
            canvas?.drawText(calendar.lunar, cx, b1, p)
        }
    }

    // Shortens the label to "value..." plus a short unit when it doesn't fit the cell
    private fun getSchemeContent(scheme: Calendar.Scheme, p: Paint): String {
        val label = scheme.scheme + getSchemeLabel(scheme)
        // The label fits when it is no wider than the cell minus 4dp. Otherwise scheme.scheme must
        // parse as a number: "12.78" becomes "12.7..." followed by the short unit for its type.
        if (p.measureText(label) <= mItemWidth - dp4) {
            return label
        }
        try {
            val format = df.format(scheme.scheme.toDouble())
            return format + "..." + getSimpleSchemeLabel(scheme)
        } catch (e: Exception) {
            Log.i("NoteJobMonthView", "数据强转型失败，请检查传入的数据")
        } catch (ignored: Throwable) {
        }
        return label
    }

    private fun getSimpleSchemeLabel(scheme: Calendar.Scheme): String {
        // Unknown types fall back to WORK's unit. CONTRACT_WORK has no unit, so its label is the
        // bare value.
        return when (scheme.type) {
            CONTRACT_WORK -> ""
            HOUR -> "时"
            WORK -> "工"
            else -> "工"
        }
    }

    private fun getSchemeLabel(scheme: Calendar.Scheme): String {
        return when (scheme.type) {
            CONTRACT_WORK -> ""
            HOUR -> "小时"
            WORK -> "个工"
            else -> "个工"
        }
    }

    private fun getSchemePaint(isCurrentDay: Boolean): Paint {
        return if (isCurrentDay) {
            mCurDayLunarTextPaint
        } else {
            mSchemeLunarTextPaint
        }
    }

    private fun getLunarPaint(isCurrentDay: Boolean, isFuture: Boolean): Paint {
        return if (isCurrentDay) {
            mCurDayLunarTextPaint
        } else {
            if (isFuture) mOtherMonthLunarTextPaint else mCurMonthLunarTextPaint
        }
    }

    private fun getDayPaint(isCurrentDay: Boolean, hasScheme: Boolean, isFuture: Boolean): Paint {
        // Future is checked first, so a future day never gets the scheme or current-day paint,
        // even when it has schemes.
        return if (isFuture) {
            mOtherMonthTextPaint
        } else {
            if (isCurrentDay) mCurDayTextPaint else if (hasScheme) mSchemeTextPaint else mCurMonthTextPaint
        }
    }

    // Baseline that vertically centres the paint's text between top and bottom
    private fun getBaseLine(top: Float, bottom: Float, paint: Paint): Float {
        return ((bottom + top - paint.fontMetricsInt.bottom - paint.fontMetricsInt.top) / 2)
    }

    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        // Draws nothing and returns true to the base class on every call.
        return true
    }

    companion object {
        /**
         * These codes are matched against Calendar.Scheme.type in both label helpers.
         */
        const val CONTRACT_WORK = 1
        const val HOUR = 2
        const val WORK = 3
    }
}
