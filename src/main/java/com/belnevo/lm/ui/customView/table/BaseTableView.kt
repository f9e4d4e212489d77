/*
 * An abstract Android View that draws a table, scrolls it by drag and fling, and leaves the look
 * of each cell to subclasses. Each entry of titleData is one column: a header across the top, with
 * body cells taken from the tableData entry at the same index. onDraw walks the columns from left
 * to right, asks the subclass for each column's width, background, paint and text, and writes the
 * computed bounds back into the title and cell beans. It then derives the content size and the
 * scroll limits from those bounds. Touches go to a GestureDetector: drags change translateX and
 * translateY directly, and flings drive an OverScroller whose position computeScroll copies back.
 */
package com.belnevo.lm.ui.customView.table

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import com.belnevo.lm.util.getDp
import kotlin.math.abs

/**
 * 表格基本框架
 */
abstract class BaseTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 内容单元格默认高度
     */
    var cellHeight = getDp(46f)

    private val dp2 = getDp(2f)

    protected val dp1 = getDp(1f)

    /**
     * One paint is shared by every header and cell; initTitlePaint and initCellPaint change it
     * before each draw, so a setting left by one cell carries into the next unless a subclass
     * resets it.
     */
    private val textPaint by lazy {
        Paint().also {
            it.isAntiAlias = true
            it.textSize = getDp(13f)
            it.color = Color.parseColor("#666666")
            it.textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Reused for every header and cell rect and handed to the subclass hooks, so its values only
     * hold for the duration of one call.
     */
    private val cellRectF = RectF()

    /**
     * The setter clamps against scrollMaxX as it stands at assignment time, and scrollMaxX is only
     * set at the end of onDraw, so before the first draw any offset clamps to 0.
     */
    private var translateX = 0f
        set(value) {
            field = when {
                value < 0 -> 0f
                value > scrollMaxX -> scrollMaxX
                else -> value
            }
        }
    private var translateY = 0f
        set(value) {
            field = when {
                value < 0 -> 0f
                value > scrollMaxY -> scrollMaxY
                else -> value
            }
        }

    /**
     * When content is smaller than the view these hold the content size, but the gesture and
     * scroll code never moves that axis then. Example: content 1500 wide in a 1000-wide view gives
     * scrollMaxX 500.
     */
    private var scrollMaxX = 0f
    private var scrollMaxY = 0f
    protected var contentHeight = 0f
    protected var contentWidth = 0f

    /**
     * 表格要绘制的数据源
     */
    var tableData = ArrayList<BaseColumnBean>()
        set(value) {
            field = value
            invalidate()
        }
    var titleData = ArrayList<BaseTitleBean>()
        set(value) {
            field = value
            invalidate()
        }

    private val strokePaint by lazy {
        Paint().also {
            it.style = Paint.Style.STROKE
            it.isAntiAlias = true
            it.strokeWidth = getDp(0.5f)
            it.color = Color.parseColor("#E7EAEE")
        }
    }

    /**
     * 是否固定标题列
     *
     * [titleData] BaseTitleBean中[BaseTitleBean.isFixedColumn]也起到标记固定列的作用
     */
    private var isFixedTitle = true

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return

        // 横向宽度叠加值
        var tempLeft = 0f
        // 固定列的宽度值，作为非固定列的起始坐标值
        var tempRight = 0f

        // Header x positions accumulate over all columns, fixed or not, so a fixed column stays
        // wherever its running total puts it.
        titleData.forEachIndexed { index, baseTitleBean ->
            // 获取当前标题列单元格列最大宽度
            val cellWidth = getCellMaxWidth(index, baseTitleBean, textPaint)

            // 当前标题列是否固定
            val fixedColumn = baseTitleBean.isFixedColumn
            // 不固定列需要偏移单元格
            if (!fixedColumn) {
                // Non-fixed headers shift left with the horizontal scroll; fixed headers stay put.
                canvas.save()
                canvas.translate(-translateX, 0f)
            }
            // 设置标题单元格边界值
            baseTitleBean.cellLeft = tempLeft
            tempLeft += cellWidth
            baseTitleBean.cellRight = tempLeft
            baseTitleBean.cellTop = 0f
            baseTitleBean.cellBottom = baseTitleBean.titleHeight

            // This is the left clip edge in the current canvas coordinates. For a scrolled column,
            // translateX + tempRight maps to screen x = tempRight, the right edge of the last
            // fixed column, so scrolled columns are cut off there. Example: fixed width 100 and
            // translateX 250 give 350, which is screen x 100.
            val valueLeft = if (fixedColumn) baseTitleBean.cellLeft else translateX + tempRight

            cellRectF.also {
                it.left = baseTitleBean.cellLeft
                it.top = baseTitleBean.cellTop
                it.right = baseTitleBean.cellRight
                it.bottom = baseTitleBean.cellBottom
            }

            // Skips a header that has scrolled entirely behind the fixed area.
            if (baseTitleBean.cellRight >= valueLeft) {
                canvas.save()
                // 绘制标题文字背景
                canvas.clipRect(
                    valueLeft, baseTitleBean.cellTop,
                    baseTitleBean.cellRight, baseTitleBean.cellBottom
                )
                drawTitleBackGround(canvas, baseTitleBean, index, cellRectF)
                // 绘制标题
                canvas.drawRect(cellRectF, strokePaint)
                initTitlePaint(baseTitleBean, index, textPaint)
                drawTitle(canvas, textPaint, baseTitleBean, index, cellRectF)
                canvas.restore()
            }

            val titleBottom = baseTitleBean.cellBottom

            // The body is also shifted by -translateY. Fixed columns move only vertically, so they
            // stay in place horizontally while their rows scroll.
            if (!fixedColumn) {
                canvas.restore()
                canvas.save()
                canvas.translate(-translateX, -translateY)
            } else {
                canvas.save()
                canvas.translate(0f, -translateY)
            }

            // Stays at the header bottom when the column has no cells, so contentHeight still gets
            // a value.
            var bottomValue = baseTitleBean.cellBottom

            // With no data column at this index only the header is drawn, but the body save above
            // must still be restored.
            if (tableData.size - 1 < index) {
                if (fixedColumn) {
                    tempRight = baseTitleBean.cellRight
                }
                canvas.restore()
            } else {
                // 开始标记内容单元格起始坐标为标题的bottom坐标值
                cellRectF.bottom = baseTitleBean.titleHeight
                // 当前标题列的数据列
                val column = tableData[index]
                column.cellList.forEachIndexed { sectionIndex, div ->
                    div.cellLeft = baseTitleBean.cellLeft
                    div.cellTop = cellRectF.bottom
                    div.cellRight = baseTitleBean.cellRight
                    // A cell spans cellNum rows; for example cellNum 2 with a cellHeight of 46dp
                    // gives a height of 92dp.
                    div.cellBottom = cellRectF.bottom + div.cellNum * cellHeight
                    // 内容区域在标题下方的可见起始坐标
                    val contentTop = titleBottom + translateY
                    // Pulls a partly hidden cell's rect top down to the header line, so the top
                    // stroke and the background hook see the visible part.
                    val valueBottom =
                        if (div.cellTop < (titleBottom + translateY)) titleBottom + translateY else div.cellTop

                    cellRectF.also {
                        it.left = div.cellLeft
                        it.top = valueBottom
                        it.right = div.cellRight
                        it.bottom = div.cellBottom
                    }

                    // Skips cells fully above the header or fully behind the fixed columns; there
                    // is no check against the view's bottom edge.
                    if (div.cellBottom >= contentTop && div.cellRight >= valueLeft)  {
                        canvas.save()
                        // 绘制内容项背景
                        canvas.clipRect(
                            valueLeft, contentTop,
                            div.cellRight, div.cellBottom
                        )
                        // The hook receives the clamped rect, while drawCell reads the bounds
                        // stored on the bean.
                        drawCellBackGround(canvas, div, index, sectionIndex, cellRectF, fixedColumn)
                        // 绘制内容项
                        canvas.drawRect(cellRectF, strokePaint)
                        // 初始化内容文字字体风格
                        initCellPaint(div, index, sectionIndex, textPaint)
                        drawCell(canvas, textPaint, div, index, sectionIndex)
                        canvas.restore()
                    }

                    // 计算内容最大滚动值
                    bottomValue = div.cellBottom
                }
                // tempRight tracks the right edge of the latest fixed column and is used as the
                // clip start for the scrolled columns after it.
                if (fixedColumn) {
                    tempRight = baseTitleBean.cellRight
                }
                canvas.restore()
            }

            // This is overwritten for every column, so after the loop contentHeight and scrollMaxY
            // reflect the last column only.
            bottomValue.let {
                contentHeight = it
                scrollMaxY =
                    if (contentHeight < measuredHeight) contentHeight else contentHeight - measuredHeight
            }
        }
        contentWidth = tempLeft
        // contentWidth is the summed width of all columns.
        scrollMaxX = if (contentWidth < measuredWidth) contentWidth else contentWidth - measuredWidth
    }

    /**
     * 用于扩展标题的背景效果，会被矩形边界裁剪
     *
     * @param canvas 画布
     * @param titleBean 标题数据项
     * @param columnNum 标题列位置
     * @param titleCellRectF 标题色边界值
     */
    abstract fun drawTitleBackGround(
        canvas: Canvas,
        titleBean: BaseTitleBean,
        columnNum: Int,
        titleCellRectF: RectF
    )

    /**
     * 在[onDraw]中调用该方法，对画笔的风格进行初始化
     *
     * @param titleBean 标题数据项
     * @param columnNum 标题列位置
     * @param paint 画笔
     */
    abstract fun initTitlePaint(
        titleBean: BaseTitleBean,
        columnNum: Int,
        paint: Paint
    )

    /**
     * 在[onDraw]中调用该方法，绘制标题
     *
     * @param canvas 画布
     * @param paint 画笔
     * @param titleBean 标题数据项
     * @param columnNum 标题列位置
     * @param titleCellRectF 标题色边界值
     */
    abstract fun drawTitle(
        canvas: Canvas,
        paint: Paint,
        titleBean: BaseTitleBean,
        columnNum: Int,
        titleCellRectF: RectF
    )

    /**
     * 在[onDraw]中调用该方法获取标题的最大宽度
     *
     * @param columnPosition 标题列位置
     * @param titleBean 标题数据项
     * @param paint 画笔
     * @return 当前标题[titleBean]绘制的宽度
     */
    abstract fun getCellMaxWidth(
        columnPosition: Int,
        titleBean: BaseTitleBean,
        paint: Paint
    ): Float

    /**
     * 用于扩展内容栏的背景效果，会被矩形边界裁剪
     *
     * 绘制的背景不应覆盖内容边框
     *
     * @param canvas 画布
     * @param cellBean 内容数据项
     * @param columnNum 标题列位置
     * @param lineNum 内容位置
     * @param cellRectF 标题色边界值
     * @param isFixedColumn 当前列是否固定
     */
    abstract fun drawCellBackGround(
        canvas: Canvas,
        cellBean: BaseCellBean,
        columnNum: Int,
        lineNum: Int,
        cellRectF: RectF,
        isFixedColumn: Boolean
    )

    /**
     * 在[onDraw]中调用该方法，对画笔的风格进行初始化
     *
     * @param columnNum 列位置
     * @param lineNum 行位置
     */
    abstract fun initCellPaint(
        cellBean: BaseCellBean,
        columnNum: Int,
        lineNum: Int,
        paint: Paint
    )

    /**
     * 在[onDraw]中调用该方法，绘制内容
     *
     * @param canvas 画布
     * @param paint 画笔
     * @param cellBean 标题数据项
     * @param columnNum 列位置
     * @param lineNum 行位置
     */
    abstract fun drawCell(
        canvas: Canvas,
        paint: Paint,
        cellBean: BaseCellBean,
        columnNum: Int,
        lineNum: Int
    )

    /**
     * Built during construction; the listener reads scroller and mMinimumVelocity only when events
     * arrive, after init has run.
     */
    private val mGestureDetector = GestureDetector(context, TableOnGestureListener())

    inner class TableOnGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // An axis moves only when the content exceeds the view on that axis. distanceX is
            // positive when the finger moves left, so the offset grows and the content moves left.
            if (contentWidth > measuredWidth) {
                translateX += distanceX
            }
            if (contentHeight > measuredHeight) {
                translateY += distanceY
            }

            invalidate()
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Velocities are negated because the offset grows opposite to the finger's direction.
            // The wide ±50000 bounds leave the real limits to the translate setters in
            // computeScroll.
            if (abs(velocityX) > mMinimumVelocity || abs(velocityY) > mMinimumVelocity) {
                scroller.fling(
                    translateX.toInt(), translateY.toInt(),
                    -velocityX.toInt(), -velocityY.toInt(),
                    -50000, 50000, -50000, 50000
                )
                isFling = true
                invalidate()
            }
            return true
        }

        // A new touch stops any running fling.
        override fun onDown(e: MotionEvent?): Boolean {
            if (!scroller.isFinished) {
                scroller.abortAnimation()
            }

            // Returning false when the content fits makes the detector's result false, so the view
            // declines the rest of that gesture.
            return contentWidth > measuredWidth || contentHeight > measuredHeight
        }
    }

    /**
     * 触发惯性滑动的最小速度
     */
    private var mMinimumVelocity = 0

    /**
     * 是否处于惯性滑动中
     */
    private var isFling = false

    private var scroller: OverScroller =
        OverScroller(context)

    init {
        val configuration = ViewConfiguration.get(context)
        mMinimumVelocity = configuration.scaledMinimumFlingVelocity
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return mGestureDetector.onTouchEvent(event)
    }

    /**
     * The framework calls this during drawing; each call copies the fling position into the
     * offsets and posts another frame until the scroller finishes.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            if (contentWidth > measuredWidth) {
                translateX = scroller.currX.toFloat()
            }
            if (contentHeight > measuredHeight) {
                translateY = scroller.currY.toFloat()
            }
            postInvalidate()
        }
    }
}
