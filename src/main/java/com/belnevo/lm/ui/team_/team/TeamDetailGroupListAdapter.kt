/*
 * Binds GroupBean items into team_member_item cells that show each group's avatar and name.
 */
package com.belnevo.lm.ui.team_.team

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.util.imageutils.GlideUtils

class TeamDetailGroupListAdapter(data: List<GroupBean>?) : BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.team_member_item, data) {
    override fun convert(helper: BaseViewHolder, member: GroupBean) {
        // Both views are made visible on every bind, so a reused cell never stays hidden.
        helper.setVisible(R.id.mMemberIV, true)
        helper.setVisible(R.id.mMemberNameTV, true)

        // A null or empty avatar falls back to the default_male_icon drawable, loaded through
        // Glide directly.
        if (member.avatar.isNullOrEmpty()) {
            Glide.with(mContext)
                    .load(R.drawable.default_male_icon)
                    .into(helper.getView<ImageView>(R.id.mMemberIV))
        } else {
            GlideUtils.loadImage(mContext,member.avatar,helper.getView(R.id.mMemberIV))
        }

        helper.setText(R.id.mMemberNameTV, member.group_name)
    }
}
