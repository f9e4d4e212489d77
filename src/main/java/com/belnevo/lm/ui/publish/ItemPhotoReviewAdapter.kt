/*
 * Shows at most five image strings from the list, each loaded by Glide with a center crop and 4dp
 * rounded corners.
 */
package com.belnevo.lm.ui.publish

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.util.SmartUtil
import com.belnevo.lm.R

//发现详情 图片
class ItemPhotoReviewAdapter(data: List<String>?): BaseQuickAdapter<String, BaseViewHolder>(R.layout.find_review_photo_item,data) {

    override fun getItemCount(): Int {
        // Only the count is capped: with 8 strings, positions 0–4 are bound and the list itself is
        // unchanged.
        return if(data.size<5)data.size else 5
    }
    override fun convert(helper: BaseViewHolder, image: String) {
        val mPhoto = helper.getView<ImageView>(R.id.mPhoto)
        // The transforms run in order, so the image is cropped first and then its corners are
        // rounded; dp2px turns 4dp into pixels for the screen's density.
        Glide.with(mContext).load(image).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(SmartUtil.dp2px(4f)))).into(mPhoto)
    }

}
