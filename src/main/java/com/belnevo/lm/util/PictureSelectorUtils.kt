/*
 * Starts PictureSelector's image gallery from an activity or a fragment. Every form uses three
 * columns, preview, compression and the request code PictureConfig.CHOOSE_REQUEST. The activity
 * form and the first fragment form fix the pick to one image in single mode, with the camera tile
 * shown. The third form takes the count and the camera choice from the caller.
 */
package com.belnevo.lm.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

/**
 * Opens the gallery picker for images; the pick comes back to the caller's onActivityResult under
 * PictureConfig.CHOOSE_REQUEST. With no count given one image is picked.
 */
object PictureSelectorUtils {

    @JvmStatic
    fun PictureSelectForGallery(activity: Activity) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .imageSpanCount(3)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .isCamera(true)
            .compress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    @JvmStatic
    fun PictureSelectForGallery(fragment: Fragment) {
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .imageSpanCount(3)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(true)
            .isCamera(true)
            .compress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /** Up to maxNum images; isCamera shows the take-a-photo tile. */
    @JvmStatic
    fun PictureSelectForGallery(fragment: Fragment, maxNum: Int, isCamera: Boolean) {
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(maxNum)
            .imageSpanCount(3)
            .selectionMode(if (maxNum > 1) PictureConfig.MULTIPLE else PictureConfig.SINGLE)
            .previewImage(true)
            .isCamera(isCamera)
            .compress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
