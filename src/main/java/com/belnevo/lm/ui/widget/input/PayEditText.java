package com.belnevo.lm.ui.widget.input;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a pay password typed on the app's own keypad: add() appends a character, remove()
 * takes the last one off, getText() gives what was typed. Typed characters show as dots.
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;
    private final StringBuilder text = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setStroke(Math.max(1, (int) density), 0xFFCCCCCC);
        border.setColor(0xFFFFFFFF);
        setBackground(border);
        int size = (int) (48 * density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF1C1C1C);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            if (i > 0) {
                GradientDrawable divider = new GradientDrawable();
                divider.setColor(0xFFFFFFFF);
                box.setBackground(new android.graphics.drawable.LayerDrawable(new android.graphics.drawable.Drawable[]{
                        new android.graphics.drawable.ColorDrawable(0xFFCCCCCC), divider}));
                ((android.graphics.drawable.LayerDrawable) box.getBackground())
                        .setLayerInset(1, Math.max(1, (int) density), 0, 0, 0);
            }
            addView(box, new LayoutParams(0, size, 1f));
            boxes[i] = box;
        }
    }

    /** Told once all the digits are in. */
    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    private OnInputFinishedListener onInputFinishedListener;

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        onInputFinishedListener = listener;
    }

    /** Appends a character while fewer than six are typed. */
    public void add(String value) {
        if (value == null || value.isEmpty() || text.length() >= LENGTH) return;
        text.append(value);
        refresh();
        if (text.length() == LENGTH && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(text.toString());
        }
    }

    /** Takes the last character off. */
    public void remove() {
        if (text.length() == 0) return;
        text.deleteCharAt(text.length() - 1);
        refresh();
    }

    public String getText() {
        return text.toString();
    }

    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < text.length() ? "●" : "");
        }
    }
}
