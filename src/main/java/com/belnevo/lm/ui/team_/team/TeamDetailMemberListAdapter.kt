/*
 * Binds MemberBean items into team_member_item cells, showing each member's user icon and
 * nickname.
 */
package com.belnevo.lm.ui.team_.team

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.imageutils.GlideUtils

class TeamDetailMemberListAdapter(data: List<MemberBean>?) : BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.team_member_item , data) {
    override fun convert(helper: BaseViewHolder, member: MemberBean) {
        helper.setVisible(R.id.mMemberIV, true)
        helper.setVisible(R.id.mMemberNameTV, true)

        // When user is null, neither the icon nor the name is set during this bind.
        if (member.user!=null){
            GlideUtils.loadImage(mContext,member.user.user_icon,helper.getView(R.id.mMemberIV))
            helper.setText(R.id.mMemberNameTV, member.user.nick_name)
        }
    }
}
