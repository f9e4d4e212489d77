/*
 * Fills a row in the list of teams a worker has joined. The row's team_type string decides which
 * nested object supplies the data. "1" uses group and shows the group label and group_name. "2"
 * uses team and shows the work-team label and team_name. Both cases write the member count and the
 * avatar into the same views. Any other type value sets nothing, so the row keeps whatever its
 * views already held.
 */
package com.belnevo.lm.ui.find

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.ui.firstpage.TeamItemBean
import com.belnevo.lm.util.imageutils.GlideUtils

/**
 * 加入的群
 */
class WorkerDetailTeamAdapter(data: List<TeamItemBean>?) : BaseQuickAdapter<TeamItemBean, BaseViewHolder>(R.layout.worker_detail_team_item, data) {

    override fun convert(helper: BaseViewHolder, mTeamItemBean: TeamItemBean) {
        // team_type is compared as a string, so a value like "01" matches neither branch.
        when (mTeamItemBean.team_type) {
            "1" -> {
                helper.setText(R.id.mTeamTypeTV, mContext.getString(R.string.group))
                val mWorkItemBean = mTeamItemBean.group
                helper.setText(R.id.mTeamNameTV, mWorkItemBean.group_name)
                // The count is shown with the "人" suffix, for example 12 becomes "12人".
                helper.setText(R.id.mTeamNameNumTV, mWorkItemBean.people_num.toString() + "人")

                // A null or empty avatar shows the bundled default icon. Any other value goes to
                // GlideUtils.loadImage.
                if (mWorkItemBean.avatar == null || mWorkItemBean.avatar.isEmpty()) {
                    Glide.with(mContext)
                            .load(R.drawable.default_male_icon)
                            .into(helper.getView<ImageView>(R.id.mMemberIV))
                } else {
                    GlideUtils.loadImage(mContext, mWorkItemBean.avatar, helper.getView<ImageView>(R.id.mMemberIV))
                }
            }
            "2" -> {
                helper.setText(R.id.mTeamTypeTV, mContext.getString(R.string.work_team))
                val mWorkItemBean = mTeamItemBean.team
                helper.setText(R.id.mTeamNameTV, mWorkItemBean.team_name)
                helper.setText(R.id.mTeamNameNumTV, mWorkItemBean.people_num.toString() + "人")
                // This is the same avatar fallback as in the group branch, applied to the team
                // object's avatar.
                if (mWorkItemBean.avatar == null || mWorkItemBean.avatar.isEmpty()) {
                    Glide.with(mContext)
                            .load(R.drawable.default_male_icon)
                            .into(helper.getView<ImageView>(R.id.mMemberIV))
                } else {
                    GlideUtils.loadImage(mContext, mWorkItemBean.avatar, helper.getView<ImageView>(R.id.mMemberIV))
                }
            }
        }
    }

}
