/*
 * Binds ContactUser rows for a BaseQuickAdapter list: avatar, a display name that prefers
 * note_name over name, a divider hidden on the last row and a marker icon on the one user whose id
 * matches the stored selection. Whenever a name is shown, it is also written to IMManager's user
 * info cache together with the icon, so binding keeps that cache current.
 */
package com.belnevo.lm.ui.contact

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.util.imageutils.GlideUtils

class FriendContactAdapter(layoutResId: Int,
                           list: MutableList<ContactUser>?)
    : BaseQuickAdapter<ContactUser, BaseViewHolder>(layoutResId, list) {

    private var mKeyWord = ""
    /**
     * The default 0 means the marker appears only for a user_id of 0 until updateSelectUser is
     * called.
     */
    private var mGroupLeaderID: Int = 0

    override fun convert(helper: BaseViewHolder, contact: ContactUser) {
        when (helper.adapterPosition == data.size - 1) {
            true -> helper.setVisible(R.id.mLine, false)
            else -> helper.setVisible(R.id.mLine, true)
        }

        val icon = contact.user_icon

        GlideUtils.loadImage(mContext, icon, helper.getView<ImageView>(R.id.mContactIcon))

        // When both note_name and name are empty, neither the text view nor the cache is updated.
        if (contact.note_name.isNullOrEmpty()) {
            if (!contact.name.isNullOrEmpty()) {
                IMManager.getInstance().updateUserInfoCache(contact.user_id.toString(), contact.name, contact.user_icon)
                helper.setText(R.id.mContactNameTV, contact.name)
            }
        } else {
            IMManager.getInstance().updateUserInfoCache(contact.user_id.toString(), contact.note_name, contact.user_icon)
            helper.setText(R.id.mContactNameTV, contact.note_name)
        }

        if (contact.user_id == mGroupLeaderID) {
            helper.setVisible(R.id.mSelectIcon, true)
        } else {
            helper.setVisible(R.id.mSelectIcon, false)
        }
    }

    fun updateKeyWord(newText: String) {
        mKeyWord = newText
    }

    /**
     * Only stores the id; rows show the new marker once they are rebound, for example after
     * notifyDataSetChanged.
     */
    fun updateSelectUser(userID: Int) {
        mGroupLeaderID = userID
    }

}
