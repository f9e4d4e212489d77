/*
 * Shows a team's managers and lets the user remove several at once. The team id from the intent
 * goes to the presenter, and updateTeamMember fills the vertical list with the managers. Tapping a
 * row toggles its selection and keeps the horizontal strip of chosen members in step. The remove
 * button asks for confirmation and then sends every member in the strip to the presenter.
 * removeMemberSuc closes the screen.
 */
package com.belnevo.lm.ui.team_.team

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.TeamMemberContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean
import com.belnevo.lm.present.TeamMemberPresenter
import com.belnevo.lm.ui.mine.apply.GroupActiveDialog

import kotlinx.android.synthetic.main.activity_delete_team_manager_member.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * @Description  移除施工队管理人员
 */

class RemoveTeamManagerMemberActivity : BaseAbstractMVPCompatActivity<TeamMemberPresenter>(), TeamMemberContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_delete_team_manager_member
    }

    private val mSelectTeamMemberAdapter = SelectTeamMemberAdapter(R.layout.item_select_team_member, null, true)
    val mHasSelectMemberAdapter = HasSelectTeamMemberAdapter(null)


    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // When the id is null or empty, no members are loaded, so nothing can be selected or
        // removed.
        val mTeamID = intent.getStringExtra("team_id")

        mMemberRV.layoutManager = LinearLayoutManager(this)
        mMemberRV.setHasFixedSize(true)
        mSelectTeamMemberAdapter.bindToRecyclerView(mMemberRV)

        mSelectRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mSelectRV.setHasFixedSize(true)
        mHasSelectMemberAdapter.bindToRecyclerView(mSelectRV)
        // Each tap flips isSelect and redraws the row. A newly selected member is inserted at
        // index 0 of the strip, so the latest choice comes first. A deselected member is found in
        // the strip by member_id, and only the first match is removed.
        mSelectTeamMemberAdapter.setOnItemClickListener { adapter, view, position ->
            mSelectTeamMemberAdapter.data[position].isSelect = !mSelectTeamMemberAdapter.data[position].isSelect

            mSelectTeamMemberAdapter.setData(position, mSelectTeamMemberAdapter.data[position])



            if (mSelectTeamMemberAdapter.data[position].isSelect) {
                mHasSelectMemberAdapter.addData(0, mSelectTeamMemberAdapter.data[position])
            }else{
                for ( i in mHasSelectMemberAdapter.data.indices){
                    if(mSelectTeamMemberAdapter.data[position].member_id == mHasSelectMemberAdapter.data[i].member_id){
                        mHasSelectMemberAdapter.remove(i)
                        break
                    }
                }
            }


            // The strip is shown only while it holds at least one member.
            mSelectRV.visibility = if (mHasSelectMemberAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        if(!mTeamID.isNullOrEmpty()) {
            mPresenter.getTeamMember(mTeamID)
        }

        mRemoveTV.onClick {
            // With nothing selected, the tap is ignored and no dialog opens.
            if(mHasSelectMemberAdapter.data.isNullOrEmpty()){
                return@onClick
            }

            val mConfirmCancelDialog = GroupActiveDialog("确认将选中管理人员从施工队移除？", object : GroupActiveDialog.DialogCallBack {
                override fun confirm() {
                    // The whole strip list is sent, meaning every currently selected manager.
                    mPresenter.removeTeamMember(mTeamID, mHasSelectMemberAdapter.data)
                }
            })
            mConfirmCancelDialog.show(supportFragmentManager, "ConfirmCancelDialog")

        }

    }



    override fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean) {
        // Only the manager field is shown; it is copied into a new list before replacing the
        // adapter data.
        val list = ArrayList<MemberBean>()
        list.addAll(mTeamMemberRootBean.manager)
        mSelectTeamMemberAdapter.replaceData(list)
    }

    override fun inviteJoinTeamSuc() {
    }

    override fun removeMemberFail() {
    }

    /**
     * On success the user is told and taken back to the previous screen.
     */
    override fun removeMemberSuc() {
        showToast("已移除")
        onBackPressedSupport()
    }

    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {
    }

    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {
    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
    }
}
