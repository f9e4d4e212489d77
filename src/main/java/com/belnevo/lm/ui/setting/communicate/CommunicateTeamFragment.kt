/*
 * Shows a paged list of teams from the presenter, with pull-to-refresh and load-more. Each trigger
 * sets mPage and isRefresh before it calls getRecruitGroupList. The presenter replies through
 * showCommentedTeam, which reads isRefresh to either replace the list or append to it. Tapping a
 * row opens the team's detail screen or shows a message, depending on is_del.
 */
package com.belnevo.lm.ui.setting.communicate

import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommentedGroupContract
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.data.model.team.CollectTeamBean
import com.belnevo.lm.present.CommentedGroupListPresenter
import com.belnevo.lm.ui.collection.adapter.CollectTeamAdapter
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.internals.AnkoInternals

class CommunicateTeamFragment : BaseAbstractMVPCompatFragment<CommentedGroupListPresenter>(), CommentedGroupContract.View {

    companion object
    {
        fun newInstance(): CommunicateTeamFragment
        {
            return CommunicateTeamFragment()
        }
    }

    /**
     * Starts empty; rows arrive through showCommentedTeam.
     */
    private val mCollectTeamAdapter = CollectTeamAdapter(null)

    /**
     * True means the next result replaces the list (page 1), and false means it is appended.
     */
    private var isRefresh = true

    /**
     * Starts at 1 and rises by one for each load-more.
     */
    private var mPage: Int = 1

    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout

    override fun initEventAndData() {

        isInnerFragment = true

        isRefresh = true

        val layoutManager = LinearLayoutManager(_mActivity)
        mRootRv.layoutManager = layoutManager

        mCollectTeamAdapter.bindToRecyclerView(mRootRv)

        mCollectTeamAdapter.setOnItemClickListener { _, _, position ->

            // Dissolved teams are not opened
            if (mCollectTeamAdapter.data[position].team.is_del == 0) {
                AnkoInternals.internalStartActivity(requireActivity(), WorkTeamDetailActivity::class.java,
                    arrayOf("team_id" to mCollectTeamAdapter.data[position].team.team_id))
            } else {
                showToast("\u8be5\u65bd\u5de5\u961f\u5df2\u89e3\u6563")
            }

        }

        // The first page is requested only when a presenter is present.
        if (mPresenter != null) {

            mPage = 1
            getRecruitGroupList()
        }

        setRefresh()

    }


    private fun setRefresh() {

        mSmartRefreshLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout)
            {
                mPage = 1
                isRefresh = true
                getRecruitGroupList()
                // Ends the animation after 500 ms whether or not the response has arrived.
                refreshLayout.finishRefresh(500)
            }

        })

        mSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                isRefresh = false
                // For example, after page 1 the first load-more requests page 2, and its rows are
                // appended.
                mPage++
                getRecruitGroupList()
                refreshLayout.finishLoadMore(500)

            }

        })
    }


    private fun getRecruitGroupList() {
        // The fixed "5" is sent with every page request.
        mPresenter.getCommentedTeamList("5", mPage)
    }

    override fun showCommentedGroup(postList: List<CollectGroupBean>) {
    }

    override fun showCommentedTeam(teamList: List<CollectTeamBean>) {
        if (isRefresh) {
            mCollectTeamAdapter.replaceData(teamList)
        } else {
            // An empty load-more result leaves the list untouched, while an empty refresh result
            // clears it.
            if (teamList.isNotEmpty()) {
                mCollectTeamAdapter.addData(teamList)
            }
        }
    }

}
