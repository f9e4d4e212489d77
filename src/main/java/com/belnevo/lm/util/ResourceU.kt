package com.belnevo.lm.util

import androidx.core.content.ContextCompat
import com.belnevo.lm.LuMenApp

object ResourceU {

    /** A color of the app's resources, read through the application context. */
    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(LuMenApp.getInstance(), colorRes)
}
