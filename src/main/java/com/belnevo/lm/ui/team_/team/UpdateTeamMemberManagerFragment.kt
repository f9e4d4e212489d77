/*
 * Shows a team's managers in a list. Only when the logged-in user is the team leader does it show
 * the add and remove manager actions and let a tap open a member's profile. newInstance puts the
 * team id in the fragment arguments. Each time the fragment becomes visible it asks the presenter
 * for the team's members, and the presenter's updateTeamMember callback fills the adapter and sets
 * what the user may do.
 */
package com.belnevo.lm.ui.team_.team

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.TeamMemberContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean
import com.belnevo.lm.present.TeamMemberPresenter
import com.belnevo.lm.ui.user.UserInfoActivity
import kotlinx.android.synthetic.main.fragment_update_team_member_manager.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class UpdateTeamMemberManagerFragment : BaseAbstractMVPCompatFragment<TeamMemberPresenter>(), TeamMemberContract.View {
    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {
    }

    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {
    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
    }

    override fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean) {
        // The managers are copied into a new list, so replaceData gets a separate list rather than
        // the bean's own manager list.
        val addMemberData: MutableList<MemberBean> = arrayListOf()
        addMemberData.addAll(mTeamMemberRootBean.manager)
        mSelectTeamMemberAdapter.replaceData(addMemberData)
        mSelectTeamMemberAdapter.setOnItemClickListener { adapter, view, position ->
            if (mTeamMemberRootBean.leader[0].user_id == mPresenter.loginUserID) {
                startActivity<UserInfoActivity>("user_id" to mSelectTeamMemberAdapter.data[position].user_id)
            }
        }
        // Only the team leader sees the add/remove manager actions
        if (mTeamMemberRootBean.leader[0].user_id == mPresenter.loginUserID) {
            mAddMemberTV.visibility = View.VISIBLE
            mRemoveMemberTV.visibility = View.VISIBLE
        } else {
            mAddMemberTV.visibility = View.GONE
            mRemoveMemberTV.visibility = View.GONE
        }
    }

    companion object {
        /**
         * A null team_id is stored as is, and onSupportVisible then never loads members.
         */
        fun newInstance(team_id: String?): UpdateTeamMemberManagerFragment {
            val fragment = UpdateTeamMemberManagerFragment()
            val bundle = Bundle()
            bundle.putString("team_id", team_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inviteJoinTeamSuc() {
    }

    override fun removeMemberSuc() {
    }

    override fun removeMemberFail() {
    }

    private val mSelectTeamMemberAdapter: SelectTeamMemberAdapter =
        SelectTeamMemberAdapter(R.layout.item_select_team_member, null, false)
    /**
     * Read once on first use, after the arguments are attached.
     */
    private val mTeamID: String? by lazy {
        arguments?.getString("team_id")
    }

    override fun getLayoutId(): Int = R.layout.fragment_update_team_member_manager

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every visibility change, so members are requested again each time the fragment
        // is shown.
        if (!mTeamID.isNullOrEmpty()) {
            mPresenter.getTeamMember(mTeamID!!)
        }
    }

    override fun initEventAndData() {
        mMemberRV.layoutManager = LinearLayoutManager(_mActivity)
        mMemberRV.setHasFixedSize(true)
        // Attaches the adapter to the RecyclerView, so later replaceData calls update the list on
        // screen.
        mSelectTeamMemberAdapter.bindToRecyclerView(mMemberRV)

        mAddMemberTV.onClick {
            // Passes the same team id, which may be null, to the add screen.
            startActivity<AddTeamMemberManagerActivity>("team_id" to mTeamID)
        }

        mRemoveMemberTV.onClick {
            startActivity<RemoveTeamManagerMemberActivity>("team_id" to mTeamID)
        }
    }
}
