/*
 * Binds each string in the given list to the workName text view of its work_type_item row.
 */
package com.belnevo.lm.ui.mine.certification

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R

import java.util.ArrayList

class WorkTypeAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.work_type_item,data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.workName,item)
    }
}
