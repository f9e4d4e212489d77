package com.belnevo.lm.util

import android.content.Context
import android.widget.Toast

object CommonUtils {

    /** dp to whole pixels of the given context's display, rounded to the nearest pixel. */
    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int {
        val scale = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /** A short toast; nothing is shown without a context or with an empty message. */
    @JvmStatic
    fun showMessage(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext ?: context, msg, Toast.LENGTH_SHORT).show()
    }
}
