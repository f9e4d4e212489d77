/*
 * Binds each MemberBean to one row of a group's member list, showing an avatar, the nickname and,
 * for the leader, a marker icon.
 */
package com.belnevo.lm.ui.team_.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.imageutils.GlideUtils

class GroupDetailMemberListAdapter(data: List<MemberBean>?) : BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.group_detail_member_item, data) {
    override fun convert(helper: BaseViewHolder, member: MemberBean) {
        val userBean = member.user

        // A null or empty icon skips loading and clears the image view.
        if (!member.user.user_icon.isNullOrEmpty()) {
            GlideUtils.loadImage(mContext, member.user.user_icon, helper.getView(R.id.mMemberIV))
        } else {
            helper.setImageDrawable(R.id.mMemberIV, null)
        }

        helper.setText(R.id.mMemberNameTV, userBean.nick_name)

        // Only is_leader == 1 counts as leader, and any other value is shown as a plain member.
        // Both branches set the icon and the color because row views are reused, so a leader's
        // styling must be undone when the row later shows someone else.
        if (member.is_leader == 1) {
            helper.setVisible(R.id.mIsLeaderIcon, true)
            helper.setTextColor(R.id.mMemberNameTV, mContext.resources.getColor(R.color.color_FF333333))
        } else {
            helper.setVisible(R.id.mIsLeaderIcon, false)
            helper.setTextColor(R.id.mMemberNameTV, mContext.resources.getColor(R.color.color_777777))
        }
    }
}
