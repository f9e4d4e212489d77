/*
 * Binds each ContactUser to one row of the group-invite picker, setting the divider, the selection
 * mark, the avatar and the display name.
 */
package com.belnevo.lm.ui.contact

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.util.imageutils.GlideUtils

/**
 * 选择用户邀请群聊Adapter
 */
class SelectFriendContactAdapter(layoutResId: Int, list:MutableList<ContactUser>?) :
        BaseQuickAdapter<ContactUser,BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, contact: ContactUser) {
        // Hides the divider only under the last row. With 3 rows, position 2 hides it and
        // positions 0 and 1 show it.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine,false)
        }else {
            helper.setVisible(R.id.mLine,true)
        }

        // The mark mirrors contact.isSelect and changes only when this row is bound again.
        helper.getView<ImageView>(R.id.mSelectIB).isSelected = contact.isSelect


            GlideUtils.loadImage(mContext, contact.user_icon, helper.getView<ImageView>(R.id.mContactIcon))

        // note_name takes priority over name. If both are null or empty, the name view is left
        // untouched.
        if(contact.note_name.isNullOrEmpty()){
            if(!contact.name.isNullOrEmpty()){
                helper.setText(R.id.mContactNameTV, contact.name)
            }
        }else{
            helper.setText(R.id.mContactNameTV, contact.note_name)
        }
    }
}
