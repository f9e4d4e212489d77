/*
 * Adapter for a list of post likes: each row loads one user's icon into its photo view through
 * GlideUtils.
 */
package com.belnevo.lm.ui.circle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.PostLikeBean
import com.belnevo.lm.util.imageutils.GlideUtils

class PostLikePhotoAdapter(data: List<PostLikeBean>?) : BaseQuickAdapter<PostLikeBean, BaseViewHolder>(R.layout.post_like_photo_item, data) {
    override fun convert(helper: BaseViewHolder, postLikeBean: PostLikeBean) {
        // Each row shows the user's icon only.
        GlideUtils.loadImage(mContext, postLikeBean.user.user_icon, helper.getView(R.id.mPhoto))
    }
}
