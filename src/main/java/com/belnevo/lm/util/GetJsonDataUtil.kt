package com.belnevo.lm.util

import android.content.Context
import java.io.IOException

class GetJsonDataUtil {

    /** The whole text of an asset file (UTF-8); an empty string if the asset can't be read. */
    fun getJson(context: Context?, fileName: String): String {
        if (context == null) return ""
        return try {
            context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }
}
