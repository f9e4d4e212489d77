/*
 * Lists at most two work experiences, each showing its project name and completion month.
 */
package com.belnevo.lm.ui.publish

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.util.TimeU

class WorkExperienceListAdapter(data:List<ExperienceBean>?): BaseQuickAdapter<ExperienceBean, BaseViewHolder>(R.layout.item_work_experience,data){
    /**
     * Caps the count at 2 even when data holds more. For example, 5 items show only the first two.
     */
    override fun getItemCount() =
        if(data.size<=2){
            data.size
        }else{
            2
        }

    override fun convert(helper: BaseViewHolder, item: ExperienceBean) {
        helper.setText(R.id.mAddressDetailsTv,item.project_name)
        // complete_time is multiplied by 1000, treating it as seconds turned into milliseconds,
        // then formatted as year.month.
        helper.setText(R.id.mDateTv,TimeU.formatTime((item.complete_time*1000L),"yyyy.MM"))
    }
}
