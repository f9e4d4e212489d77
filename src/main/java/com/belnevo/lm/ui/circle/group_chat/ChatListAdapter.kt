/*
 * Binds contact rows, each with an avatar, a display name and a divider, and marks the contact
 * chosen as group leader. Each name it shows is also pushed into the IM user info cache.
 */
package com.belnevo.lm.ui.circle.group_chat

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.util.imageutils.GlideUtils

class ChatListAdapter(list: List<ContactUser>?) : BaseQuickAdapter<ContactUser, BaseViewHolder>(R.layout.chat_list_item,
    list) {
    /**
     * Stays zero until updateSelectUser is called, so no row is marked unless a contact has
     * user_id 0.
     */
    private var mGroupLeaderID: Int = 0
    private var mKeyWord = ""

    override fun convert(helper: BaseViewHolder, contact: ContactUser) {
        /**  去除分割线  */
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine, false)
        } else {
            helper.setVisible(R.id.mLine, true)
        }
        /**  设置头像  */
        GlideUtils.loadImage(mContext, contact.user_icon, helper.getView<ImageView>(R.id.mContactIcon))
        /**  联系人姓名  */
        if (contact.note_name.isNullOrEmpty()) {
            if (!contact.name.isNullOrEmpty()) {
                /**  更新用户信息缓存  */
                IMManager.getInstance().updateUserInfoCache(contact.user_id.toString(), contact.name, contact.user_icon)
                helper.setText(R.id.mContactNameTV, contact.name)
            }
        } else {
            /**  更新用户信息缓存  */
            IMManager.getInstance().updateUserInfoCache(contact.user_id.toString(), contact.note_name, contact.user_icon)
            helper.setText(R.id.mContactNameTV, contact.note_name)
        }
        /**  设置组头选中状态  */
        when (contact.user_id == mGroupLeaderID) {
            true -> helper.setVisible(R.id.mSelectIcon, true)
            else -> helper.setVisible(R.id.mSelectIcon, false)
        }
    }

    /**  更新搜索keyWord  */
    fun updateKeyWord(newText: String) {
        this.mKeyWord = newText
    }

    /**  更新被选中的用户  */
    fun updateSelectUser(userID: Int) {
        // Nothing is redrawn here, so rows show the new leader only when they are next bound.
        this.mGroupLeaderID = userID
    }

}
