/*
 * Binds saved projects: bindProject fills each row from the bean's project, and this adapter then
 * hides the last row's divider and applies the status overlay.
 */
package com.belnevo.lm.ui.collection.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.project.CollectProjectBean
import com.belnevo.lm.ui.adapter.bindProject

class CollectProjectAdapter(data: List<CollectProjectBean>?) :
    BaseQuickAdapter<CollectProjectBean, BaseViewHolder>(R.layout.find_object_item, data) {

    override fun convert(helper: BaseViewHolder, project: CollectProjectBean) {
        val collectBean = project.project
        bindProject(helper, mContext, collectBean)
        if (helper.adapterPosition==data.size-1){
            helper.setVisible(R.id.mItemDecoration,false)
        }else{
            helper.setVisible(R.id.mItemDecoration,true)
        }
        // Status 0 shows the file-open label and the overlay, and status 1 removes both with GONE;
        // any other value leaves both views as an earlier bind set them.
        when(collectBean.status){
            0->{
                helper.setVisible(R.id.mFileOpenTV,true)
                helper.setVisible(R.id.mHideView,true)
            }
            1->{
                helper.setGone(R.id.mFileOpenTV,false)
                helper.setGone(R.id.mHideView,false)

            }
        }

    }

}
