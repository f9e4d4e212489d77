/*
 * Binds each job a user has posted into a list row, then adjusts two row details: the divider is
 * hidden on the final row, and the extra view with the "停止招工" text is shown only for jobs whose
 * status is 0.
 */
package com.belnevo.lm.ui.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.ui.adapter.bindJob

/**
 * 用户发布的招工
 */
class UserReleaseWorkAdapter(data: List<JobItemBean>?) :
        BaseQuickAdapter<JobItemBean, BaseViewHolder>(R.layout.find_job_item, data) {
    override fun convert(helper: BaseViewHolder, jobItemBean: JobItemBean) {
        bindJob(helper, jobItemBean, mContext)
        // The row at the last data index gets no divider, so the list ends without a trailing
        // separator.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
        if (jobItemBean.status == 0) {
            helper.setVisible(R.id.mHideView, true)
            helper.setText(R.id.mStartOrStop, "停止招工")
        } else {
            // setGone with false hides the view, so rows with any status other than 0 do not show
            // the stop control.
            helper.setGone(R.id.mHideView, false)
        }
    }


}
