/*
 * Draws one tile per member in a grid-style group member list, picking the tile kind from the
 * member's isAdd code. Codes 1, 2 and 3 show only the add, remove or "more" icon; any other code
 * shows the member's avatar. The leader icon and name view are hidden in every case. Taps on the
 * add, remove and avatar views are reported as child clicks.
 */
package com.belnevo.lm.ui.team_.team

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.imageutils.GlideUtils

class UpdateTeamMemberListAdapter(data: List<MemberBean>?): BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.group_member_item,data) {
    override fun convert(helper: BaseViewHolder, member: MemberBean) {
        // Example: isAdd 2 leaves only mRemoveMemberIV visible; isAdd 0 falls to the member case.
        when(member.isAdd){
            1 -> {
                helper.setVisible(R.id.mAddMemberIV,true)
                helper.setGone(R.id.mRemoveMemberIV,false)
                helper.setGone(R.id.mIsLeaderIcon,false)
                helper.setGone(R.id.mMemberIV,false)
                helper.setGone(R.id.mMemberNameTV,false)
                helper.setGone(R.id.mMoreMemberIV,false)
            }

            2 -> {
                helper.setVisible(R.id.mRemoveMemberIV,true)
                helper.setGone(R.id.mAddMemberIV,false)
                helper.setGone(R.id.mIsLeaderIcon,false)
                helper.setGone(R.id.mMemberIV,false)
                helper.setGone(R.id.mMemberNameTV,false)
                helper.setGone(R.id.mMoreMemberIV,false)
            }

            3 -> {
                helper.setGone(R.id.mRemoveMemberIV,false)
                helper.setGone(R.id.mAddMemberIV,false)
                helper.setGone(R.id.mIsLeaderIcon,false)
                helper.setGone(R.id.mMemberIV,false)
                helper.setGone(R.id.mMemberNameTV,false)
                helper.setVisible(R.id.mMoreMemberIV,true)
            }

            else -> {
                helper.setGone(R.id.mMoreMemberIV,false)
                helper.setGone(R.id.mRemoveMemberIV,false)
                helper.setGone(R.id.mAddMemberIV,false)
                helper.setGone(R.id.mMemberNameTV,false)
                helper.setGone(R.id.mIsLeaderIcon,false)

                helper.setVisible(R.id.mMemberIV,true)

                // Returning here ends convert early, so a member row without a user gets no child
                // click listeners registered below.
                if (member.user == null) return
                // The image is loaded only when the icon string is non-empty; otherwise no load is
                // started.
                if (!member.user.user_icon.isNullOrEmpty()) {
                    GlideUtils.loadImage(mContext, member.user.user_icon!!, helper.getView(R.id.mMemberIV))
                }

            }
        }
        // Reached by every row except a member with no user, and registers all three views so taps
        // arrive through the adapter's child-click listener.
        helper.addOnClickListener(R.id.mAddMemberIV)
        helper.addOnClickListener(R.id.mRemoveMemberIV)
        helper.addOnClickListener(R.id.mMemberIV)
    }
}
