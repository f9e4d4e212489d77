/*
 * Renders one member row with an avatar loaded through GlideUtils, a nickname, a leader badge, a
 * has-record label and a selected state, all taken from the member bean.
 */
package com.belnevo.lm.ui.mine.note.group

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.imageutils.GlideUtils

class RecordGroupMemberListAdapter(data: List<MemberBean>?) :
        BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.record_group_member_item, data) {

    override fun convert(helper: BaseViewHolder, member: MemberBean) {

        // A member with no user gets an empty name and image in this row.
        val user = member.user
        // The image view is cleared when the icon is empty or null.
        if (user != null && !user.user_icon.isNullOrEmpty()) {

            GlideUtils.loadImage(mContext, user.user_icon, helper.getView(R.id.mMemberIV))
        } else {

            helper.getView<ImageView>(R.id.mMemberIV).setImageDrawable(null)
        }
        helper.setText(R.id.mMemberNameTV, user?.nick_name)
        // Only the value 1 shows the badge; any other value hides it, which also resets recycled
        // rows.
        if (member.is_leader == 1) {

            helper.setVisible(R.id.mIsLeaderIcon, true)
        } else {

            helper.setVisible(R.id.mIsLeaderIcon, false)
        }
        // As with the leader flag, only 1 shows the label, so a null-free int with any other value
        // hides it.
        if (member.is_note == 1) {

            helper.setVisible(R.id.mHasRecordTV, true)
        } else {

            helper.setVisible(R.id.mHasRecordTV, false)
        }
        // Sets the view's selected state from isSelect; this adapter only reads the flag and never
        // changes it.
        helper.getView<ImageView>(R.id.mSelectIB).isSelected = member.isSelect
    }
}
