/*
 * Binds each string in the list to the row's mPhoto view through Glide with a center crop; the
 * list may start null.
 */
package com.belnevo.lm.ui.circle

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R

class PostPhotoAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.post_photo_item, data) {


    override fun convert(helper: BaseViewHolder, image: String) {
        Glide.with(mContext)
            .load(image)
            .centerCrop()
            .into(helper.getView(R.id.mPhoto))
    }
}
