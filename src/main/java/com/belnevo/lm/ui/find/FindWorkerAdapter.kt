/*
 * Fills one worker row through the shared bindWorker helper, handing it a fresh work-experience
 * adapter for the nested list. A tap inside that nested list is reported as a click on the whole
 * row. The divider view is hidden only on the row at the last data index.
 */
package com.belnevo.lm.ui.find

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.ui.adapter.bindWorker
import com.belnevo.lm.ui.publish.WorkExperienceListAdapter

/**
 * 找活的工人
 */
class FindWorkerAdapter(data: List<WorkerItemBean>?) : BaseQuickAdapter<WorkerItemBean, BaseViewHolder>(R.layout.find_worker_item, data) {

    override fun convert(helper: BaseViewHolder, recruitWorkBean: WorkerItemBean) {
        // A new nested adapter is made on every bind, so no list state carries over when a row is
        // recycled.
        val mWorkExperienceListAdapter = WorkExperienceListAdapter(null)
        bindWorker(helper, mContext, recruitWorkBean, mWorkExperienceListAdapter)
        mWorkExperienceListAdapter.setOnItemClickListener {
            _, view, _ ->
            this.setOnItemClick(view, helper.adapterPosition)
        }
        // Example: with 5 items, only position 4 hides the divider, and the else branch turns it
        // back on for reused views.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        }else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
    }

}
