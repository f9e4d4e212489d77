/*
 * Fills find_object_item rows from ObjectItemBean. It runs the shared bindProject binding, then
 * hides the divider on the last row. It then sets the hire-state and overlay views from status: 0
 * shows both and 1 removes both.
 */
package com.belnevo.lm.ui.find

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.ui.adapter.bindProject

class FindObjectAdapter(data: List<ObjectItemBean>?)
    : BaseQuickAdapter<ObjectItemBean, BaseViewHolder>(R.layout.find_object_item, data) {


    override fun convert(helper: BaseViewHolder, recruitWorkBean: ObjectItemBean) {
        bindProject(helper, mContext, recruitWorkBean)
        // With 3 items, only position 2 hides mItemDecoration.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
        // Status values other than 0 and 1 change neither view, so the row keeps the visibility
        // its recycled holder last had.
        when (recruitWorkBean.status) {
            0 -> {
                helper.setVisible(R.id.mHireState, true)
                helper.setVisible(R.id.mHideView, true)
            }
            1 -> {
                helper.setGone(R.id.mHireState, false)
                helper.setGone(R.id.mHideView, false)
            }
        }
    }
}
