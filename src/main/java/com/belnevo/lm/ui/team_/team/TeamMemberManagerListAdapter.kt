/*
 * Fills one team-member row: the avatar is loaded with GlideUtils, the nickname is shown, and a
 * position label is built by PositionUtil from mix_type and extra, with the divider hidden only on
 * the last row.
 */
package com.belnevo.lm.ui.team_.team

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.PositionUtil
import com.belnevo.lm.util.imageutils.GlideUtils

class TeamMemberManagerListAdapter(data: List<MemberBean>?) : BaseQuickAdapter<MemberBean, BaseViewHolder>(
    R.layout.team_member_manager_item,data
) {
    override fun convert(helper: BaseViewHolder, member: MemberBean) {
        // Both branches are set because rows are recycled; with 4 members only the row at position
        // 3 hides mItemDecoration.
        if (helper.adapterPosition==data.size-1) helper.setVisible(R.id.mItemDecoration,false)
        else helper.setVisible(R.id.mItemDecoration,true)
        GlideUtils.loadImage(mContext,member.user.user_icon,helper.getView(R.id.mMemberIV))
        helper.setText(R.id.mMemberNameTV,member.user.nick_name)
        helper.setText(R.id.mMemberPositionTV,PositionUtil.getPosition(member.mix_type,member.extra))
    }

}
