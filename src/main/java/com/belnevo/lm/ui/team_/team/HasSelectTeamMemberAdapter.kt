/*
 * Binds each selected team member row: avatar, a position label and a display name. Rows whose
 * mix_type is 2 stand for a group, so the position label is hidden and the group's name is shown;
 * all other rows show the user's nickname and a position text.
 */
package com.belnevo.lm.ui.team_.team

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.PositionUtil
import com.belnevo.lm.util.imageutils.GlideUtils

class HasSelectTeamMemberAdapter(list: List<MemberBean>?) :
    BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.item_has_select_team_member, list) {

    override fun convert(helper: BaseViewHolder, mMemberBean: MemberBean) {
        val userIcon = mMemberBean.user.user_icon
        GlideUtils.loadImage(mContext, userIcon, helper.getView(R.id.mContactIcon))
        if (!mMemberBean.user.nick_name.isNullOrEmpty()){
            helper.setText(R.id.mContactNameTV, mMemberBean.user.nick_name)
        }
        if (mMemberBean.mix_type !=2) {
            helper.setVisible(R.id.mMemberPositionTV, true)
            helper.setText(R.id.mMemberPositionTV,
                PositionUtil.getPosition(mMemberBean.mix_type,mMemberBean.extra))
        } else {
            helper.setVisible(R.id.mMemberPositionTV, false)
            mMemberBean.group?.let {
                helper.setText(R.id.mContactNameTV,it.group_name)
            }
        }
        // This check decides the final name and overrides the earlier writes: the nickname wins
        // unless mix_type is 2 and a group exists. For example, mix_type 1 shows the nickname, and
        // mix_type 2 with a group shows group_name.
        if (mMemberBean.mix_type != 2 || mMemberBean.group == null) {
            helper.setText(R.id.mContactNameTV, mMemberBean.user.nick_name)
        }
    }
}
