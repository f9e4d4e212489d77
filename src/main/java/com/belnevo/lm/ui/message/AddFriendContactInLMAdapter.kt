/*
 * Binds each contact to a list row, filling in the avatar, a nickname and a contact name. The
 * divider is hidden on the last row only, and taps on the action button go to the adapter's
 * item-child click listener. Passing true as the second constructor argument hides that button on
 * every row.
 */
package com.belnevo.lm.ui.message

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.util.imageutils.GlideUtils

class AddFriendContactInLMAdapter(data: MutableList<ContactUser>?,private val mHideBtn:Boolean=false): BaseQuickAdapter<ContactUser, BaseViewHolder>(R.layout.item_phone_add_contact,data) {

    override fun convert(helper: BaseViewHolder, contact: ContactUser) {

        // adapterPosition counts from 0, so with 5 contacts only position 4 loses its divider.
        // Both branches set visibility because recycled holders keep the state of their previous
        // row.
        if(helper.adapterPosition==data.size-1){
            helper.setVisible(R.id.mLine,false)
        }else{
            helper.setVisible(R.id.mLine,true)
        }
        GlideUtils.loadImage(mContext, contact.user_icon,helper.getView(R.id.mContactNameIcon))

        if(mHideBtn){
            helper.setVisible(R.id.mOperatorBtn,false)
        }
        helper.setText(R.id.mContactLMNameTV, contact.nick_name)
        helper.setText(R.id.mContactNameTV, contact.contact_name)

        helper.addOnClickListener(R.id.mOperatorBtn)
    }

}
