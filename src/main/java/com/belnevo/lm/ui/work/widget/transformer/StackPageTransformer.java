package com.belnevo.lm.ui.work.widget.transformer;

import android.view.View;

import com.belnevo.lm.ui.work.widget.StackLayout;

/** Cards under the top one are smaller and lower, one step per place, and rise as it is dragged. */
public class StackPageTransformer extends StackLayout.PageTransformer {

    private static final float SCALE_STEP = 0.05f;

    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        if (position <= 0) {
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationY(0f);
            return;
        }
        float scale = 1f - SCALE_STEP * position;
        view.setScaleX(scale);
        view.setScaleY(scale);
        float step = 12 * view.getResources().getDisplayMetrics().density;
        // Scaling shrinks about the centre; move the card down so its bottom edge shows under the one above.
        view.setTranslationY(position * step + view.getHeight() * (1f - scale) / 2f);
    }
}
