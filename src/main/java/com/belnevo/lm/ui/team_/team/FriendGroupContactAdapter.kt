/*
 * Binds each InviteContactUser row: the avatar, a display name, and a divider that is hidden on
 * the final row. Avatar taps go to the adapter's child-click listener.
 */
package com.belnevo.lm.ui.team_.team

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.InviteContactUser
import com.belnevo.lm.util.imageutils.GlideUtils

class FriendGroupContactAdapter(layoutResId: Int, list: List<InviteContactUser>?) : BaseQuickAdapter<InviteContactUser, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, contact: InviteContactUser) {
        // Rows are recycled, so every row sets the divider's visibility again instead of relying
        // on its old state.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine, false)
        } else {
            helper.setVisible(R.id.mLine, true)
        }

        GlideUtils.loadImage(mContext, contact.oppo_user.user_icon, helper.getView(R.id.mContactIcon))
        // A non-empty note_name is shown first, then nick_name, then empty text. For example, an
        // empty note_name with nick_name "abc" shows "abc".
        if (contact.note_name.isNullOrEmpty()) {
            if (!contact.oppo_user.nick_name.isNullOrEmpty()) {
                helper.setText(R.id.mContactNameTV, contact.oppo_user.nick_name)
            } else {
                helper.setText(R.id.mContactNameTV, "")
            }
        } else {
            helper.setText(R.id.mContactNameTV, contact.note_name)
        }

        helper.addOnClickListener(R.id.mContactIcon)

    }


}
