/*
 * Fills each row of the active-group list with the group's name, its member count and a notice
 * line whose text and visibility depend on team_id and people_num.
 */
package com.belnevo.lm.ui.team_.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.GroupBean

class MyActiveGroupListAdapter(data: List<GroupBean>?) :
    BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.item_active_group, data) {
    override fun convert(helper: BaseViewHolder, item: GroupBean) {

        helper.setText(R.id.mGroupNameTV, item.group_name)
        // toString matters here, because an Int passed to setText would be read as a string
        // resource id.
        helper.setText(R.id.mActivePersonNumTV, item.people_num.toString())
        // With team_id 0, a group of 9 people shows num_enongh and one of 10 or more hides the
        // notice. Any other team_id shows has_join_team. Each branch sets visibility because rows
        // are recycled.
        if (item.team_id == 0) {
            if (item.people_num < 10) {
                helper.setVisible(R.id.mTeamNoticeTV, true)
                helper.setText(
                    R.id.mTeamNoticeTV,
                    mContext.getString(R.string.num_enongh)
                )
            } else {
                helper.setVisible(R.id.mTeamNoticeTV, false)
            }

        } else {
            helper.setVisible(R.id.mTeamNoticeTV, true)
            helper.setText(
                R.id.mTeamNoticeTV,
                mContext.getString(R.string.has_join_team)
            )
        }
    }
}
