/*
 * Shows a team's member groups in a list and, only when the logged-in user is the team's first
 * listed leader, shows the add and remove controls. Each time the fragment becomes visible it asks
 * the presenter for the team's members by the id from its arguments. The presenter answers through
 * updateTeamMember, which refills the adapter and sets the controls' visibility. Tapping a row
 * opens that group's detail screen, and the add and remove controls open their own screens with
 * the same team id.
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
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import kotlinx.android.synthetic.main.fragment_update_team_member_group.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

class UpdateTeamMemberGroupFragment: BaseAbstractMVPCompatFragment<TeamMemberPresenter>(), TeamMemberContract.View {

    /**
     * Read lazily from the arguments that newInstance sets; null when there are no arguments or no
     * "team_id" entry, and then nothing is loaded.
     */
    private val mTeamID by lazy {
        arguments?.getString("team_id")
    }

    private val mSelectTeamMemberAdapter = SelectTeamMemberAdapter(R.layout.item_select_team_member,null,false)

    companion object {
        fun newInstance(teamID:String?): UpdateTeamMemberGroupFragment {
            val fragment = UpdateTeamMemberGroupFragment()
            val bundle = Bundle()
            // The "team_id" key must match the one mTeamID reads back.
            bundle.putString("team_id",teamID)
            fragment.arguments  = bundle
            return fragment
        }
    }

    /**
     * Runs on every return to visibility, so the member list is requested again each time, for
     * example after the add or remove screen closes; a null or empty id skips the request.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mTeamID?.apply {
            if(this.isNotEmpty()){
                mPresenter.getTeamMember(this)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_update_team_member_group


    override fun initEventAndData() {
        mMemberRV.layoutManager = LinearLayoutManager(_mActivity)
        mMemberRV.setHasFixedSize(true)

        // The adapter is bound to the list before its click listener is set, so taps on rows reach
        // the handler below.
        mSelectTeamMemberAdapter.bindToRecyclerView(mMemberRV)
        mSelectTeamMemberAdapter.setOnItemClickListener { _, _, position ->
            val recruitManagerTypeListBean =
                mSelectTeamMemberAdapter.data[position]
            // Opens the detail screen for the tapped row's group, passed as "group_id".
            AnkoInternals.internalStartActivity(requireActivity(), WorkerGroupDetailActivity::class.java,
                arrayOf("group_id" to recruitManagerTypeListBean.group.group_id))
        }

        mAddMemberTV.onClick {
            AnkoInternals.internalStartActivity(requireActivity(), AddTeamMemberGroupActivity::class.java,
                arrayOf("team_id" to mTeamID))
        }

        mRemoveMemberTV.onClick {
            AnkoInternals.internalStartActivity(requireActivity(), RemoveTeamGroupMemberActivity::class.java,
                arrayOf("team_id" to mTeamID))
        }
    }

    /**
     * Copies the groups into a new list, so the adapter's data does not share the bean's list;
     * replaceData then swaps out all rows at once.
     */
    override fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean) {
        val list = ArrayList<MemberBean>()
        list.addAll(mTeamMemberRootBean.group)
        mSelectTeamMemberAdapter.replaceData(list)

        // Only the team leader may add or remove members
        if (mTeamMemberRootBean.leader[0].user_id == mPresenter.getLoginUserID()){
            // Leader match: both controls shown; any other user gets both hidden (GONE), so they
            // take no space.
            mAddMemberTV.visibility = View.VISIBLE
            mRemoveMemberTV.visibility = View.VISIBLE
        } else {
            mAddMemberTV.visibility = View.GONE
            mRemoveMemberTV.visibility = View.GONE
        }
    }

    /**
     * These contract callbacks are not used by this screen and do nothing.
     */
    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {

    }

    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {
    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
    }

    override fun inviteJoinTeamSuc() {
    }

    override fun removeMemberSuc() {
    }

    override fun removeMemberFail() {
    }





}
