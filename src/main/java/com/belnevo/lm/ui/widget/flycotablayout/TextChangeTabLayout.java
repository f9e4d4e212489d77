/*
 * Builds one TextView child per tab entity and keeps the selected position in currentTab.
 * setTabData and setCurrentTab both end in updateTabStyles, which restyles every child and
 * invalidates so onDraw moves the indicator under the current child. Each tab's click listener
 * holds its own position. It either changes the selection and calls onTabSelect or, on the current
 * tab, calls onTabReselect. Padding, styles and the indicator all read the children directly, so
 * the child list is the only record of the tabs.
 */
package com.belnevo.lm.ui.widget.flycotablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevo.lm.ui.widget.flycotablayout.listener.CustomTabEntity;
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * A row of text tabs where the current tab's title grows larger and bold and gets a short line
 * under it. Tapping a tab makes it current and tells the listener.
 */
public class TextChangeTabLayout extends LinearLayout {

    private static final float TEXT_SIZE_SELECTED = 18f;
    private static final float TEXT_SIZE_UNSELECTED = 15f;
    private static final int COLOR_SELECTED = 0xFF1C1C1C;
    private static final int COLOR_UNSELECTED = 0xFF888888;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTab;
    private float tabPadding;
    private OnTabSelectListener listener;

    public TextChangeTabLayout(Context context) {
        this(context, null);
    }

    public TextChangeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextChangeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout otherwise skips onDraw, and the indicator would never appear.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFF3AAAE4);
        // Default side padding of 10dp, converted to pixels of this display.
        tabPadding = 10 * getResources().getDisplayMetrics().density;
    }

    /** One tab per entity, titled with its getTabTitle(). */
    public void setTabData(List<? extends CustomTabEntity> tabEntities) {
        // Old tabs are removed first, so calling this again replaces the row rather than adding to
        // it; a null list leaves the row empty.
        removeAllViews();
        if (tabEntities == null) return;
        for (int i = 0; i < tabEntities.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab's index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Brings a selection made earlier back into range of the new tabs: with 3 tabs, a current
        // tab of 5 falls back to 0.
        if (currentTab >= tabEntities.size()) currentTab = 0;
        updateTabStyles();
    }

    /** Space on each side of a tab's title, in pixels. */
    public void setTabPadding(float padding) {
        tabPadding = padding;
        // Also applies to tabs already built, while tabPadding covers those that setTabData builds
        // later.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding((int) padding, 0, (int) padding, 0);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        // Ignored when out of range. With no tabs yet, any non-negative value is kept and only
        // checked when setTabData runs.
        if (currentTab < 0 || (getChildCount() > 0 && currentTab >= getChildCount())) return;
        this.currentTab = currentTab;
        updateTabStyles();
    }

    public int getTabCount() {
        return getChildCount();
    }

    public TextView getTitleView(int position) {
        // Assumes every child is a TextView, as setTabData builds them; past the last tab,
        // getChildAt gives null.
        return (TextView) getChildAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            // Sizes are in sp, so they follow the user's font scale.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? TEXT_SIZE_SELECTED : TEXT_SIZE_UNSELECTED);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when there are no tabs, and then no indicator is drawn.
        View tab = getChildAt(currentTab);
        if (tab == null) return;
        float density = getResources().getDisplayMetrics().density;
        // A 16dp by 3dp bar, centred on the tab and 2dp above the layout's bottom. At density 2 it
        // is 32 by 6 pixels with a 3px corner radius, so its ends are fully round.
        float width = 16 * density;
        float height = 3 * density;
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float bottom = getHeight() - 2 * density;
        canvas.drawRoundRect(center - width / 2, bottom - height, center + width / 2, bottom,
                height / 2, height / 2, indicatorPaint);
    }
}
