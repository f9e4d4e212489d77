/*
 * Binds each MemberBean row of a member list: avatar through GlideUtils, nickname, a selection
 * mark and a divider. The mark's visibility comes from the constructor flag and its selected state
 * from the bean's isSelect, so toggling the bean and rebinding the row updates it.
 */
package com.belnevo.lm.ui.team_.group

import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.imageutils.GlideUtils

class SelectGroupMemberAdapter(
    layoutResId: Int,
    data: List<MemberBean>?,
    isSelect:Boolean
) : BaseQuickAdapter<MemberBean, BaseViewHolder>(layoutResId, data) {
    private var isSelectMode = true

    init {
        // The constructor argument always replaces the default true.
        isSelectMode=isSelect
    }

    override fun convert(helper: BaseViewHolder, mMemberBean: MemberBean) {
        helper.getView<View>(R.id.mSelectIB).isVisible=isSelectMode
        //隐藏最后一条数据的分割线
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine, false)
        } else {
            helper.setVisible(R.id.mLine, true)
        }
        (helper.getView<View>(R.id.mSelectIB) as ImageView).isSelected= mMemberBean.isSelect

        GlideUtils.loadImage(mContext,mMemberBean.user.user_icon,helper.getView(R.id.mContactIcon))
        if (!mMemberBean.user.nick_name.isNullOrEmpty()) {
            helper.setText(R.id.mContactNameTV, mMemberBean.user.nick_name)
        } else {
            // An empty text is set explicitly so a recycled row does not keep the previous
            // member's name.
            helper.setText(R.id.mContactNameTV, "")
        }
    }
}
