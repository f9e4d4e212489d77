/*
 * Shows project search results for one keyword in a paged pull-to-refresh list and opens
 * FindObjectActivity for a tapped item. The keyword comes from the "param1" argument. Every
 * request goes through updateProjectList, which sends the current mPage and keyword to the
 * presenter; the refresh and load-more listeners adjust mPage and isRefresh first. Results return
 * through updateRecruitObjectList, which replaces the list on a refresh and appends to it on
 * load-more.
 */
package com.belnevo.lm.ui.work.search

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.FindProjectContract
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.FindProjectPresenter
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.find.FindObjectAdapter

import org.jetbrains.anko.internals.AnkoInternals

/**
 * @Description: 搜索项目/不支持定位
 */
class SearchResultProjectFragment :
    BaseAbstractMVPCompatFragment<FindProjectPresenter>(),
    FindProjectContract.View {

    companion object {
        fun newInstance(param1: String, param2: String): SearchResultProjectFragment {
            val fragment = SearchResultProjectFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    private var mSearchKeyWord: String = ""

    private var isRefresh = true

    private var mPage: Int = 1

    private val mFindObjectAdapter: FindObjectAdapter = FindObjectAdapter(null)

    override fun getLayoutId() = R.layout.base_refresh_rv_layout

    override fun initEventAndData() {
        getBundleData()
        isInnerFragment = true
        isRefresh = true
        setRefresh()
        // The first request is issued only when a presenter is present.
        mPresenter?.let {
            updateProjectList()
        }
        requireView().findViewById<RecyclerView>(R.id.mRootRv).layoutManager =
            LinearLayoutManager(_mActivity)
        mFindObjectAdapter.bindToRecyclerView(requireView().findViewById(R.id.mRootRv))
        // The tapped row's item is cast to ObjectItemBean, and the cast throws for any other type.
        // Its id is passed to FindObjectActivity as the "recruit_id" extra.
        mFindObjectAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val bean = mFindObjectAdapter.data[position] as ObjectItemBean
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    FindObjectActivity::class.java,
                    arrayOf("recruit_id" to bean.id)
                )
            }
    }

    override fun toTop(top: Boolean) {

    }

    override fun updateAreaRefreshEvent() {

    }

    private fun setRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh starts again from page 1; load-more below adds one to the page
                    // before asking, so page 1 becomes 2.
                    mPage = 1
                    isRefresh = true
                    updateProjectList()
                    refreshLayout.finishRefresh(500)
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    isRefresh = false
                    mPage += 1
                    updateProjectList()
                    refreshLayout.finishLoadMore(500)
                }
            })
    }

    /**
     * Reads mPage and mSearchKeyWord at call time, so callers must update them first; the page
     * comes before the keyword in this presenter call.
     */
    private fun updateProjectList() {
        mPresenter.searchProjectList(mPage, mSearchKeyWord)
    }

    private fun getBundleData() {
        arguments?.let {
            mSearchKeyWord = it.getString("param1").toString()
        }
    }


    /**
     * On load-more an empty page adds nothing. The empty view is attached only when the adapter
     * holds no items after the update, for example after a refresh that returns nothing.
     */
    override fun updateRecruitObjectList(objectList: MutableList<ObjectItemBean>) {
        if (isRefresh) {
            mFindObjectAdapter.replaceData(objectList)
        } else {
            if (objectList.isNotEmpty()) {
                mFindObjectAdapter.addData(objectList)
            }
        }

        if (mFindObjectAdapter.data.isEmpty()) {
            mFindObjectAdapter.setEmptyView(R.layout.view_empty)
        }

    }
}
