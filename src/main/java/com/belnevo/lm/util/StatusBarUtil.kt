package com.belnevo.lm.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

object StatusBarUtil {

    /** Colors the status bar; alpha 0..255 darkens the color (0 keeps it as given). */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, statusBarAlpha: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = calculateStatusColor(color, statusBarAlpha)
        if (Color.alpha(color) == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A see-through bar over a light screen: dark icons, content laid out under the bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** Whether the content view's first child keeps room for the system bars. */
    @JvmStatic
    fun setRootView(activity: Activity, fitSystemWindows: Boolean) {
        val parent = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is ViewGroup) {
                child.fitsSystemWindows = fitSystemWindows
                child.clipToPadding = fitSystemWindows
            }
        }
    }

    private fun calculateStatusColor(color: Int, alpha: Int): Int {
        if (alpha == 0) return color
        val a = 1 - alpha / 255f
        val r = ((color shr 16 and 0xff) * a + 0.5).toInt()
        val g = ((color shr 8 and 0xff) * a + 0.5).toInt()
        val b = ((color and 0xff) * a + 0.5).toInt()
        return 0xff shl 24 or (r shl 16) or (g shl 8) or b
    }
}
