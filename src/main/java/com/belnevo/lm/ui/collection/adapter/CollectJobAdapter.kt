/*
 * Binds saved job postings: bindJob fills each row from the bean's recruit, and this adapter then
 * sets the divider and the stopped state.
 */
package com.belnevo.lm.ui.collection.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.CollectJobBean
import com.belnevo.lm.ui.adapter.bindJob

class CollectJobAdapter(data: MutableList<CollectJobBean>?) :
    BaseQuickAdapter<CollectJobBean, BaseViewHolder>(R.layout.find_job_item, data) {

    override fun convert(helper: BaseViewHolder, item: CollectJobBean) {
        val collectBean = item.recruit
        bindJob(helper,collectBean, mContext)
        if (helper.adapterPosition==data.size-1){
            helper.setVisible(R.id.mItemDecoration,false)
        }else{
            helper.setVisible(R.id.mItemDecoration,true)
        }
        // Status 0 covers the row with the overlay and sets the status text; any other status
        // removes the overlay with GONE.
        if (collectBean.status==0){
            helper.setVisible(R.id.mHideView,true)
            helper.setText(R.id.mStatusTV,"停止招工")
        }else{
            helper.setGone(R.id.mHideView,false)
        }
    }

}
