/*
 * Lists work teams that match a search keyword, page by page, and opens a team's detail screen
 * when a row is tapped. The keyword comes from the "param1" argument. Pull-to-refresh restarts at
 * page 1 and load-more advances the page, and each sends the current page and keyword to the
 * presenter. The presenter answers through updateRecruitTeamList, which uses the shared isRefresh
 * flag to choose between replacing and appending rows.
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
import com.belnevo.lm.ui.firstpage.FindWorkTeamAdapter
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity

import kotlinx.android.synthetic.main.base_refresh_rv_layout.*

import org.jetbrains.anko.startActivity

class SearchWorkTeamResultFragment : BaseAbstractMVPCompatFragment<FindTeamPresenter>(), FindTeamContract.View {

    companion object {
        fun newInstance(param1: String, param2: String): SearchWorkTeamResultFragment {
            val fragment = SearchWorkTeamResultFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * recycler view adapter
     */
    private val mFindWorkTeamAdapter = FindWorkTeamAdapter(null)

    /**
     * This is set by whichever refresh or load-more started last and is read when the result
     * arrives.
     */
    private var isRefresh = true
    private var mPage = 1
    private var mSearchKeyWord = ""

    override fun initEventAndData() {
        isInnerFragment = true

        isRefresh = true
        setRefresh()

        getBundleData()

        // The keyword is read from the arguments before this first request, so page 1 is searched
        // with it.
        if (null != mPresenter) updateWorkerList()


        mRootRv.apply {
            layoutManager = LinearLayoutManager(_mActivity)

            mFindWorkTeamAdapter.bindToRecyclerView(mRootRv)

            // 使用kotlin Anko开启Activity
            mFindWorkTeamAdapter.setOnItemClickListener { _, _, position ->
                requireActivity().startActivity<WorkTeamDetailActivity>(
                    "team_id" to mFindWorkTeamAdapter.data[position].team_id
                )
            }
        }
    }

    override fun getLayoutId() = R.layout.base_refresh_rv_layout

    override fun toTop(top: Boolean) {

    }

    private fun getBundleData() {
        arguments?.apply {
            mSearchKeyWord = getString("param1").toString()
        }
    }

    override fun updateAreaRefreshEvent(event: UpdateAreaRefreshEvent?) {}

    private fun setRefresh() {
        // A refresh resets to page 1 so its result replaces the list instead of adding to it.
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            updateWorkerList()

            // This closes the indicator after 500 ms without waiting for the result.
            it.finishRefresh(500)
        }

        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // For example, after a refresh on page 1, the first load-more requests page 2 and its
            // rows are appended.
            mPage++
            updateWorkerList()

            it.finishLoadMore(500)
        }
    }

    /**
     * 开始搜索
     */
    private fun updateWorkerList() {
        mPresenter.getSearchTeamList(mPage, mSearchKeyWord)
    }

    override fun updateRecruitTeamList(groupItemBeanList: List<WorkTeamBean>) {
        if (isRefresh) {
            mFindWorkTeamAdapter.replaceData(groupItemBeanList)
        } else {
            // An empty later page leaves the existing rows untouched.
            if (groupItemBeanList.isNotEmpty())
                mFindWorkTeamAdapter.addData(groupItemBeanList)
        }

        // For example, a refresh that returns no teams empties the adapter, so the empty layout is
        // shown. A load-more with no rows keeps the earlier rows, so no empty layout appears.
        if (mFindWorkTeamAdapter.data.isEmpty())
            mFindWorkTeamAdapter.setEmptyView(R.layout.view_empty)
    }

    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {}
}
