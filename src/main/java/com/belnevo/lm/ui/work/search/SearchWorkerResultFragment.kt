/*
 * Lists workers that match a search keyword in a pull-to-refresh list, loading one page at a time
 * through the presenter. initEventAndData reads the keyword from the arguments and binds the
 * adapter. If a presenter is attached, it asks for the first page, then installs the refresh and
 * load-more listeners. The presenter answers through updateRecruitWorkerList. There the isRefresh
 * flag, set by whichever listener fired last, decides whether the page replaces or extends the
 * list. The other contract callbacks do nothing here.
 */
package com.belnevo.lm.ui.work.search

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.FindRecruitContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.FindRecruitPresenter
import com.belnevo.lm.ui.find.FindWorkerAdapter
import com.belnevo.lm.ui.find.FindWorkerDetailActivity

import kotlinx.android.synthetic.main.base_refresh_rv_layout.*

import org.jetbrains.anko.startActivity

class SearchWorkerResultFragment : BaseAbstractMVPCompatFragment<FindRecruitPresenter>(), FindRecruitContract.View {

    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout

    private val mFindWorkerAdapter = FindWorkerAdapter(null)

    /**
     * True means the next result replaces the whole list, false means it is appended. The
     * listeners set it before each request and the callback reads it.
     */
    private var isRefresh = true

    /**
     * Page sent to the presenter: reset to 1 on refresh and increased on load-more.
     */
    private var mPage = 1

    /**
     * Filled from the "param1" argument; "param2" is stored by newInstance but never read here.
     */
    private var mSearchKeyWord = ""

    override fun initEventAndData() {

        // Must run before the first updateWorkerList so that request already carries the keyword.
        getBundleData()

        isInnerFragment = true

        isRefresh = true

        mRootRv.layoutManager = LinearLayoutManager(_mActivity)

        mFindWorkerAdapter.bindToRecyclerView(mRootRv)

        // Opens the detail screen with the tapped item's resume_id under the key "recruit_id".
        mFindWorkerAdapter.setOnItemClickListener { _, _, position ->

            requireActivity().startActivity<FindWorkerDetailActivity>("recruit_id" to mFindWorkerAdapter.data[position].resume_id)
        }

        // Without a presenter, no first page is requested and the list stays empty until the user
        // pulls to refresh.
        if (mPresenter != null) {

            updateWorkerList()

        }

        setRefresh()
    }

    companion object {

        fun newInstance(param1: String, param2: String): SearchWorkerResultFragment {

            val fragment = SearchWorkerResultFragment()

            val args = Bundle()

            args.putString("param1", param1)

            args.putString("param2", param2)

            fragment.arguments = args

            return fragment
        }
    }

    private fun getBundleData() {

        arguments?.let {

            // If "param1" is missing, getString yields null and toString turns it into the text
            // "null", which is then searched for.
            mSearchKeyWord = it.getString("param1").toString()
        }
    }

    private fun setRefresh() {

        mSmartRefreshLayout.setOnRefreshListener {

            mPage = 1

            isRefresh = true

            updateWorkerList()

            // Closes the header after 500 ms whether or not the response has arrived.
            it.finishRefresh(500)
        }

        mSmartRefreshLayout.setOnLoadMoreListener {

            isRefresh = false

            // Raised before the request, so a load-more asks for the next page, e.g. 1 becomes 2.
            mPage++

            updateWorkerList()

            it.finishLoadMore(500)
        }
    }

    override fun updateRecruitJobList(jobItemBeanList: List<JobItemBean>?) {

    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {

        if (isRefresh) {

            // On the first load or a refresh, the page replaces everything, even when it is empty.
            mFindWorkerAdapter.replaceData(jobItemBeanList)
        } else {

            // On load-more, an empty page leaves the current items untouched.
            if (jobItemBeanList.isNotEmpty()) {
                mFindWorkerAdapter.addData(jobItemBeanList)
            }
        }

        // Checked after both paths, so the empty view appears only when no items remain at all.
        if (mFindWorkerAdapter.data.isEmpty()) {
            mFindWorkerAdapter.setEmptyView(R.layout.view_empty)
        }
    }

    override fun updateRecruitObjectList(objectList: MutableList<ObjectItemBean>?) {
    }

    override fun updateRecruitGroupList(groupItemBeanList: MutableList<GroupBean>?) {
    }

    private fun updateWorkerList() {

        mPresenter.getSearchRecruitWorkerList(mPage, mSearchKeyWord, 1)
    }
}
