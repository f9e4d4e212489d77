/*
 * Binds one cell of the member grid, using isAdd to pick which views show: the add icon, the
 * remove icon, a "more" icon, or a member's picture, name and leader badge. Holders are recycled
 * across these kinds, so every branch sets each view's visibility itself. GroupMemberActivity
 * appends MemberBean(1) and MemberBean(2) as the add and remove cells.
 */
package com.belnevo.lm.ui.team_.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.imageutils.GlideUtils

class GroupMemberListAdapter(data: List<MemberBean>?) :
        BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.group_member_item, data) {
    override fun convert(helper: BaseViewHolder, member: MemberBean) {
        // isAdd: 1 = add entry, 2 = remove entry, 3 = more entry, otherwise a real member
        when (member.isAdd) {
            1 -> {
                helper.setVisible(R.id.mAddMemberIV, true)
                // setGone with false removes a view from the layout, while setVisible with false
                // only makes it invisible and keeps its space.
                helper.setGone(R.id.mRemoveMemberIV, false)
                helper.setGone(R.id.mIsLeaderIcon, false)
                helper.setGone(R.id.mMemberIV, false)
                helper.setGone(R.id.mMemberNameTV, false)
                helper.setGone(R.id.mMoreMemberIV, false)
            }
            2 -> {
                helper.setVisible(R.id.mRemoveMemberIV, true)
                helper.setGone(R.id.mAddMemberIV, false)
                helper.setGone(R.id.mIsLeaderIcon, false)
                helper.setGone(R.id.mMemberIV, false)
                helper.setGone(R.id.mMemberNameTV, false)
                helper.setGone(R.id.mMoreMemberIV, false)
            }
            3 -> {
                helper.setGone(R.id.mRemoveMemberIV, false)
                helper.setGone(R.id.mAddMemberIV, false)
                helper.setGone(R.id.mIsLeaderIcon, false)
                helper.setGone(R.id.mMemberIV, false)
                helper.setGone(R.id.mMemberNameTV, false)
                helper.setVisible(R.id.mMoreMemberIV, true)
            }
            else -> {
                // A real member shows the picture and name and hides all three action icons.
                helper.setGone(R.id.mMoreMemberIV, false)
                helper.setGone(R.id.mRemoveMemberIV, false)
                helper.setGone(R.id.mAddMemberIV, false)
                helper.setVisible(R.id.mMemberIV, true)
                helper.setVisible(R.id.mMemberNameTV, true)
                // A member with no user stops here, so the recycled holder keeps its old picture,
                // name and badge, and the click listeners at the end are not added.
                if (member.user == null) return
                // Clears the previous picture first, so a null or empty icon leaves the cell blank
                // instead of showing another member's image.
                helper.setImageDrawable(R.id.mMemberIV, null)
                member.user.user_icon?.let {
                    // An empty icon path skips the load and leaves the image blank.
                    if (it.isNotEmpty()) {
                        GlideUtils.loadImage(mContext, it, helper.getView(R.id.mMemberIV))
                    }
                }
                helper.setText(R.id.mMemberNameTV, member.user.nick_name)
                // Only is_leader 1 shows the badge; any other value hides it.
                if (member.is_leader == 1) {
                    helper.setVisible(R.id.mIsLeaderIcon, true)
                } else {
                    helper.setVisible(R.id.mIsLeaderIcon, false)
                }
            }
        }
        // Child clicks on these three images are registered for every bound cell and go to the
        // adapter's child-click listener, separate from the item click the activity sets.
        helper.addOnClickListener(R.id.mAddMemberIV)
        helper.addOnClickListener(R.id.mRemoveMemberIV)
        helper.addOnClickListener(R.id.mMemberIV)
    }

}
