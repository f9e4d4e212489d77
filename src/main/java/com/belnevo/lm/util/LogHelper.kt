package com.belnevo.lm.util

import android.util.Log

object LogHelper {

    private const val TAG = "LuMen"

    /** Logs each given piece on its own line under one tag. */
    @JvmStatic
    fun d(vararg msg: Any?) {
        Log.d(TAG, msg.joinToString("\n"))
    }

    @JvmStatic
    fun e(vararg msg: Any?) {
        Log.e(TAG, msg.joinToString("\n"))
    }
}
