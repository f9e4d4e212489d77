/*
 * Draws the current letter list, each letter in an equal slice of the height, and maps a touch's
 * height to one of those slices. setmSourceDatas and setNeedRealIndex both end in updateIndexes,
 * which rebuilds the letter list and asks for a new measure and draw, so the two can be called in
 * either order. A pressed letter is highlighted through pressedIndex and scrolls the layout
 * manager to the first matching item. Scrolling needs both setmLayoutManager and setmSourceDatas
 * to have been called; otherwise touches only highlight.
 */
package com.belnevo.lm.ui.widget.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevo.lm.ui.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.belnevo.lm.ui.widget.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A column of index letters beside a list. setmSourceDatas gives every item its letter and sorts
 * the list by it; touching a letter scrolls the list (through its layout manager) to the first item
 * under that letter. With setNeedRealIndex only the letters present in the data are shown.
 */
public class IndexBar extends View {

    private static final List<String> ALL_INDEXES = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts with all 26 letters and "#", shown until data and setNeedRealIndex narrow it.
     */
    private List<String> indexes = new ArrayList<>(ALL_INDEXES);
    private boolean needRealIndex;
    /**
     * One entry per item of the given list, in its order, so an index here plus headerViewCount is
     * a list position.
     */
    private List<BaseIndexPinyinBean> sourceDatas;
    private RecyclerView.LayoutManager layoutManager;
    private int headerViewCount;
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Rows above the data in the list (e.g. adapter headers), skipped when scrolling to a letter. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /**
     * The list's items; those that are BaseIndexPinyinBean get their letters and are sorted by
     * them (in the given list, when it can be changed). Other items are left as they are.
     */
    @SuppressWarnings("unchecked")
    public IndexBar setmSourceDatas(List<?> datas) {
        List<BaseIndexPinyinBean> beans = new ArrayList<>();
        boolean allBeans = true;
        if (datas != null) {
            for (Object item : datas) {
                if (item instanceof BaseIndexPinyinBean) beans.add((BaseIndexPinyinBean) item);
                else allBeans = false;
            }
        }
        IndexBarDataHelper.convert(beans);
        // Only a list made wholly of beans is sorted and kept as it is, so later scroll positions
        // match its new order; an empty list also takes this path.
        if (allBeans && datas != null) {
            IndexBarDataHelper.sort((List<BaseIndexPinyinBean>) datas);
            sourceDatas = (List<BaseIndexPinyinBean>) datas;
        } else {
            // A mixed list is not sorted, and a copy with nulls for the other items keeps the
            // positions lined up.
            sourceDatas = datas == null ? null : positions(datas);
        }
        updateIndexes();
        return this;
    }

    /** The items in list order, with null where an item has no index letter. */
    private static List<BaseIndexPinyinBean> positions(List<?> datas) {
        List<BaseIndexPinyinBean> result = new ArrayList<>();
        for (Object item : datas) result.add(item instanceof BaseIndexPinyinBean ? (BaseIndexPinyinBean) item : null);
        return result;
    }

    private void updateIndexes() {
        if (needRealIndex && sourceDatas != null) {
            List<String> present = IndexBarDataHelper.indexes(sourceDatas);
            List<String> ordered = new ArrayList<>();
            // Walks ALL_INDEXES rather than the found letters, so the column stays in A to Z order
            // with "#" last, whatever order the data has.
            for (String letter : ALL_INDEXES) if (present.contains(letter)) ordered.add(letter);
            indexes = ordered;
        } else {
            indexes = new ArrayList<>(ALL_INDEXES);
        }
        // The letter count sets the measured height, so a new layout is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is twice the text size, and height is 1.5 text sizes per letter plus padding: at
        // 36px text, 27 letters want 1458px. resolveSize then keeps both within the parent's
        // limits.
        int wantedWidth = (int) (paint.getTextSize() * 2);
        int wantedHeight = (int) (indexes.size() * paint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) return;
        float top = getPaddingTop();
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == pressedIndex ? 0xFF3AAAE4 : 0xFF666666);
            // Ascent is negative and descent positive, so subtracting their mean puts the text's
            // centre on the slice's centre.
            float baseline = top + cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (indexes.isEmpty()) return true;
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
                // With 540px of height and 27 letters, each slice is 20px, so a touch at y 105
                // gives index 5, letter "F".
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                // Dragging above or below the column stays on the first or last letter.
                index = Math.max(0, Math.min(index, indexes.size() - 1));
                // Scrolls only when the finger enters a new letter, not on every move inside one.
                if (index != pressedIndex) {
                    pressedIndex = index;
                    scrollTo(indexes.get(index));
                    invalidate();
                }
                // Returning true for the down event keeps the move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                // Lifting or cancelling clears the highlight; the list stays where it was
                // scrolled.
                pressedIndex = -1;
                invalidate();
                return true;
        }
    }

    private void scrollTo(String letter) {
        // A letter with no items, which can happen when all letters are shown, leaves the list
        // where it is.
        if (layoutManager == null || sourceDatas == null) return;
        for (int i = 0; i < sourceDatas.size(); i++) {
            BaseIndexPinyinBean bean = sourceDatas.get(i);
            if (bean != null && letter.equals(bean.getBaseIndexTag())) {
                int position = i + headerViewCount;
                // Offset 0 puts the item at the top of the list; other layout managers only scroll
                // it into view.
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                } else {
                    layoutManager.scrollToPosition(position);
                }
                return;
            }
        }
    }
}
