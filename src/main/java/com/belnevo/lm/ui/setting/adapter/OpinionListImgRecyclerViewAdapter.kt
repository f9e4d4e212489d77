/*
 * Loads each image path string into the row's ImageView through GlideUtils;
 * showOpinionListRecyclerViewAdapter uses it for the three-column grid inside each feedback row.
 */
package com.belnevo.lm.ui.setting.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.util.imageutils.GlideUtils

class OpinionListImgRecyclerViewAdapter(data: MutableList<String>): BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_opinionlist_img,data){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        GlideUtils.loadImage(mContext,item!!,helper!!.getView<ImageView>(R.id.iv_img))
    }
}
