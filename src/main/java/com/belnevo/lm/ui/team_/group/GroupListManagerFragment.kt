/*
 * Shows the logged-in user's groups in a pull-to-refresh list split into two tabs, groups the user
 * created and groups the user joined. Becoming visible starts an auto refresh, whose listener asks
 * the presenter for the group list. Results arrive through updateGroupList, which copies each
 * group's name and avatar into the RongIM group cache and sorts it into the created or joined list
 * by owner id. refreshList then shows the selected tab's list, or the empty view. Row and child
 * clicks open member, group or team screens keyed by the tapped item's ids.
 */
package com.belnevo.lm.ui.team_.group

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.GroupListManagerContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.present.GroupListManagerPresenter
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity

import io.rong.imkit.RongIM
import io.rong.imlib.model.Group

import kotlinx.android.synthetic.main.fragmen_group_list_manager.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class GroupListManagerFragment : BaseAbstractMVPCompatFragment<GroupListManagerPresenter>(), GroupListManagerContract.View {

    /**
     * Set in initEventAndData; refreshList and both click listeners rely on it being set first.
     */
    private lateinit var mGroupListManagerAdapter: GroupListManagerAdapter

    /**
     * Both lists are rebuilt on every updateGroupList, and the adapter is given one of them
     * according to the selected tab.
     */
    private val mJoinGroupList = ArrayList<GroupBean>()
    private val mCreateGroupList = ArrayList<GroupBean>()
    /**
     * Picks the list shown and also the screen opened by a plain row click; it starts true to
     * match the tab state set in initEventAndData.
     */
    private var mIsCreateSelected = true

    companion object {
        fun newInstance() = GroupListManagerFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragmen_group_list_manager
    }

    override fun initEventAndData() {

        // Starts with no data and gets the login user id; rows appear only after refreshList calls
        // replaceData.
        mGroupListManagerAdapter = GroupListManagerAdapter(null, mPresenter.getLoginUserID())
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mGroupListManagerAdapter.bindToRecyclerView(mRootRv)

        setRefresh()

        mGroupListManagerAdapter.setOnItemClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mAddMemberIV -> {
                    requireActivity().startActivity<AddGroupMemberActivity>("group_id" to mGroupListManagerAdapter.data[position].group_id.toString())
                }
                R.id.mRemoveMemberIV -> {
                    requireActivity().startActivity<RemoveGroupMemberActivity>("group_id" to mGroupListManagerAdapter.data[position].group_id.toString())
                }
                else -> {
                    // The created tab passes group_id as a String, while the joined tab passes the
                    // raw group_id value.
                    if (mIsCreateSelected) {
                        requireActivity().startActivity<GroupInfoActivity>("group_id" to (mGroupListManagerAdapter.data[position]).group_id.toString())
                    } else {
                        requireActivity().startActivity<WorkerGroupDetailActivity>("group_id" to mGroupListManagerAdapter.data[position].group_id)
                    }
                }
            }
        }

        mGroupListManagerAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mGroupMoreStatusTV -> {
                    requireActivity().startActivity<AddGroupMemberActivity>("group_id" to mGroupListManagerAdapter.data[position].group_id.toString())
                }
                R.id.mTeamGroup -> {
                    requireActivity().startActivity<WorkTeamDetailActivity>("team_id" to mGroupListManagerAdapter.data[position].team.team_id)
                }
                else -> {
                }
            }
        }

        // The initial tab selection matches mIsCreateSelected starting as true.
        mCreatedTab.isSelected = true
        mJoinTab.isSelected = false
        mCreatedTab.onClick {
            mCreatedTab.isSelected = true
            mJoinTab.isSelected = false
            mIsCreateSelected = true
            // Switching tabs only swaps the cached lists and makes no new request.
            refreshList()
        }
        mJoinTab.onClick {
            mJoinTab.isSelected = true
            mCreatedTab.isSelected = false
            mIsCreateSelected = false
            refreshList()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on each return to this fragment, so the list is fetched again through the onRefresh
        // listener set in setRefresh.
        mSmartRefreshLayout.autoRefresh()
    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getManagerGroupList()
            }
        })
    }

    private fun getManagerGroupList() {
        mPresenter.getManagerGroupList()
    }

    private fun refreshList() {
        if (mIsCreateSelected) {
            mGroupListManagerAdapter.replaceData(mCreateGroupList)
        } else {
            mGroupListManagerAdapter.replaceData(mJoinGroupList)
        }
        // An empty tab hides the refresh layout and shows mEmptyView instead.
        if (mGroupListManagerAdapter.data.isNullOrEmpty()) {
            mSmartRefreshLayout.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
        } else {
            mSmartRefreshLayout.visibility = View.VISIBLE
            mEmptyView.visibility = View.GONE
        }
    }

    override fun updateGroupList(groupList: List<GroupBean>) {

        // Cleared first so repeated refreshes do not duplicate entries.
        mJoinGroupList.clear()
        mCreateGroupList.clear()

        if (groupList.isNotEmpty()) {

            var group: Group

            for (index in 0 until groupList.size) {

                group = Group(groupList[index].group_id.toString(), groupList[index].group_name, Uri.parse(""))
                // The avatar replaces the default portrait only when it is non-null and non-empty.
                if (!groupList[index].avatar.isNullOrEmpty()) {
                    group.portraitUri = Uri.parse(groupList[index].avatar)
                }

                // Updates RongIM's group info cache with this group's id, name and portrait.
                RongIM.getInstance().refreshGroupInfoCache(group)

                // For example, with login id 7, a group whose user_id is 7 goes to the created
                // list and one whose user_id is 9 goes to the joined list; the else-if is the
                // exact inverse, so each group lands in just one list.
                if (groupList[index].user_id == mPresenter.getLoginUserID()) {
                    mCreateGroupList.add(groupList[index])
                } else if (groupList[index].user_id != mPresenter.getLoginUserID()) {
                    mJoinGroupList.add(groupList[index])
                }
            }

        }

        // The view is rebuilt before the refresh animation is stopped, and both steps also run
        // when the response is empty.
        refreshList()
        mSmartRefreshLayout.finishRefresh()
    }
}
