package com.belnevo.lm.ui.widget.input;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An on-screen keypad of three keys per row over the given key texts; a tap tells the listener the
 * key's position and text.
 */
public class Keyboard extends LinearLayout {

    private static final int COLUMNS = 3;
    private OnClickKeyboardListener listener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD8D8D8);
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        if (keys == null) return;
        int gap = Math.max(1, (int) getResources().getDisplayMetrics().density);
        int keyHeight = (int) (54 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowParams.topMargin = gap;
                addView(row, rowParams);
            }
            final int position = i;
            final String value = keys[i];
            TextView key = new TextView(getContext());
            key.setText(value);
            key.setGravity(Gravity.CENTER);
            key.setTextColor(0xFF1C1C1C);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFEEEEEE));
            bg.addState(new int[]{}, new ColorDrawable(0xFFFFFFFF));
            key.setBackground(bg);
            key.setOnClickListener(v -> {
                if (listener != null) listener.onKeyClick(position, value);
            });
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            if (i % COLUMNS != 0) keyParams.leftMargin = gap;
            row.addView(key, keyParams);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
