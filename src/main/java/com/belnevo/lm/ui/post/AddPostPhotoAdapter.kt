/*
 * Shows the photos picked for a new post as rounded thumbnails, each with a visible delete icon,
 * binding every PublishReviewBean through BaseQuickAdapter.
 */
package com.belnevo.lm.ui.post

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.util.SmartUtil
import com.belnevo.lm.R
import com.belnevo.lm.data.model.PublishReviewBean

class AddPostPhotoAdapter(data: List<PublishReviewBean>?) :
    BaseQuickAdapter<PublishReviewBean, BaseViewHolder>(
        R.layout.publish_photo_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: PublishReviewBean) {
        val mPhoto = helper.getView<ImageView>(R.id.mPhoto)
        val deleteIcon = helper.getView<ImageView>(R.id.delete_icon)
        // Loads the local file path, center-crops it first and then rounds the corners by 4dp, so
        // the rounding applies to the cropped image.
        Glide.with(mContext).load(item.localMedia.path)
            .apply(RequestOptions().transforms(CenterCrop(),RoundedCorners(SmartUtil.dp2px(4f))) )
            .into(mPhoto)
        deleteIcon.visibility = View.VISIBLE
        // Reports delete taps to the host's item-child-click listener; the adapter removes nothing
        // itself.
        helper.addOnClickListener(R.id.delete_icon)

    }
}
