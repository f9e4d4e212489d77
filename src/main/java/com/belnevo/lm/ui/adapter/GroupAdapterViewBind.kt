/*
 * Fills one group row held by a BaseViewHolder from a GroupBean: its name, member count, the fixed
 * leader label, the group's work-type tags, a location and the leader's icon and name. The tags go
 * through the passed-in JobListAdapter into a nested RecyclerView laid out as wrapping rows. Each
 * optional part is hidden or blanked when its data is missing, so a recycled row keeps nothing
 * from the group it showed before.
 */
package com.belnevo.lm.ui.adapter

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.ui.publish.JobListAdapter
import com.belnevo.lm.util.imageutils.GlideUtils

/**
 * 小组item绑定
 */
fun bindGroup(helper: BaseViewHolder, mContext: Context, mGroupBean: GroupBean,mJobListAdapter: JobListAdapter) {
    helper.setText(R.id.mGroupNameTv, mGroupBean.group_name)

    helper.setText(R.id.mGroupPeopleNumTv, mGroupBean.people_num.toString() + "人")

    helper.setText(R.id.LeaderPositionTV, mContext.getString(R.string.group_leader))

    helper.setBackgroundRes(R.id.LeaderPositionTV, R.drawable.bg_btn_gradient_postion_group)


    var work_type_text = mGroupBean.work_type_text
    if (work_type_text != null &&work_type_text.isNotEmpty()) {
        helper.setVisible(R.id.moreJobItemLayout, true)
        val mRecyclerView = helper.getView<RecyclerView>(R.id.moreJobItemRecycler)
        // A new FlexboxLayoutManager is installed on every bind. Tags flow along a horizontal main
        // axis, wrap onto further lines when the width runs out, and are centred on the cross
        // axis.
        val manager = FlexboxLayoutManager(mRecyclerView.context)
        //自动换行
        manager.flexWrap = FlexWrap.WRAP

        //子View居中对齐
        manager.alignItems = AlignItems.CENTER
        //主轴方向
        manager.flexDirection = FlexDirection.ROW
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = mJobListAdapter
        mJobListAdapter.replaceData(mGroupBean.work_type_text)

    } else {
        // With BaseViewHolder, setVisible false makes the tag block invisible, which still
        // reserves its space, whereas setGone removes it from the layout.
        helper.setVisible(R.id.moreJobItemLayout, false)
    }

    val pca_text = mGroupBean.pca_text
    val groupUserBean = mGroupBean.user

    // The location prefers the group's pca_text and falls back to the leader's location. It is
    // removed from the layout with setGone only when there is neither a text nor a leader.
    if (pca_text != null && pca_text.isNotEmpty()) {
        helper.setVisible(R.id.mGroupLocationTV, true)

        helper.setText(R.id.mGroupLocationTV, mGroupBean.pca_text)

    } else {
        if (groupUserBean != null) {
            helper.setVisible(R.id.mGroupLocationTV, true)

            helper.setText(R.id.mGroupLocationTV, groupUserBean.location)
        } else {
            helper.setGone(R.id.mGroupLocationTV, false)
        }
    }
    // The icon and leader name are filled when a leader is present, and cleared otherwise.
    if (groupUserBean != null) {
        val user_icon = groupUserBean.user_icon
        GlideUtils.loadImage(mContext, user_icon, helper.getView<ImageView>(R.id.mUserIconIV))
        helper.setText(R.id.GroupLeaderNameTV, groupUserBean.nick_name)
    } else {
        // Cleared explicitly because the row may be recycled from a group that had a leader, and
        // its old icon and name would otherwise stay.
        helper.getView<ImageView>(R.id.mUserIconIV).setImageDrawable(null)
        helper.setText(R.id.GroupLeaderNameTV, "")
    }
}
