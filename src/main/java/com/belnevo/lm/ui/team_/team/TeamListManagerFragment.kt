/*
 * Shows the logged-in user's teams in two tabs, created and joined, with pull-to-refresh. Each
 * pull or visibility refresh asks the presenter for the list, and the presenter hands it back
 * through updateTeamList. That method splits the teams by owner id into two cached lists, loads
 * each team's name and avatar into the RongIM group cache, tells the UpdateTeamList callback
 * whether any created team exists, then shows the selected tab. Switching tabs only swaps between
 * the cached lists and does not fetch again. What a row click opens depends on the selected tab.
 */
package com.belnevo.lm.ui.team_.team

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.TeamManagerContract
import com.belnevo.lm.data.model.group.MyTeamItemBean
import com.belnevo.lm.present.TeamManagerPresenter

import io.rong.imkit.RongIM
import io.rong.imlib.model.Group

import kotlinx.android.synthetic.main.fragmen_team_list_manager.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class TeamListManagerFragment(callBack: UpdateTeamList) : BaseAbstractMVPCompatFragment<TeamManagerPresenter>(), TeamManagerContract.View {

    companion object {
        fun newInstance(callBack: UpdateTeamList): TeamListManagerFragment {
            val fragment: TeamListManagerFragment = TeamListManagerFragment(callBack)
            fragment.arguments = Bundle()
            return fragment
        }

    }

    /**
     * Passes a do-nothing callback to the primary constructor, then replaces it so results go to
     * the parent fragment if it implements UpdateTeamList, otherwise to the activity, or nowhere
     * if neither does.
     */
    constructor() : this(object : UpdateTeamList {
        override fun onHasCreateTeam(isCreateTeam: Boolean) {}
    }) {
        mUpdateTeamList = object : UpdateTeamList {
            override fun onHasCreateTeam(isCreateTeam: Boolean) {
                (parentFragment as? UpdateTeamList ?: activity as? UpdateTeamList)?.onHasCreateTeam(isCreateTeam)
            }
        }
    }

    private lateinit var mTeamListManagerAdapter: TeamListManagerAdapter


    private var mJoinTeamList: ArrayList<MyTeamItemBean> = ArrayList()
    private var mCreateTeamList: ArrayList<MyTeamItemBean> = ArrayList()
    /**
     * True while the created tab is selected; it picks which cached list is shown and which screen
     * a row click opens.
     */
    private var mIsCreateSelected: Boolean = true
    /**
     * Field initializers run inside the primary constructor, before the secondary constructor's
     * body, so the no-argument constructor's replacement callback overrides this value.
     */
    private var mUpdateTeamList: UpdateTeamList = callBack
    override fun initEventAndData() {

        mTeamListManagerAdapter = TeamListManagerAdapter(null, mPresenter.getLoginUserID())
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mTeamListManagerAdapter.bindToRecyclerView(mRootRv)
        setRefresh()
        mTeamListManagerAdapter.setOnItemClickListener { adapter, view, i ->
            when (view.id) {
                // member add/remove buttons open the member editor, the row itself opens the team page
                R.id.mAddMemberTV, R.id.mRemoveMemberIV -> {
                    // The member editor gets team_id as a String, while the two team screens below
                    // get the raw team_id value.
                    requireActivity().startActivity<UpdateTeamMemberActivity>(Pair("team_id", mTeamListManagerAdapter.data[i].team_id.toString()))
                }
                else -> {
                    // Teams the user created open TeamInfoActivity; teams the user only joined
                    // open WorkTeamDetailActivity.
                    if (mIsCreateSelected) {
                        requireActivity().startActivity<TeamInfoActivity>(Pair("team_id", mTeamListManagerAdapter.data[i].team_id))
                    } else {
                        requireActivity().startActivity<WorkTeamDetailActivity>(Pair("team_id", mTeamListManagerAdapter.data[i].team_id))
                    }
                }
            }
        }

        // The starting tab state matches mIsCreateSelected's initial true.
        mCreatedTab.isSelected = true
        mJoinTab.isSelected = false
        mCreatedTab.onClick {
            mCreatedTab.isSelected = true
            mJoinTab.isSelected = false
            mIsCreateSelected = true
            refreshList()
        }

        mJoinTab.onClick {
            mJoinTab.isSelected = true
            mCreatedTab.isSelected = false
            mIsCreateSelected = false
            refreshList()
        }
    }


    /**
     * Every time the fragment becomes visible, including on return from a launched screen,
     * autoRefresh fires the listener from setRefresh and the list is fetched again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mSmartRefreshLayout.autoRefresh()
    }

    override fun getLayoutId(): Int = R.layout.fragmen_team_list_manager

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getManagerTeamList()
            }
        })
    }

    private fun getManagerTeamList() {
        mPresenter.getManagerTeamList()
    }

    /**
     * Shows the cached list for the current tab; when that list is empty the whole refresh layout
     * is hidden and the empty view is shown instead.
     */
    private fun refreshList() {
        when (mIsCreateSelected) {
            true -> mTeamListManagerAdapter.replaceData(mCreateTeamList)
            false -> mTeamListManagerAdapter.replaceData(mJoinTeamList)
        }
        if (mTeamListManagerAdapter.data.isNullOrEmpty()) {
            mSmartRefreshLayout.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
        } else {
            mSmartRefreshLayout.visibility = View.VISIBLE
            mEmptyView.visibility = View.GONE
        }
    }


    /**
     * Both caches are cleared first so each fetch fully replaces the old results. For example,
     * with login id 7 and teams owned by 7, 3 and 7, two teams go to created and one to joined.
     */
    override fun updateTeamList(teamList: List<MyTeamItemBean>) {
        mJoinTeamList.clear()
        mCreateTeamList.clear()
        if (!teamList.isNullOrEmpty())
            for (i in teamList.indices) {
                // The portrait starts as an empty Uri and is replaced only when the team has a
                // non-empty avatar.
                val group = Group(teamList[i].team_id.toString(), teamList[i].team_name, Uri.parse(""))
                if (!teamList[i].avatar.isNullOrEmpty()) {
                    group.portraitUri = Uri.parse(teamList[i].avatar)
                }
                RongIM.getInstance().refreshGroupInfoCache(group)

                if (teamList[i].user_id == mPresenter.getLoginUserID()) {
                    mCreateTeamList.add(teamList[i])
                } else if (teamList[i].user_id != mPresenter.getLoginUserID()) {
                    mJoinTeamList.add(teamList[i])
                }

            }
        // Reports true when at least one team is owned by the logged-in user.
        if (mCreateTeamList.isNullOrEmpty()) {
            mUpdateTeamList.onHasCreateTeam(false)
        } else {
            mUpdateTeamList.onHasCreateTeam(true)
        }
        refreshList()
        // Ends the refresh animation started by autoRefresh or by a pull.
        mSmartRefreshLayout.finishRefresh()
    }

    interface UpdateTeamList {
        fun onHasCreateTeam(isCreateTeam: Boolean)
    }

}
