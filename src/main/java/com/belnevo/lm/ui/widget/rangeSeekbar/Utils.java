/*
 * Turns a drawable into a bitmap of a chosen size so it can be drawn as a bitmap.
 */
package com.belnevo.lm.ui.widget.rangeSeekbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Drawing helpers. */
public class Utils {

    private Utils() {
    }

    /** The drawable drawn at the given size into a new bitmap; null for no drawable. */
    public static Bitmap drawableToBitmap(int width, int height, Drawable drawable) {
        if (drawable == null) return null;
        // A size of 0 or below falls back to the drawable's intrinsic size, kept at least 1
        // because a drawable with no intrinsic size reports -1.
        if (width <= 0) width = Math.max(1, drawable.getIntrinsicWidth());
        if (height <= 0) height = Math.max(1, drawable.getIntrinsicHeight());
        // A bitmap-backed drawable is scaled with filtering; any other drawable is drawn into a
        // new ARGB bitmap with bounds covering it.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), width, height, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
