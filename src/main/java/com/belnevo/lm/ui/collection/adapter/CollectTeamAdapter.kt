/*
 * Binds saved work teams: bindTeam fills each row from the bean's team, and this adapter then
 * hides the last row's divider and shows either the dissolved state or the member count.
 */
package com.belnevo.lm.ui.collection.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.team.CollectTeamBean
import com.belnevo.lm.ui.adapter.bindTeam

class CollectTeamAdapter(data: List<CollectTeamBean>?) :
    BaseQuickAdapter<CollectTeamBean, BaseViewHolder>(R.layout.find_work_team_item, data) {

    override fun convert(helper: BaseViewHolder, mCollectTeamBean: CollectTeamBean) {
        val collectBean = mCollectTeamBean.team
        bindTeam(helper,mContext, collectBean)
        if (helper.adapterPosition==data.size-1){
            helper.setVisible(R.id.mItemDecoration,false)
        }else{
            helper.setVisible(R.id.mItemDecoration,true)
        }
        // is_del 1 shows the overlay and the dissolved label and hides the type label; otherwise
        // the state text is people_num plus a suffix, so 12 gives "12人", and the type label shows
        // the work_team string.
        if (collectBean.is_del==1){
            helper.setVisible(R.id.mHideView,true)
            helper.setVisible(R.id.mTeamTypeTV,false)
            helper.setText(R.id.mStateTV,"已解散")
        }else{
            helper.setVisible(R.id.mHideView,false)
            helper.setVisible(R.id.mTeamTypeTV,true)
            helper.setText(R.id.mStateTV,"${collectBean.people_num}人")
            helper.setText(R.id.mTeamTypeTV,mContext.getString(R.string.work_team))
        }
    }

}
