/*
 * Shows the user's collected work groups in a pull-to-refresh list, loading them a page at a time
 * through the presenter. The refresh and load-more handlers set the page and the isRefresh flag
 * before asking for data. showCollectGroupList then reads that flag to either replace the list or
 * append to it. Tapping a group opens its detail screen unless the group is marked deleted.
 */
package com.belnevo.lm.ui.collection.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CollectGroupContract
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.data.model.team.CollectTeamBean
import com.belnevo.lm.present.CollectGroupPresenter
import com.belnevo.lm.ui.collection.adapter.CollectGroupAdapter
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.internals.AnkoInternals

class CollectGroupFragment : BaseAbstractMVPCompatFragment<CollectGroupPresenter>(), CollectGroupContract.View {
    /**
     * Tells showCollectGroupList whether the next result replaces the list (true) or is appended
     * (false), so it must be set before each request.
     */
    private var isRefresh: Boolean = true
    /**
     * One-based page number sent to the presenter; it is reset to 1 on refresh and incremented on
     * load more.
     */
    private var mPage: Int = 1
    private lateinit var mCollectGroupAdapter: CollectGroupAdapter

    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout

    override fun initEventAndData() {
        isInnerFragment = true
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mCollectGroupAdapter = CollectGroupAdapter(null)
        mCollectGroupAdapter.bindToRecyclerView(mRootRv)
        mCollectGroupAdapter.setOnItemClickListener { _, _, position ->
            val group = mCollectGroupAdapter.data[position].group
            // An is_del of 0 means the group is still active; any other value shows the disbanded
            // toast instead of opening the detail screen.
            if (group.is_del == 0) {
                AnkoInternals.internalStartActivity(requireActivity(), WorkerGroupDetailActivity::class.java,
                        arrayOf("group_id" to group.group_id))
            } else {
                showToast("该班组已解散")
            }
        }
        getRecruitGroupList()
        setRefresh()
    }


    companion object {
        fun newInstance() = CollectGroupFragment()
    }


    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            getRecruitGroupList()
            // The refresh animation ends after 500 ms without waiting for the data to arrive.
            it.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            mPage++
            getRecruitGroupList()
            it.finishLoadMore(500)
        }

    }

    // 获取班组列表
    private fun getRecruitGroupList() {
        mPresenter.getCollectGroupList(mPage)
    }

    override fun showCollectGroupList(groupList: List<CollectGroupBean>) {
        if (isRefresh) {
            mCollectGroupAdapter.replaceData(groupList)
        } else {
            // An empty page on load more leaves the current list unchanged.
            if (groupList.isNotEmpty()) {
                mCollectGroupAdapter.addData(groupList)
            }
        }

    }

    override fun showCollectTeamList(teamList: List<CollectTeamBean>) {

    }

}
