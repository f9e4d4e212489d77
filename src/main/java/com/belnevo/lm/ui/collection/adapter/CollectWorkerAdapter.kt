/*
 * Renders each collected worker with the find-worker row layout: bindWorker fills the row from the
 * entry's resume and a nested experience adapter, and the last row has no divider.
 */
package com.belnevo.lm.ui.collection.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.CollectWorkerBean
import com.belnevo.lm.ui.adapter.bindWorker
import com.belnevo.lm.ui.publish.WorkExperienceListAdapter

class CollectWorkerAdapter(data: MutableList<CollectWorkerBean>?) : BaseQuickAdapter<CollectWorkerBean, BaseViewHolder>(R.layout.find_worker_item, data) {


    override fun convert(helper: BaseViewHolder, mCollectWorkerBean: CollectWorkerBean) {
        // A new nested adapter is made on every bind, so its click listener reads this row's
        // current adapterPosition when tapped.
        val adapter = WorkExperienceListAdapter(null)
        val mWorker = mCollectWorkerBean.resume
        //绑定数据
        bindWorker(helper, mContext, mWorker, adapter)


        adapter.setOnItemClickListener { _, view, _ ->
            // 经历列表的点击转交给外层条目
            setOnItemClick(view, helper.adapterPosition)
        }
        // Only the row at the last index of data hides its divider; with five entries, position 4
        // hides it and positions 0 to 3 show it.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            //设置是否显示分割线
            helper.setVisible(R.id.mItemDecoration, true)
        }
    }

}
