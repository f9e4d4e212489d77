/*
 * Draws a row of page dots in which the dot at position is a wider rounded bar and the others are
 * faint circles. Setting size remeasures and redraws, while setting position only redraws.
 * onMeasure sizes the row from size. onDraw walks left to right, and each draw helper advances the
 * shared x cursor progressWidth.
 */
package com.belnevo.lm.ui.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.scwang.smartrefresh.layout.util.SmartUtil

class BannerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet ? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
  
  /**
   * Running x coordinate, reset at the start of each onDraw, so the helpers must run in
   * left-to-right order.
   */
  private var progressWidth: Float = 0.toFloat();
  
  var size: Int = 0
    set(value) {
      field = value;
      requestLayout();
      invalidate();
    }
  
  var position: Int = 0
    set(value) {
      field = value;
      invalidate();
    }
  
  private val selectRectF: RectF = RectF();
  
  private var indicatorHeight: Float = SmartUtil.dp2px(5.toFloat()).toFloat();
  
  private var unSelectIndicatorWidth: Float = SmartUtil.dp2px(5.toFloat()).toFloat();
  
  private var selectIndicatorWidth: Float = SmartUtil.dp2px(15.toFloat()).toFloat();
  
  private var indicatorMargin: Float = SmartUtil.dp2px(5.toFloat()).toFloat();
  
  private val mSelectPaint: Paint = Paint();
  
  private val mUnSelectPaint: Paint = Paint();
  
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): Unit {
    var width: Float = if (size == 0) {
      0.toFloat();
    } else {
      // For size 3 this is 2 × 5 + 15 + 2 × 5 = 35 dp: one wide indicator, two narrow ones and a
      // margin between each pair.
      size.minus(1).times(unSelectIndicatorWidth).plus(selectIndicatorWidth).plus(size.minus(1).times(indicatorMargin));
    };
    setMeasuredDimension(width.toInt(), indicatorHeight.toInt());
  }
  
  override fun onDraw(canvas: Canvas?): Unit {
    super.onDraw(canvas);
    if (canvas == null) {
      return;
    }
    progressWidth = 0.toFloat();
    for (i in 0 until size) {
      when {
        i == position -> drawSelectIndicator(canvas);
        else -> drawUnSelectIndicator(canvas);
      }
    }
  }
  
  private fun drawUnSelectIndicator(canvas: Canvas): Unit {
    // Moves to the circle centre (margin plus radius), draws, then moves past its right half.
    progressWidth = progressWidth.plus(indicatorMargin.plus(unSelectIndicatorWidth.div(2.toFloat())));
    canvas.drawCircle(progressWidth, indicatorHeight.div(2.toFloat()), unSelectIndicatorWidth.div(2.toFloat()), mUnSelectPaint);
    progressWidth = progressWidth.plus(unSelectIndicatorWidth.div(2.toFloat()));
  }
  
  private fun drawSelectIndicator(canvas: Canvas): Unit {
    val left = progressWidth.plus(indicatorMargin);
    val right = progressWidth.plus(selectIndicatorWidth);
    // Corner radii equal the full height, which rounds off the bar's ends.
    var rx = indicatorHeight;
    var ry = indicatorHeight;
    selectRectF.left = left;
    selectRectF.right = right;
    selectRectF.bottom = indicatorHeight;
    selectRectF.top = 0.toFloat();
    canvas.drawRoundRect(selectRectF, rx, ry, mSelectPaint);
    progressWidth = right;
  }
  
  init {
    mSelectPaint.setColor(-1);
    mSelectPaint.setStyle(Paint.Style.FILL);
    mSelectPaint.setAntiAlias(true);
    mUnSelectPaint.setStyle(Paint.Style.FILL);
    mUnSelectPaint.setColor(-1);
    mUnSelectPaint.setAntiAlias(true);
    // An alpha of 76 out of 255 leaves unselected dots at about 30% opacity, in the same white
    // (-1) as the selected bar.
    mUnSelectPaint.setAlpha(76.5.toInt());
  }
}
