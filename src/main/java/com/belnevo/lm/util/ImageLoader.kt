package com.belnevo.lm.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

object ImageLoader {

    /** An image name for an upload: date folder, time and a random part, e.g. "20240101/1200001a2b3c4d.jpg". */
    @JvmStatic
    fun generateFileName(): String {
        val day = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val time = SimpleDateFormat("HHmmssSSS", Locale.getDefault()).format(Date())
        return "$day/$time" + UUID.randomUUID().toString().replace("-", "").substring(0, 8) + ".jpg"
    }

    /** Loads a picture (path or url) into the view cropped to a circle. */
    @JvmStatic
    fun LoadCircleImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    /** The view as it is drawn now, on white; null when it has no size yet. */
    @JvmStatic
    fun viewToBitmap(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /** Saves as JPEG under Pictures/lumen with a generated name; the file's path, or null on failure. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?): String? =
        saveBitmap(bitmap, "img_" + System.currentTimeMillis())

    /** Saves as JPEG under Pictures/lumen as name.jpg; the file's path, or null on failure. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, name: String): String? {
        if (bitmap == null) return null
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lumen")
        if (!dir.exists() && !dir.mkdirs()) return null
        val file = File(dir, "$name.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
