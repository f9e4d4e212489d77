/*
 * Shows each image string in the list as a center-cropped photo with rounded corners. Glide loads
 * each photo into one cell per item.
 */
package com.belnevo.lm.ui.team_.team

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R

class DetailPhotoReviewAdapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.detail_photo_review, data) {
    override fun convert(helper: BaseViewHolder, image: String) {
        // The same default drawable shows while the image loads and if loading fails. CenterCrop
        // runs before RoundedCorners, so the corners are cut on the cropped bitmap. The radius of
        // 5 is in pixels, not dp.
        val options = RequestOptions()
            .error(R.drawable.detail_banner_default)
            .placeholder(R.drawable.detail_banner_default)
            .transform(MultiTransformation<android.graphics.Bitmap>(CenterCrop(), RoundedCorners(5)))
        Glide.with(mContext).load(image).apply(options).into(helper.getView(R.id.mReviewPhotoIV) as ImageView)

    }
}
