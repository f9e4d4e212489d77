/*
 * Shows only the icon of each selected ContactUser in mContactIcon, using a row layout the caller
 * supplies; no name or other field is bound.
 */
package com.belnevo.lm.ui.team_.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.util.imageutils.GlideUtils

class HasSelectContactAdapter(layoutResId: Int, list: MutableList<ContactUser>?) : BaseQuickAdapter<ContactUser, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, mMemberBean: ContactUser) {
        GlideUtils.loadImage(mContext, mMemberBean.user_icon, helper.getView(R.id.mContactIcon))
    }
}
