/*
 * Loads each photo URL into a grid cell with Glide, center-cropping it and rounding its corners.
 */
package com.belnevo.lm.ui.mine.law

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.util.SmartUtil
import com.belnevo.lm.R

class LawItemPhotoReviewAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.law_photo_item, data){
    override fun convert(helper: BaseViewHolder, image: String) {
        // The corner radius is 4 dp converted to pixels. CenterCrop runs before RoundedCorners, so
        // the rounding applies to the cropped image.
        Glide.with(mContext).load(image)
            .apply(
                RequestOptions().transforms(CenterCrop(), RoundedCorners(SmartUtil.dp2px(4f)))
            )
            .into(helper.getView<ImageView>(R.id.mPhoto))
    }
}
