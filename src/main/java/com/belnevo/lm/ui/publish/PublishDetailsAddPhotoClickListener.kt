/*
 * Opens the image picker when the last item of the photo grid is tapped, letting the user pick
 * only as many images as the current item count leaves room for. The picked images come back to
 * the activity as an activity result tagged CHOOSE_REQUEST.
 */
package com.belnevo.lm.ui.publish

import android.app.Activity
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

internal class PublishDetailsAddPhotoClickListener(
    private val addPhotoAdapter: AddPhotoAdapter,
    private val activity: PublishDetailsActivity
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Only a tap on the last position reacts; taps on any other position do nothing here.
        if (position == addPhotoAdapter.data.size - 1) {
            // Room left is 10 minus the item count: 4 items leave 6, and 10 items leave 0, which
            // shows the "at most 9 images" toast and stops.
            val diff = 10 - activity.mAddPhotoAdapter.data.size
            if (diff == 0) {
                activity.showToast("最多选择9张图片")
                return
            }
            PictureSelector.create((activity as Activity))
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(10 - activity.mAddPhotoAdapter.data.size)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

}
