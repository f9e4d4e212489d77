/*
 * Shows groups that match a search keyword in a refreshable list, and opens a group's detail
 * screen when a row is tapped. The keyword comes from the "param1" argument set by newInstance.
 * Refresh and load-more gestures set mPage and isRefresh, then call the presenter, whose result
 * arrives in updateRecruitGroupList. isRefresh decides whether that result replaces or extends the
 * list. An area event restarts from page 1 and queries by area code instead of keyword.
 */
package com.belnevo.lm.ui.work.search

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.FindTeamContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.present.FindTeamPresenter
import com.belnevo.lm.ui.firstpage.FindGroupAdapter
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.internals.AnkoInternals

class SearchGroupResultFragment : BaseAbstractMVPCompatFragment<FindTeamPresenter>(), FindTeamContract.View {
    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout
    private val mFindGroupAdapter = FindGroupAdapter(null)
    /**
     * True means the next result replaces the list, and false means it is appended. It is set
     * before each request, so it always reflects the latest request.
     */
    private var isRefresh = true
    private var mPage = 1
    private var mSearchKeyWord = ""
    private var mTeamType = "1"

    companion object {
        /**
         * Only param1 is read back, as the search keyword, in getBundleData.
         */
        fun newInstance(param1: String, param2: String): SearchGroupResultFragment {
            val fragment = SearchGroupResultFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initEventAndData() {
        // This must run before updateWorkerList so that the first request carries the keyword from
        // the arguments.
        getBundleData()
        isInnerFragment = true
        isRefresh = true
        setRefresh()
        // The first page is requested only when a presenter is attached.
        if (mPresenter != null) {
            updateWorkerList()
        }
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mFindGroupAdapter.bindToRecyclerView(mRootRv)
        mFindGroupAdapter.setOnItemClickListener { _, _, i ->
            val groupItemBean = mFindGroupAdapter.data[i] as GroupBean
            AnkoInternals.internalStartActivity(requireActivity(), WorkerGroupDetailActivity::class.java, arrayOf("group_id" to groupItemBean.group_id))
        }
    }

    private fun getBundleData() {
        arguments?.let {
            mSearchKeyWord = it.getString("param1").toString()
        }
    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener { refreshLayout ->
            mPage = 1
            isRefresh = true
            updateWorkerList()
            // The spinner closes after 500 ms whether or not the presenter has answered.
            refreshLayout.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            isRefresh = false
            mPage += 1
            updateWorkerList()
            refreshLayout.finishLoadMore(500)
        }
    }

    private fun updateWorkerList() {
        mPresenter.getSearchGroupList(mPage,mSearchKeyWord)
    }

    /**
     * This resets to page 1 in replace mode, then queries by area code only. The search keyword is
     * not sent with this request.
     */
    override fun updateAreaRefreshEvent(event: UpdateAreaRefreshEvent?) {
        event?.let {
            mPage = 1
            isRefresh = true
            mPresenter.getSearchGroupListByAreaCode(mPage,it.getmAreaCode())
        }
    }

    override fun updateRecruitTeamList(groupItemBeanList: MutableList<WorkTeamBean>) {
    }

    override fun updateRecruitGroupList(groupItemBeanList: MutableList<GroupBean>) {
        if (isRefresh) {
            mFindGroupAdapter.replaceData(groupItemBeanList)
        } else {
            // An empty load-more page leaves the list unchanged, while mPage keeps its incremented
            // value.
            if (groupItemBeanList.isNotEmpty()) {
                mFindGroupAdapter.addData(groupItemBeanList)
            }
        }
        // The empty view appears only when no rows remain after merging, for example after a
        // refresh that returned zero groups.
        if(mFindGroupAdapter.data.isEmpty()){
            mFindGroupAdapter.setEmptyView(R.layout.view_empty)
        }
    }

    override fun toTop(top: Boolean) {
    }

}
