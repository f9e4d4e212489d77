/*
 * Binds each group row in a list: its name, status text, work-type tags in a wrapping flex list,
 * location, a seven-column member preview and an optional team block. BaseQuickAdapter calls
 * convert once per bind. Each call builds fresh child adapters for the tag and member lists.
 * Clicks and taps inside those nested lists are routed back to this adapter's own item click
 * through setOnItemClick, using the row's adapterPosition. The two touch listeners share one pair
 * of start coordinates, captured as locals of that bind.
 */
package com.belnevo.lm.ui.team_.group

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.ui.publish.JobListAdapter
import com.belnevo.lm.util.imageutils.GlideUtils

class GroupListManagerAdapter(data: List<GroupBean>?, loginUserID: Int) : BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.my_group_list_item, data) {
    /**
     * The ID of the logged-in user, compared with each group's user_id to decide which owner-only
     * controls appear.
     */
    private val mLoginUserID = loginUserID

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, groupBean: GroupBean) {
        helper.setText(R.id.mGroupNameTv, groupBean.group_name)
        // The more-status view shows only when the logged-in user owns the group and status is 0;
        // in every other case setGone with false removes it from layout.
        if (mLoginUserID == groupBean.user_id &&groupBean.status==0){
            helper.setVisible(R.id.mGroupMoreStatusTV,true)
        }else{
            helper.setGone(R.id.mGroupMoreStatusTV,false)
        }


        // Status 0 gets the grey in-progress label; any other status shows people_num with a
        // suffix, so 12 becomes "12人".
        if (groupBean.status == 0) {
            helper.setText(R.id.mGroupStatusTV, "创建中…")
            helper.setTextColor(R.id.mGroupStatusTV, Color.parseColor("#888880"))
        } else {
            helper.setText(R.id.mGroupStatusTV, groupBean.people_num.toString() + "人")
            helper.setTextColor(R.id.mGroupStatusTV, Color.parseColor("#333333"))
        }


        // A new tag adapter is made on every bind, and its child-click listener is attached even
        // when the tag block is hidden.
        val mCategoryAdapter = JobListAdapter(null)
        // A new FlexboxLayoutManager is set on each bind, wrapping the tags into centred rows left
        // to right.
        if (groupBean.work_type_text != null && groupBean.work_type_text.isNotEmpty()) {
            helper.setVisible(R.id.mWorkTypeGroup, true)
            val mRecyclerView = helper.getView<RecyclerView>(R.id.mCategoryRecyclerView)
            val layoutManager = FlexboxLayoutManager(mRecyclerView.context)
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.alignItems = AlignItems.CENTER
            layoutManager.flexDirection = FlexDirection.ROW
            mRecyclerView.layoutManager = layoutManager
            mRecyclerView.adapter = mCategoryAdapter
            mCategoryAdapter.replaceData(groupBean.work_type_text)
        }else{
            // setVisible with false makes the tag block INVISIBLE rather than gone, so it keeps
            // its space in the row.
            helper.setVisible(R.id.mWorkTypeGroup,false)
        }
        // A child click in a tag is reported as a click on this whole row, using the position read
        // at click time, not at bind time.
        mCategoryAdapter.setOnItemChildClickListener { _, view, _ ->
            setOnItemClick(view, helper.adapterPosition)

        }

        //地址
        if (groupBean.pca_text==null||groupBean.pca_text.isEmpty()){
            // When pca_text is null or empty, the location falls back to the owner user's
            // location; if user is also null, the view is gone.
            if (groupBean.user!=null){
                helper.setVisible(R.id.mGrouopLocationTv, true)
                helper.setText(R.id.mGrouopLocationTv,groupBean.user.location)
            }else{
                helper.setGone(R.id.mGrouopLocationTv,false)
            }
        }else{
            helper.setVisible(R.id.mGrouopLocationTv, true)
            helper.setText(R.id.mGrouopLocationTv, groupBean.pca_text)

        }

        //成员列表
        val mMemberAdapter = GroupMemberListAdapter(null)
        helper.getView<RecyclerView>(R.id.mMemberView).setHasFixedSize(true)
        // Seven columns match the preview built below, which always has at most seven cells.
        helper.getView<RecyclerView>(R.id.mMemberView).layoutManager = GridLayoutManager(mContext, 7)
        helper.getView<RecyclerView>(R.id.mMemberView).adapter = mMemberAdapter
        mMemberAdapter.setOnItemChildClickListener { _, view, _ ->
            setOnItemClick(view, helper.adapterPosition)
        }
        val newMemList = ArrayList<MemberBean>()

        // An owner sees up to 5 members plus MemberBean(1) and MemberBean(2); anyone else sees up
        // to 6 plus MemberBean(1). For example, an owner with 8 members gets 5 + 2 = 7 cells.
        if (mLoginUserID == groupBean.user_id) {
            if (groupBean.member.size > 5) {
                newMemList.addAll(groupBean.member.subList(0, 5))
            } else {
                newMemList.addAll(groupBean.member)
            }
            newMemList.add(MemberBean(1))
            newMemList.add(MemberBean(2))

        } else {
            if (groupBean.member.size > 6) {
                newMemList.addAll(groupBean.member.subList(0, 6))
            } else {
                newMemList.addAll(groupBean.member)
            }
            newMemList.add(MemberBean(1))

        }

        mMemberAdapter.replaceData(newMemList)
        //协作网状态
        if (groupBean.team == null) {
            // With no team, the team block is gone; otherwise it shows the team name, and the
            // avatar is loaded through GlideUtils.
            helper.setGone(R.id.mTeamGroup, false)
        }else{
            helper.setVisible(R.id.mTeamGroup, true)
            helper.setText(R.id.mTeamNameTv, groupBean.team.team_name)
            GlideUtils.loadImage(mContext, groupBean.team.avatar, helper.getView(R.id.mTeamIcon))
        }

        // These ids report through the adapter's item-child click listener, not through
        // setOnItemClick.
        helper.addOnClickListener(R.id.mGroupMoreStatusTV)
        helper.addOnClickListener(R.id.mTeamGroup)
        // A touch released within 5px of where it started counts as a click on the whole item
        var scrollX = 0
        // Both touch listeners below write these shared start coordinates.
        var scrollY = 0
        helper.getView<RecyclerView>(R.id.mCategoryRecyclerView).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // KeyEvent.ACTION_DOWN and ACTION_UP have the same values as MotionEvent's down
                // and up actions, so these checks match touch presses and releases.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    scrollX = event.x.toInt()
                    scrollY = event.y.toInt()
                }
                if (event.action == KeyEvent.ACTION_UP) {
                    if (v.id != 0) {
                        // A press at (100,40) released at (103,42) counts as a row click, while a
                        // release at (110,40) does not. The method returns false either way, so
                        // the RecyclerView still gets the gesture and can scroll.
                        if (Math.abs(scrollX - event.x) > 5 || Math.abs(scrollY - event.y) > 5) {
                            return false
                        } else {
                            setOnItemClick(helper.getView(R.id.mCategoryRecyclerView), helper.adapterPosition)
                        }
                    }
                }
                return false
            }
        })
        // This is the same tap test for the member grid; a tap on empty grid space also opens the
        // row.
        helper.getView<RecyclerView>(R.id.mMemberView).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    scrollX = event.x.toInt()
                    scrollY = event.y.toInt()
                }
                if (event.action == KeyEvent.ACTION_UP) {
                    if (v.id != 0) {
                        if (Math.abs(scrollX - event.x) > 5 || Math.abs(scrollY - event.y) > 5) {
                            return false
                        } else {
                            setOnItemClick(helper.getView(R.id.mMemberView), helper.adapterPosition)
                        }
                    }
                }
                return false
            }
        })
    }

}
