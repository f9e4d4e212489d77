/*
 * Binds each work team row through the shared bindTeam helper and shows the row divider on every
 * row except the last.
 */
package com.belnevo.lm.ui.firstpage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.ui.adapter.bindTeam

class FindWorkTeamAdapter(data: List<WorkTeamBean>?) :
    BaseQuickAdapter<WorkTeamBean, BaseViewHolder>(R.layout.find_work_team_item, data) {
    override fun convert(helper: BaseViewHolder, mTeamItemBean: WorkTeamBean) {
        bindTeam(helper, mContext, mTeamItemBean)
        // With three teams, position 2 hides the divider and positions 0 and 1 show it.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
    }

}
