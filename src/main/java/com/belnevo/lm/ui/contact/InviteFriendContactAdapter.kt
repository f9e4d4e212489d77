/*
 * Binds ContactUser rows the same way as FriendContactAdapter for avatar, divider and name, with
 * note_name preferred over name, but it writes nothing to a cache and has no selection marker.
 */
package com.belnevo.lm.ui.contact

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.util.imageutils.GlideUtils

class InviteFriendContactAdapter(layoutResId: Int, list: MutableList<ContactUser>?)
    : BaseQuickAdapter<ContactUser, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, contact: ContactUser) {
        when (helper.adapterPosition == data.size - 1) {
            true -> helper.setVisible(R.id.mLine, false)
            else -> helper.setVisible(R.id.mLine, true)
        }

        val icon = contact.user_icon
        GlideUtils.loadImage(mContext, icon, helper.getView<ImageView>(R.id.mContactIcon))
        if (contact.note_name.isNullOrEmpty()) {
            if (!contact.name.isNullOrEmpty()) {
                helper.setText(R.id.mContactNameTV, contact.name)
            }
        } else {
            helper.setText(R.id.mContactNameTV, contact.note_name)
        }
        // Registers mInviteIcon so taps on it reach the adapter's item child click listener, which
        // identifies the row by position.
        helper.addOnClickListener(R.id.mInviteIcon)
    }
}
