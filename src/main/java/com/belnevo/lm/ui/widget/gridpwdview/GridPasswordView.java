/*
 * Lays a bordered row of six equal boxes in a FrameLayout and stacks a full-size EditText over it,
 * so a tap on any box focuses that field and opens the numeric keyboard. The field's text and
 * cursor are invisible. Its TextWatcher is the single path from typing to the boxes and the
 * listener, redrawing all six boxes from the whole text on each change. getPassWord and
 * clearPassword work on the field, so clearing also runs the watcher and empties the boxes.
 */
package com.belnevo.lm.ui.widget.gridpwdview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit password grid typed with the system keyboard: an invisible field takes the digits
 * and the boxes show a dot for each. The listener hears every change and the full password.
 */
public class GridPasswordView extends FrameLayout {

    private static final int LENGTH = 6;
    private final EditText input;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        // A stroke of one dp that is never under one pixel: at density 0.75 the cast gives 0 and
        // the max lifts it to 1.
        border.setStroke(Math.max(1, (int) density), 0xFFCCCCCC);
        border.setColor(Color.WHITE);
        row.setBackground(border);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF1C1C1C);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Width 0 with weight 1 shares the row equally among the six boxes; each box is 44dp
            // tall.
            row.addView(box, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps the text at six characters, so the watcher never sees a longer password.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        // Added after the row, so it lies on top and receives the touches.
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Redraws every box each time: with 4 digits typed, boxes 0 to 3 show a dot and 4
                // and 5 are blank, which also covers deletions.
                for (int i = 0; i < LENGTH; i++) boxes[i].setText(i < password.length() ? "●" : "");
                // The boxes are updated even when no listener is set.
                if (listener == null) return;
                listener.onTextChanged(password);
                // Called in addition to onTextChanged, once the length reaches six.
                if (password.length() == LENGTH) listener.onInputFinish(password);
            }
        });
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void clearPassword() {
        input.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordChangedListener {
        /** Any change of the typed digits. */
        void onTextChanged(String password);

        /** All six digits are typed. */
        void onInputFinish(String password);
    }
}
