/*
 * Converts dp values to pixels by passing the call to CommonUtils.dip2px.
 */
package com.belnevo.lm.util

import android.content.Context

object DensityUtil {

    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int = CommonUtils.dip2px(context, dpValue)
}
