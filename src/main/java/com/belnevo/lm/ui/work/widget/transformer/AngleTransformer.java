package com.belnevo.lm.ui.work.widget.transformer;

import android.view.View;

import com.belnevo.lm.ui.work.widget.StackLayout;

/** The top card tilts towards the side it is dragged to, up to 15 degrees. */
public class AngleTransformer extends StackLayout.PageTransformer {

    private static final float MAX_ANGLE = 15f;

    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        if (position > 0) {
            view.setRotation(0f);
            return;
        }
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        view.setRotation((isSwipeLeft ? 1 : -1) * position * MAX_ANGLE);
    }
}
