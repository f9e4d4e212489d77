/*
 * Fills one list row for a WorkTeamBean: the team name, head count, a fixed manager badge, the
 * experience text, the project fields joined with " | ", the owner's name and avatar, and an area
 * that falls back to the owner's location.
 */
package com.belnevo.lm.ui.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.imageutils.GlideUtils

fun bindTeam(helper: BaseViewHolder, mContext: Context, mTeamBean: WorkTeamBean) {
    helper.setText(R.id.workReleaseTV, mTeamBean.team_name)
    //总人数
    helper.setText(R.id.PeopleOptionTV, "${mTeamBean.people_num}人")
    //领导人
    helper.setText(R.id.LeaderPositionTV, mContext.getString(R.string.work_manager))
    helper.setBackgroundRes(R.id.LeaderPositionTV, R.drawable.bg_btn_gradient_postion_work_company)
    // The codes 1 to 4 map to list indices 0 to 3. Any other value leaves the text as it was.
    if (mTeamBean.construction_experience in 1..4)
        helper.getView<TextView>(R.id.mTeamExpTV).text =
            AppDataHelper.workExperienceList()[mTeamBean.construction_experience - 1]
    //领域
    if (mTeamBean.project_type_text != null && mTeamBean.project_type_text.isNotEmpty()) {
        // Each entry gets " | " appended, then the last two characters are cut. For example,
        // ["A","B"] becomes "A | B | ", which is trimmed to "A | B " and keeps a trailing space.
        var s = ""
        mTeamBean.project_type_text.forEach {
            s = s + it + " | "
        }
        helper.setText(
            R.id.mTeamProjectTV, s.substring(0, s.length - 2)
        )
    }

    helper.setText(R.id.tex_user, mTeamBean.user.nick_name)
    if (mTeamBean.user.user_icon.isNullOrEmpty().not()) {
        GlideUtils.loadImage(mContext, mTeamBean.user.user_icon, helper.getView(R.id.mUserIconIV))
    }
    // pca_text wins when it is non-empty. Otherwise the user's location is used, and if that is
    // empty too, areaTV is not changed.
    if (mTeamBean.pca_text.isNullOrEmpty()) {
        if (mTeamBean.user.location.isNullOrEmpty().not()) {
            helper.setText(R.id.areaTV, mTeamBean.user.location)
        }
    } else {
        helper.setText(R.id.areaTV, mTeamBean.pca_text)
    }
}
