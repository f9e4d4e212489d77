/*
 * Fills find_job_item rows from JobItemBean. It first runs the shared bindJob binding, then hides
 * the divider on the last row. A status of 0 shows the overlay view and the stopped-hiring text.
 */
package com.belnevo.lm.ui.find

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.ui.adapter.bindJob

class FindJobAdapter(data: List<JobItemBean>?)
    : BaseQuickAdapter<JobItemBean, BaseViewHolder>(R.layout.find_job_item, data) {


    override fun convert(helper: BaseViewHolder, recruitWorkBean: JobItemBean) {
        bindJob(helper, recruitWorkBean, mContext)
        // With 5 items, only position 4 hides mItemDecoration.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
        if (recruitWorkBean.status == 0) {
            helper.setVisible(R.id.mHideView, true)
            helper.setText(R.id.mHireState, "停止招工")
        } else {
            // setGone with false makes the overlay GONE for any status other than 0.
            helper.setGone(R.id.mHideView, false)
        }
    }
}
