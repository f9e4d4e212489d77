package com.belnevo.lm.ui.widget.pickerView.utils;

import android.view.Gravity;

/** The animation a bottom sheet or picker enters and leaves with. */
public class PickerViewAnimateUtil {

    private PickerViewAnimateUtil() {
    }

    /**
     * An animation resource for the gravity; framework animations, so no app resource is needed:
     * a fade for a bottom (or any) panel.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
            default:
                return isInAnimation ? android.R.anim.fade_in : android.R.anim.fade_out;
        }
    }
}
