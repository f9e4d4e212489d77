/*
 * Lists team entries, each with a name and a visibility toggle button. team_type picks where the
 * name comes from: "1" reads group_name from group, and "2" reads team_name from team. In both
 * cases, an is_hide of 0 sets the activated state on the name and on the button, and any other
 * value clears it. Clicks on the button are passed to the adapter's child-click listener, and the
 * last row hides its separator view.
 */
package com.belnevo.lm.ui.mine.namecard

import android.widget.ImageButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.ui.firstpage.TeamItemBean

class UpdateTeamVisibleAdapter(data: List<TeamItemBean>?) : BaseQuickAdapter<TeamItemBean, BaseViewHolder>(R.layout.update_team_visible, data) {
    override fun convert(helper: BaseViewHolder, mTeamItemBean: TeamItemBean) {
        // Only the final data position hides mItemDecoration. Every other row shows it again, so
        // recycled views stay correct.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
        mTeamItemBean.run {
            // For any other team_type, the name text and both activated states stay as the
            // recycled view left them.
            when (mTeamItemBean.team_type) {
                //班组
                "1" -> {
                    mTeamItemBean.group.run {
                        helper.setText(R.id.mTeamNameTV, this.group_name)
                        if (this.is_hide == 0) {  //可见
                            helper.getView<TextView>(R.id.mTeamNameTV).isActivated = true
                            helper.getView<ImageButton>(R.id.mTeamVisibleIB).isActivated = true
                        } else { //不可见
                            helper.getView<TextView>(R.id.mTeamNameTV).isActivated = false
                            helper.getView<ImageButton>(R.id.mTeamVisibleIB).isActivated = false
                        }
                    }
                }
                //班组
                "2" -> {
                    mTeamItemBean.team.run {
                        helper.setText(R.id.mTeamNameTV, this.team_name)
                        if (this.is_hide == 0) {  //可见
                            helper.getView<TextView>(R.id.mTeamNameTV).isActivated = true
                            helper.getView<ImageButton>(R.id.mTeamVisibleIB).isActivated = true
                        } else { //不可见
                            helper.getView<TextView>(R.id.mTeamNameTV).isActivated = false
                            helper.getView<ImageButton>(R.id.mTeamVisibleIB).isActivated = false
                        }
                    }
                }
            }
        }
        helper.addOnClickListener(R.id.mTeamVisibleIB)


    }
}
