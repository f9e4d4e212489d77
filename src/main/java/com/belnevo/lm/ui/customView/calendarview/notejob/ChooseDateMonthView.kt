/*
 * Draws each month-grid day as a rounded square outline, with the day number above a second line
 * from calendar.lunar. onDrawNormal sets the shared dayRectF for the cell, and onDrawSelected and
 * onDrawScheme only reuse it. Those two therefore depend on onDrawNormal having already run for
 * the same cell. Text paints come from the base class and are chosen by whether the day is today
 * or in the future.
 */
package com.belnevo.lm.ui.customView.calendarview.notejob

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.belnevo.lm.ui.customView.calendarview.Calendar
import com.belnevo.lm.ui.customView.calendarview.MultiMonthView
import com.belnevo.lm.util.getDp

class ChooseDateMonthView(context: Context?) : MultiMonthView(context) {

    private val dp1 = getDp(1f)
    private val dp2 = getDp(2f)
    private val dp5 = getDp(5f)
    private val dp8 = getDp(8f)
    private val dp14 = getDp(14f)

    private val dayRectF = RectF()
    private val normalStrokePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dp1
            color = Color.parseColor("#EAEAEA")
        }
    }

    override fun onDrawNormal(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        if (calendar == null) return
        // The rect is inset 8dp on each side and made as tall as it is wide. With mItemWidth 100px
        // at 2px per dp, left is x+16 and right is x+84. Bottom becomes y+70, giving a 68px square
        // that starts 1dp below y.
        val left = x + dp8
        val right = x + mItemWidth - dp8
        dayRectF.left = left
        dayRectF.right = right
        dayRectF.top = y + dp1
        // square cell: height equals the inset width
        dayRectF.bottom = y + right - left + dp1
        canvas?.drawRoundRect(dayRectF, mItemHeight.toFloat(), mItemHeight.toFloat(), normalStrokePaint)
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedPre: Boolean,
        isSelectedNext: Boolean
    ): Boolean {
        // mSelectedPaint is a base-class paint that is changed here on every call to a 2dp stroke.
        // The scheme outline is drawn first so the selection stroke lands on top of it.
        mSelectedPaint.style = Paint.Style.STROKE
        mSelectedPaint.strokeWidth = dp2
        if (hasScheme) canvas?.drawRoundRect(
            dayRectF,
            mItemHeight.toFloat(),
            mItemHeight.toFloat(),
            mSchemePaint
        )
        canvas?.drawRoundRect(dayRectF, mItemHeight.toFloat(), mItemHeight.toFloat(), mSelectedPaint)
        return false
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, isSelected: Boolean) {
        // Outlines whatever rect onDrawNormal last set, so it never reads calendar.
        canvas?.drawRoundRect(dayRectF, mItemHeight.toFloat(), mItemHeight.toFloat(), mSchemePaint)
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        if (calendar == null) return
        // The day number is centred on cx in a 14dp band starting 5dp below the cell top, and the
        // lunar text goes in the 14dp band directly beneath it.
        val cx = (x + mItemWidth / 2).toFloat()
        val isCurrentDay = calendar.isCurrentDay
        val isFuture = calendar.isFuture
        val paint = getDayPaint(isCurrentDay, isFuture)
        val top = y + dp5
        val bottom = top + dp14
        val textY = getBaseLine(top, bottom, paint)
        canvas?.drawText(calendar.day.toString(), cx, textY, paint)
        val p = getLunarPaint(isCurrentDay, isFuture)
        val textY1 = getBaseLine(bottom, bottom + dp14, p)
        canvas?.drawText(calendar.lunar, cx, textY1, p)
    }

    /**
     * Today is checked before future here, while getDayPaint checks future first. A day flagged as
     * both therefore gets the future day-number paint but the current-day lunar paint.
     */
    private fun getLunarPaint(isCurrentDay: Boolean, isFuture: Boolean): Paint {
        return if (isCurrentDay) {
            mCurDayLunarTextPaint
        } else {
            if (isFuture) mOtherMonthLunarTextPaint else mCurMonthLunarTextPaint
        }
    }

    private fun getDayPaint(isCurrentDay: Boolean, isFuture: Boolean): Paint {
        return if (isFuture) {
            mOtherMonthTextPaint
        } else {
            if (isCurrentDay) mCurDayTextPaint else mCurMonthTextPaint
        }
    }

    // Baseline that vertically centres the paint's text between top and bottom
    private fun getBaseLine(top: Float, bottom: Float, paint: Paint): Float {
        // Subtracting the font's integer top and bottom metrics centres the glyph box. For top 10,
        // bottom 38, fm.top -30 and fm.bottom 8, the baseline is (38+10-8+30)/2 = 35.
        return ((bottom + top - paint.fontMetricsInt.bottom - paint.fontMetricsInt.top) / 2)
    }
}
