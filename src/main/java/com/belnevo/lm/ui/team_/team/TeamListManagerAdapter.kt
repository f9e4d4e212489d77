/*
 * Binds each team row: its name, member count, experience label, joined project types, region and
 * a nested 7-column grid of member cells. Which cells the grid holds, and whether the status view
 * shows, depend on whether mLoginUserID equals the item's user_id. A fresh member adapter is built
 * on every bind. Its child clicks go to setOnItemClick with the outer row position, and the outer
 * adapter registers clicks on mGroupMoreStatusTV.
 */
package com.belnevo.lm.ui.team_.team

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.group.MyTeamItemBean
import com.belnevo.lm.util.AppDataHelper

/**
 * @ Describe：我的施工队列表
 */
class TeamListManagerAdapter(data: List<MyTeamItemBean>?, private val mLoginUserID: Int) : BaseQuickAdapter<MyTeamItemBean, BaseViewHolder>(R.layout.my_team_list_item, data) {


    override fun convert(helper: BaseViewHolder, teamBean: MyTeamItemBean) {
        teamBean?.run {
            helper?.setText(R.id.mTeamNameTv, team_name)
            // The status view appears only when the logged-in user owns the team and its status is
            // 0.
            if (mLoginUserID == user_id && teamBean.status == 0) {
                helper.setVisible(R.id.mGroupMoreStatusTV, true)
            } else {
                helper.setGone(R.id.mGroupMoreStatusTV, false)
            }
            if (status == 0) {
                helper.setVisible(R.id.mIsCreateTV, true)
                helper.setVisible(R.id.line, true)
            } else {
                helper.setGone(R.id.mIsCreateTV, false)
                helper.setGone(R.id.line, false)
            }


            helper.setText(R.id.mTeamNumTV, "$people_num" + "人")
            // Values 1 to 4 map to list index value minus 1 (3 gives index 2); any other value, 0
            // included, falls back to entry 0.
            if (1 > construction_experience  || 4  < construction_experience){
                helper.getView<TextView>(R.id.mTeamExpTV).text = AppDataHelper.workExperienceList()[0]
            }else{
                helper.getView<TextView>(R.id.mTeamExpTV).text = AppDataHelper.workExperienceList()[teamBean.construction_experience-1]
            }

            var project_type_text2 = ""
            project_type_text?.run {
                // If the list is null or empty, mTeamProjectTV is not set, so the view keeps
                // whatever text it already had.
                if (project_type_text.isNotEmpty()) {
                    for (items in project_type_text) {
                        project_type_text2 = "$project_type_text2$items | "
                    }
                    // Cuts the last two characters: ["A","B"] builds "A | B | ", which becomes "A
                    // | B " with a trailing space.
                    project_type_text2 = project_type_text2.substring(0, project_type_text2.length - 2)
                    helper?.setText(R.id.mTeamProjectTV, project_type_text2)
                }
            }



            teamBean.pca_text?.run {
                if (teamBean.pca_text.isNotEmpty()) {
                    helper?.setText(R.id.mProvinceCityTV, teamBean.pca_text)
                }
            }


            // A new nested adapter is created on each bind, replacing the one the recycled view
            // held.
            var updateTeamMemberListAdapter = UpdateTeamMemberListAdapter(null)
            helper?.getView<RecyclerView>(R.id.mMemberView)?.setHasFixedSize(true)
            helper?.getView<RecyclerView>(R.id.mMemberView)?.layoutManager = GridLayoutManager(mContext, 7)
            helper?.getView<RecyclerView>(R.id.mMemberView)?.adapter = updateTeamMemberListAdapter

            // The position passed on is the outer team row, not the tapped member cell.
            updateTeamMemberListAdapter?.setOnItemChildClickListener { adapter, view, position -> setOnItemClick(view, helper!!.adapterPosition) }

            val dataItem = arrayListOf<MemberBean>()
            // For the owner, at most 5 real members are kept, so 5 plus the two MemberBean cells
            // fill all 7 columns. With 8 members this gives 5 + 2 = 7 cells. With no members, only
            // MemberBean(1) is added.
            if (mLoginUserID == user_id) {
                if (member.size > 5) {
                    dataItem.addAll(member.subList(0, 5))
                    dataItem.add(MemberBean(1))
                    dataItem.add(MemberBean(2))
                } else {

                    dataItem.addAll(member)
                    if (member.size==0){
                        dataItem.add(MemberBean(1))
                    }else{
                        dataItem.add(MemberBean(1))
                        dataItem.add(MemberBean(2))
                    }
                }
            } else {
                // For other users, members are capped at 7, one grid row.
                if (member.size > 7) {
                    dataItem.addAll(member.subList(0, 7))
                } else {
                    dataItem.addAll(member)
                }
            }
            updateTeamMemberListAdapter.replaceData(dataItem)
            // Outer clicks on this view reach the listener set on this adapter.
            helper?.addOnClickListener(R.id.mGroupMoreStatusTV)
        }
    }

}
