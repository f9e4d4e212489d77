/*
 * Binds worker rows from find_worker_item. Each row is bound through bindWorker with its own tag
 * list. Selected workers get a highlighted background, and the last row hides its divider.
 */
package com.belnevo.lm.ui.team_.group

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.ui.adapter.bindWorker
import com.belnevo.lm.ui.publish.WorkExperienceListAdapter

import org.jetbrains.anko.backgroundResource

class SelectWorkerAdapter(data: List<WorkerItemBean>?) :
            BaseQuickAdapter<WorkerItemBean, BaseViewHolder>(R.layout.find_worker_item, data) {
    override fun convert(helper: BaseViewHolder, recruitWorkBean: WorkerItemBean) {

        // A fresh tag adapter is made on every bind, so each row's tags never share state with a
        // recycled row.
        val mTagAdapter = WorkExperienceListAdapter(null)

        bindWorker(helper, mContext, recruitWorkBean, mTagAdapter)

        // A tap on a tag is forwarded as a click on the outer row at its current position.
        mTagAdapter.setOnItemClickListener { _, view, _ -> setOnItemClick(view, helper.adapterPosition) }

        // Both branches set the background explicitly, so a recycled view cannot keep another
        // row's highlight.
        if(recruitWorkBean.isSelect){
            helper.getView<View>(R.id.mRootView).backgroundResource = R.color.color_fffbf6
        }else{
            helper.getView<View>(R.id.mRootView).backgroundResource = R.color.white
        }

        // With five items, only position 4 hides the divider view.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
    }
}
