/*
 * Draws an attendance table by overriding the paint-setup, drawing and column-width hooks of
 * BaseTableView. initTitlePaint and initCellPaint style the paint passed in according to the
 * bean's type, and drawTitle and drawCell then place one or two lines of text with it. Vertical
 * placement goes through getBaseLine, which centers a line inside a band measured from the cell
 * center. Title cells and column 0 cells get a light gray fill, and onDraw lays a faint shadow
 * over the strip from 128dp to 140dp after the base class has drawn.
 */
package com.belnevo.lm.ui.customView.table.attendanceSheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import com.belnevo.lm.ui.customView.table.BaseCellBean
import com.belnevo.lm.ui.customView.table.BaseTableView
import com.belnevo.lm.ui.customView.table.BaseTitleBean
import com.belnevo.lm.util.getDp

import kotlin.jvm.JvmOverloads

class AttendanceSheetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseTableView(
        context,
        attrs,
        defStyleAttr
) {
    /**
     * Sizes are converted from dp once with getDp and reused as text sizes, band offsets and
     * column widths.
     */
    private val dp13 = 13F.getDp()
    private val dp14 = 14F.getDp()
    private val dp15 = 15F.getDp()
    private val dp12 = 12F.getDp()
    private val dp7 = 7F.getDp()
    private val dp9 = 9F.getDp()
    private val dp64 = 64F.getDp()
    private val dp74 = 74F.getDp()
    private val dp94 = 94F.getDp()
    private val dp128 = 128F.getDp()
    private val dp140 = 140F.getDp()
    /**
     * Horizontal gradient that fades from a faint black at x=128dp to transparent at 140dp; CLAMP
     * extends each end colour past that span.
     */
    private val linearGradient by lazy {
        LinearGradient(dp128, 0F, dp140, 0F, Color.parseColor("#10000000"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP)
    }
    private val gradientPaint by lazy {
        Paint().apply {
            shader = linearGradient
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
    private val color444444 = Color.parseColor("#444444")
    private val color666666 = Color.parseColor("#666666")
    /**
     * Shared by every title background and by column 0 cell backgrounds, so they match.
     */
    private val titleBackGroundPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#F6F7F8")
        }
    }
    /**
     * The calendar day number has its own paint, so the 9dp styling set on the shared title paint
     * does not shrink it.
     */
    private val dayPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#333333")
            textSize = dp15
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Each branch sets colour, size and bold together, because the same paint object is styled for
     * every title. A title of any other type leaves whatever the previous call set.
     */
    override fun initTitlePaint(titleBean: BaseTitleBean, columnNum: Int, paint: Paint) {
        when(titleBean){
            is com.belnevo.lm.ui.customView.table.attendanceSheet.AttendanceTitleBean -> {
                paint.apply {
                    color = color444444
                    textSize = dp13
                    isFakeBoldText = true
                }
            }
            is com.belnevo.lm.ui.customView.table.attendanceSheet.AttendanceCalendarTitleBean -> {
                paint.apply {
                    color = color666666
                    textSize = dp9
                    isFakeBoldText = false
                }
            }
        }
    }

    /**
     * WorkerCellBean cells get bold 13dp dark text. Every other cell gets plain 12dp gray text, so
     * no earlier style carries over.
     */
    override fun initCellPaint(cellBean: BaseCellBean, columnNum: Int, lineNum: Int, paint: Paint) {
        when(cellBean){
            is WorkerCellBean->{
                paint.apply {
                    color = color444444
                    textSize = dp13
                    isFakeBoldText = true
                }
            }
            else->{
                paint.apply {
                    color = color666666
                    textSize = dp12
                    isFakeBoldText = false
                }
            }
        }
    }

    override fun drawTitle(canvas: Canvas, paint: Paint, titleBean: BaseTitleBean, columnNum: Int, titleCellRectF: RectF) {
        // Centers come from the bean's own cell bounds, not from titleCellRectF.
        val centerX = titleBean.cellLeft + (titleBean.cellRight - titleBean.cellLeft)/2F
        val centerY = titleBean.cellTop + (titleBean.cellBottom - titleBean.cellTop)/2F
        when(titleBean){
            is com.belnevo.lm.ui.customView.table.attendanceSheet.AttendanceTitleBean -> {
                // The 13dp insets cancel in getBaseLine's sum, so the title is centered on the
                // full cell height.
                canvas.drawText(titleBean.title, centerX, getBaseLine(titleBean.cellTop+dp13, titleBean.cellBottom - dp13, paint), paint)
            }
            is com.belnevo.lm.ui.customView.table.attendanceSheet.AttendanceCalendarTitleBean -> {
                // The day number goes in the 14dp band above the center with dayPaint, and the
                // lunar text goes in the 14dp band below it with the title paint.
                canvas.drawText(titleBean.calendar.day.toString(), centerX, getBaseLine(centerY-dp14, centerY, dayPaint), dayPaint)
                canvas.drawText(titleBean.calendar.lunar, centerX, getBaseLine(centerY, centerY+dp14, paint), paint)
            }
        }
    }

    override fun drawTitleBackGround(canvas: Canvas, titleBean: BaseTitleBean, columnNum: Int, titleCellRectF: RectF) {
        canvas.drawRect(titleCellRectF, titleBackGroundPaint)
    }

    override fun drawCell(canvas: Canvas, paint: Paint, cellBean: BaseCellBean, columnNum: Int, lineNum: Int) {
        val centerX = cellBean.cellLeft + (cellBean.cellRight - cellBean.cellLeft)/2F
        val centerY = cellBean.cellTop + (cellBean.cellBottom - cellBean.cellTop)/2F
        when(cellBean){
            is WorkerCellBean->{
                // The translation moves only y, so the layout starts at canvas x=0. Take cellTop
                // 100, cellBottom 160 and a layout height of 40: it is drawn from y=110. Restoring
                // the canvas keeps later cells from being shifted.
                canvas.save()
                canvas.translate(0F, centerY-cellBean.textStatic.height/2)
                cellBean.textStatic.draw(canvas)
                canvas.restore()
            }
            is RecordTypeCellBean->{
                // With no introduce text, typeName is centered in a 14dp band on the cell center.
                // Otherwise the two strings stack above and below the center.
                if (cellBean.introduce.isEmpty()){
                    canvas.drawText(cellBean.typeName, centerX, getBaseLine(centerY-dp7, centerY+dp7, paint), paint)
                }else{
                    canvas.drawText(cellBean.typeName, centerX, getBaseLine(centerY-dp14, centerY, paint), paint)
                    canvas.drawText(cellBean.introduce, centerX, getBaseLine(centerY, centerY+dp14, paint), paint)
                }
            }
            is com.belnevo.lm.ui.customView.table.attendanceSheet.RecordCellBean->{
                // Types 1 and 2 show the hour fields, types 3 and 4 show amount, and any other
                // type draws nothing.
                when(cellBean.record_type){
                    1, 2->{
                        // Returning here ends drawCell, because this branch is the last work it
                        // does.
                        if (cellBean.extra_hour.isEmpty() && cellBean.work_hour.isEmpty())return
                        if (cellBean.extra_hour.isEmpty()){
                            canvas.drawText(cellBean.work_hour + "个工", centerX, getBaseLine(centerY-dp7, centerY+dp7, paint), paint)
                        }else{
                            canvas.drawText(cellBean.work_hour + "个工", centerX, getBaseLine(centerY-dp14, centerY, paint), paint)
                            // getBaseLine uses only top+bottom, so these swapped bounds still give
                            // the band below the center.
                            canvas.drawText(cellBean.extra_hour + "小时", centerX, getBaseLine(centerY+dp14, centerY, paint), paint)
                        }
                    }
                    3, 4->{
                        if (cellBean.amount.isEmpty())return
                        canvas.drawText(cellBean.amount + "元", centerX, getBaseLine(centerY-dp7, centerY+dp7, paint), paint)
                    }
                }
            }
        }
    }

    override fun drawCellBackGround(canvas: Canvas, cellBean: BaseCellBean, columnNum: Int, lineNum: Int, cellRectF: RectF, isFixedColumn: Boolean) {
        // Only column 0 cells get a background; other columns keep whatever is behind them.
        if (columnNum == 0)canvas.drawRect(cellRectF, titleBackGroundPaint)
    }

    override fun onDraw(canvas: Canvas?) {
        // The base class draws first, so the shadow strip lies on top of the table content.
        super.onDraw(canvas)
        canvas?.drawRect(dp128, 0F, dp140, contentHeight, gradientPaint)
    }

    /**
     * Columns 0 and 1 are 64dp each, 128dp together, which matches the gradient's start x. Column
     * 2 is 94dp and every later column is 74dp.
     */
    override fun getCellMaxWidth(columnPosition: Int, titleBean: BaseTitleBean, paint: Paint): Float {
        return when{
            columnPosition == 2->{
                dp94
            }
            columnPosition < 2->{
                dp64
            }
            else->{
                dp74
            }
        }
    }

    // Baseline that vertically centers the paint's text between top and bottom
    private fun getBaseLine(top: Float, bottom: Float, paint: Paint): Float {
        // Take top 0, bottom 28, fontMetrics top -16 and bottom 4: (28 + 0 - 4 + 16) / 2 = 20,
        // which is the baseline.
        return (bottom + top - paint.fontMetricsInt.bottom - paint.fontMetricsInt.top)/2
    }
}
