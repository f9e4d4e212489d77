/*
 * Binds each work-type string to the mTypeTV text view of its row in the invite poster's tag list.
 */
package com.belnevo.lm.ui.mine.apply

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R

class QRGroupWorkTypeAdapter(layoutResId: Int, data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, mContent: String) {
        helper.setText(R.id.mTypeTV, mContent)
    }

}
