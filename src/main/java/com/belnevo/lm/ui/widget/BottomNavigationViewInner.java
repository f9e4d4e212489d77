package com.belnevo.lm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The app's bottom navigation bar, with the dp helper its animations use. */
public class BottomNavigationViewInner extends BottomNavigationView {

    public BottomNavigationViewInner(Context context) {
        super(context);
    }

    public BottomNavigationViewInner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewInner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** dp to pixels of the context's display. */
    public static float dp2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
