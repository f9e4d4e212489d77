/*
 * Lets the user pick members of a team and remove them in one request. The team id comes from the
 * "team_id" intent extra, and the presenter loads the members into the vertical list through
 * updateTeamMember. Tapping a row toggles it and mirrors the change into a horizontal strip. The
 * remove button sends that strip's data after a confirmation.
 */
package com.belnevo.lm.ui.team_.team

import androidx.core.view.isGone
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
import kotlinx.android.synthetic.main.activity_delete_team_group_member.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class RemoveTeamGroupMemberActivity : BaseAbstractMVPCompatActivity<TeamMemberPresenter>(), TeamMemberContract.View {

    /**
     * Holds every loaded member. Each item's isSelect flag shows whether it is also in the strip.
     */
    private val mSelectTeamMemberAdapter = SelectTeamMemberAdapter(R.layout.item_select_team_member, null, true)

    /**
     * The chosen members, newest first. Its data list is what gets submitted for removal.
     */
    val mHasSelectMemberAdapter = HasSelectTeamMemberAdapter(null)

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        val id = intent.getStringExtra("team_id")
        mMemberRV.layoutManager = LinearLayoutManager(this)
        mMemberRV.setHasFixedSize(true)
        mSelectTeamMemberAdapter.bindToRecyclerView(mMemberRV)
        mSelectRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mSelectRV.setHasFixedSize(true)
        mHasSelectMemberAdapter.bindToRecyclerView(mSelectRV)
        mSelectTeamMemberAdapter.setOnItemClickListener { _, _, position ->
            mSelectTeamMemberAdapter.data[position].isSelect = !mSelectTeamMemberAdapter.data[position].isSelect
            mSelectTeamMemberAdapter.setData(position, mSelectTeamMemberAdapter.data[position])
            if (mSelectTeamMemberAdapter.data[position].isSelect) {
                // New picks go to the front, so picking A and then B shows B, A.
                mHasSelectMemberAdapter.addData(0, mSelectTeamMemberAdapter.data[position])
            } else {
                // On deselect, the loop matches by member_id and drops the first hit. With B, A in
                // the strip, deselecting A removes index 1 and leaves B.
                for (i in mHasSelectMemberAdapter.data.indices) {
                    if (mSelectTeamMemberAdapter.data[position].member_id == mHasSelectMemberAdapter.data[i].member_id) {
                        mHasSelectMemberAdapter.remove(i)
                        break
                    }
                }
            }
            // Hide the selection bar when nothing is selected
            mSelectRV.isGone = mHasSelectMemberAdapter.data.isEmpty()
        }
        // With a null or empty id, nothing loads and the list stays empty.
        if (!id.isNullOrEmpty()) {
            mPresenter.getTeamMember(id)
        }
        mRemoveTV.onClick {
            // With nothing chosen, the tap is ignored.
            if (mHasSelectMemberAdapter.data.isNullOrEmpty()) {
                return@onClick
            }
            GroupActiveDialog(
                "确认将选中班组从施工队移除？",
                object : GroupActiveDialog.DialogCallBack {
                    override fun confirm() {
                        // Runs only after the user confirms, and passes the strip's own data list
                        // as the members to remove.
                        mPresenter.removeTeamMember(id, mHasSelectMemberAdapter.data)
                    }
                }
            ).show(supportFragmentManager, "ConfirmCancelDialog")
        }
    }

    override fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean) {
        val tempList = mutableListOf<MemberBean>()
        // The bean's group list is copied into a new list before it goes to the adapter.
        tempList.addAll(mTeamMemberRootBean.group)
        mSelectTeamMemberAdapter.replaceData(tempList)
    }

    override fun removeMemberSuc() {
        // On success, the user sees a toast and the screen closes.
        showToast("已移除")
        onBackPressedSupport()
    }

    override fun removeMemberFail() {
    }

    override fun inviteJoinTeamSuc() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_delete_team_group_member
    }

    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {

    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {

    }

    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {

    }
}
