/*
 * Binds each group-member row: avatar, nickname and, only when the member has a group, the group
 * name followed by its people count, for example "Sales(5)".
 */
package com.belnevo.lm.ui.team_.team

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.imageutils.GlideUtils

class TeamMemberGroupListAdapter(data: List<MemberBean>?) : BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.team_member_group_item, data) {
    override fun convert(helper: BaseViewHolder, member: MemberBean) {
        // no divider under the last item
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
        GlideUtils.loadImage(mContext, member.user.user_icon, helper.getView(R.id.mMemberIV))
        helper.setText(R.id.mMemberNameTV, member.user.nick_name)
        if (member.group != null) {
            helper.setText(R.id.mGroupItemName, member.group.group_name + "(${member.group.people_num})")

        }

    }
}
