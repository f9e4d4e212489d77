/*
 * Opens a place in a map app. The string overload parses the coordinates, using 0.0 for null or
 * unparsable text, then calls the numeric overload. That overload builds a geo: URI whose query
 * repeats the point, with the URL-encoded address as its label.
 */
package com.belnevo.lm.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object MapUtils {

    /** Hands the place to any installed map app through a geo: link; a toast when none takes it. */
    @JvmStatic
    fun openMap(context: Context?, lat: Double, lng: Double, address: String?) {
        if (context == null) return
        val label = Uri.encode(address ?: "")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng($label)"))
        // This flag lets a context that is not an activity start the map activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "未找到可用的地图应用", Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun openMap(context: Context?, lat: String?, lng: String?, address: String?) {
        openMap(context, lat?.toDoubleOrNull() ?: 0.0, lng?.toDoubleOrNull() ?: 0.0, address)
    }
}
