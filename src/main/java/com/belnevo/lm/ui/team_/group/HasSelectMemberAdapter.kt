/*
 * Shows each selected MemberBean as its user's icon and nick name in a row layout the caller
 * supplies. Unlike the grid adapter it reads member.user without a null check, so every item must
 * have a user.
 */
package com.belnevo.lm.ui.team_.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.imageutils.GlideUtils

class HasSelectMemberAdapter(layoutResId: Int, list: List<MemberBean>?) : BaseQuickAdapter<MemberBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, mMemberBean: MemberBean) {
        GlideUtils.loadImage(mContext, mMemberBean.user.user_icon, helper.getView(R.id.mContactIcon))
        helper.setText(R.id.mContactNameTV, mMemberBean.user.nick_name)
    }
}
