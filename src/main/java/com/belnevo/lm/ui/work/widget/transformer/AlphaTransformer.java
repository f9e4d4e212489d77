package com.belnevo.lm.ui.work.widget.transformer;

import android.view.View;

import com.belnevo.lm.ui.work.widget.StackLayout;

/** The top card fades as it is dragged away; the cards under it stay solid. */
public class AlphaTransformer extends StackLayout.PageTransformer {

    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        view.setAlpha(position <= 0 ? 1f + position * 0.5f : 1f);
    }
}
