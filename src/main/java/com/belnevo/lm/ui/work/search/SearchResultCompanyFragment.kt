/*
 * Shows company search results for one keyword in a pull-to-refresh list. The keyword comes from
 * the "param1" argument that newInstance stores. initEventAndData reads the keyword, installs the
 * refresh and load-more listeners, asks the presenter for companies, and binds the adapter to the
 * RecyclerView. The presenter answers through showGetSearchListCompany, which puts the returned
 * companies into the adapter.
 */
package com.belnevo.lm.ui.work.search

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.SearchCompanyContract
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.present.SearchCompanyPresenter

/**
 * @Description: 搜索企业
 */
class SearchResultCompanyFragment :
    BaseAbstractMVPCompatFragment<SearchCompanyPresenter>(),
    SearchCompanyContract.view {

    /**
     * Starts with an empty list, so it can be bound before any result arrives; each response
     * replaces its contents.
     */
    private val mCompanyListAdapter: CompanyListAdapter = CompanyListAdapter(ArrayList())

    private var mSearchKeyWord: String = ""

    private var isRefresh = true
    private var mPage: Int = 1

    companion object {
        fun newInstance(param1: String, param2: String): SearchResultCompanyFragment {
            val fragment = SearchResultCompanyFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.base_refresh_rv_layout

    /**
     * getBundleData must run first so the request below carries the keyword. setRefresh needs the
     * fragment's view to exist, because it looks up views through requireView.
     */
    override fun initEventAndData() {
        getBundleData()
        isInnerFragment = true
        isRefresh = true
        setRefresh()
        mPresenter?.getSearchCompanyList(mSearchKeyWord)
        requireView().findViewById<RecyclerView>(R.id.mRootRv).layoutManager =
            LinearLayoutManager(_mActivity)
        mCompanyListAdapter.bindToRecyclerView(requireView().findViewById(R.id.mRootRv))

    }

    private fun setRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPage = 1
                    isRefresh = true
                    mPresenter.getSearchCompanyList(mSearchKeyWord)
                    // The library call ends the refresh animation after 500 ms, whatever state the
                    // request is in.
                    refreshLayout.finishRefresh(500)
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    isRefresh = false
                    mPage += 1
                    mPresenter.getSearchCompanyList(mSearchKeyWord)
                    refreshLayout.finishLoadMore(500)
                }
            })
    }

    private fun getBundleData() {
        arguments?.let {
            // getString returns null when the key is absent, and toString on null gives the text
            // "null", so a missing param1 makes that text the keyword.
            mSearchKeyWord = it.getString("param1").toString()
        }
    }

    override fun showGetSearchListCompany(list: List<CompanyColumnBean>) {
        // Each response replaces the whole adapter list, for pull-to-refresh and load-more alike;
        // the empty view is attached only when the list ends up with no items.
        mCompanyListAdapter.replaceData(list)
        if (mCompanyListAdapter.data.isEmpty()) {
            mCompanyListAdapter.setEmptyView(R.layout.view_empty)
        }
    }
}
