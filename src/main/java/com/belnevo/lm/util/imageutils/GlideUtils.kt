/*
 * Loads images into ImageViews with Glide, showing the failure icon when loading fails, and builds
 * request options for center-cropped images with rounded corners.
 */
package com.belnevo.lm.util.imageutils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belnevo.lm.R

object GlideUtils {
    fun loadImage(context: Context, url: String, imageView: ImageView){
        Glide.with(context)
            .load(url)
            .error(R.drawable.icon_img_fail)
            .into(imageView)
    }

    fun  getOptionsForCorners(num:Int): RequestOptions {

        val options = RequestOptions()
            .centerCrop()
            .error(R.drawable.icon_img_fail)
            .transform(RoundedCorners(num))

        return options
    }
}
