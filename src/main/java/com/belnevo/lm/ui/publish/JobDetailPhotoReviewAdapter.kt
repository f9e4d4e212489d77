/*
 * Shows every image string in the list with no cap on the count. Glide crops each image to the
 * center and rounds its corners by 4dp in the job_detail_photo_item layout.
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

//职位详情 图片
class JobDetailPhotoReviewAdapter(data: List<String>?): BaseQuickAdapter<String, BaseViewHolder>(R.layout.job_detail_photo_item,data) {
    override fun convert(helper: BaseViewHolder, image: String) {
        val mPhoto = helper.getView<ImageView>(R.id.mPhoto)
        // Cropping runs before rounding, so the corners are rounded on the cropped image.
        Glide.with(mContext).load(image).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(SmartUtil.dp2px(4f)))).into(mPhoto)
    }

}
