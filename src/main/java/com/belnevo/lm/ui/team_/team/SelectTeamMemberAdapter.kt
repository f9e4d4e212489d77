/*
 * Binds MemberBean items into rows of a team member list, with an optional selection toggle. The
 * isSelect flag, fixed when the adapter is built, decides whether mSelectIB shows at all. Each
 * row's toggle state mirrors the item's isSelect. Rows with mix_type 2 show a group name instead
 * of a position label.
 */
package com.belnevo.lm.ui.team_.team

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.util.PositionUtil
import com.belnevo.lm.util.imageutils.GlideUtils

class SelectTeamMemberAdapter(layoutResId: Int, list: List<MemberBean>?, isSelect: Boolean) :
        BaseQuickAdapter<MemberBean, BaseViewHolder>(layoutResId, list) {
    private var isSelectMode = isSelect
    override fun convert(helper: BaseViewHolder, mMemberBean: MemberBean) {
        //选择模式下显示,其他模式不显示
        helper.getView<ImageView>(R.id.mSelectIB).visibility = if (isSelectMode) View.VISIBLE else View.GONE
        // Only the last row hides its divider: with 5 items, position 4 hides mLine and positions
        // 0 to 3 show it.
        if (helper.adapterPosition == data.size - 1)
            helper.setVisible(R.id.mLine, false)
        else
            helper.setVisible(R.id.mLine, true)
        helper.getView<ImageView>(R.id.mSelectIB).isSelected = mMemberBean.isSelect
        mMemberBean.user.user_icon.let {
            GlideUtils.loadImage(mContext, it, helper.getView(R.id.mContactIcon))
        }
        // A null or empty nickname clears the text, so a reused view shows no earlier name.
        if (!mMemberBean.user.nick_name.isNullOrEmpty()) {
            helper.setText(R.id.mContactNameTV, mMemberBean.user.nick_name)
        } else {
            helper.setText(R.id.mContactNameTV, "")
        }
        // Other types get a label from PositionUtil built from mix_type and extra. For type 2, the
        // label is hidden and group_name replaces the nickname set above when group is non-null.
        if (mMemberBean.mix_type != 2) {
            helper.setVisible(R.id.mMemberPositionTV, true)
            helper.setText(R.id.mMemberPositionTV, PositionUtil.getPosition(mMemberBean.mix_type, mMemberBean.extra))
        } else {
            helper.setVisible(R.id.mMemberPositionTV, false)
            mMemberBean.group?.let {
                helper.setText(R.id.mContactNameTV, mMemberBean.group!!.group_name)
            }
        }
    }
}
