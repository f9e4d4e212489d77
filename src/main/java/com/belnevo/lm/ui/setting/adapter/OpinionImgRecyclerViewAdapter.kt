/*
 * Shows the images picked for feedback. An item whose path is "0" acts as the add-photo tile, with
 * a fixed icon and no close button. Any other item loads its path through GlideUtils.
 */
package com.belnevo.lm.ui.setting.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.util.imageutils.GlideUtils

class OpinionImgRecyclerViewAdapter(data: MutableList<LocalMedia>): BaseQuickAdapter<LocalMedia,BaseViewHolder>(R.layout.item_opinion_img,data){
    override fun convert(helper: BaseViewHolder?, item: LocalMedia?) {
        val url =  item!!.path
        val iv_close =  helper!!.getView<ImageView>(R.id.iv_close)
        if ("0" == url) {
            val iv = helper.getView<ImageView>(R.id.iv_img)
            iv.setImageDrawable(mContext.resources.getDrawable(R.drawable.add_photo_icon))
            iv_close.visibility = View.GONE
        } else {
            val iv = helper.getView<ImageView>(R.id.iv_img)
            GlideUtils.loadImage(mContext,url,iv)
            iv_close.visibility = View.VISIBLE
            // Registers the close button so its taps go to the adapter's item-child click listener
            // rather than to the item click listener.
            helper.addOnClickListener(R.id.iv_close)
        }
    }
}
