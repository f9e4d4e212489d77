package com.belnevo.lm.ui.publish

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R

/**
 * 待遇/标签: one tag text per row, in the tag layout the caller gives (a TextView with id
 * mTagTv, or a layout that is itself a TextView).
 */
class TreatmentListAdapter(layoutResId: Int, data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val tagTv: TextView? = helper.getView(R.id.mTagTv) ?: helper.itemView as? TextView
        tagTv?.text = item
    }
}
