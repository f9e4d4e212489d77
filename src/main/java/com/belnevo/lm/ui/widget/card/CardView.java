package com.belnevo.lm.ui.widget.card;

import android.content.Context;
import android.util.AttributeSet;

/** The app's card container: a rounded, raised panel (the served androidx CardView). */
public class CardView extends androidx.cardview.widget.CardView {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
