/*
 * Shows job search results for a keyword passed in the fragment arguments, loading pages through
 * the presenter into a pull-to-refresh list. Refresh and load-more set the shared mPage and
 * isRefresh fields before each request, and updateRecruitJobList reads isRefresh when the
 * presenter returns a page. Tapping an item opens job details. Tapping a child view asks the
 * presenter for the poster's mobile number, which comes back through showMobileResult.
 */
package com.belnevo.lm.ui.work.search

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.FindJobContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.present.FindJobPresenter
import com.belnevo.lm.ui.find.FindJobAdapter
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.IntegralDialog

import org.jetbrains.anko.startActivity

/**
 *  描述：搜索结果记录
 */
class SearchJobResultFragment : BaseAbstractMVPCompatFragment<FindJobPresenter>(), FindJobContract.View {
    private lateinit var mFindJobAdapter: FindJobAdapter
    /**
     * True makes the next returned page replace the list; false makes it append. Each trigger sets
     * it before requesting.
     */
    private var isRefresh = true
    /**
     * One-based page number sent with each request; reset to 1 on refresh and incremented on load
     * more.
     */
    private var mPage = 1
    private var mSearchKeyWord = ""
    override fun getLayoutId(): Int {
        return R.layout.base_refresh_rv_layout
    }

    override fun initEventAndData() {
        // The keyword must be read before the first request below, which sends it.
        getBundleData()
        isInnerFragment = true
        isRefresh = true
        setRefresh()
        mPresenter?.run {
            mPage = 1
            updateJobList()
        }
        mFindJobAdapter = FindJobAdapter(null).also {
            it.bindToRecyclerView(view!!.findViewById<RecyclerView>(R.id.mRootRv))
            // Opens details with the clicked job's recruit_id passed under the key "recruit_id".
            it.setOnItemClickListener { _, _, position ->
                requireActivity().startActivity<FindJobDetailActivity>(
                    "recruit_id" to mFindJobAdapter.data[position].recruit_id
                )
            }
        }
        mFindJobAdapter?.setOnItemChildClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>, _: View, position: Int ->
            if (mFindJobAdapter.data[position].user_id == mPresenter.getLoginUserID()) {
                showToast("无法联系自己")
            } else {
                if (mPresenter.getPersonalAuth() == "1") {
                    mPresenter.getUserMobile(mFindJobAdapter.data[position].user_id)
                } else {
                    showToast("你还未实名")
                }
            }
        }
    }

    private fun getBundleData() {
        arguments?.let {
            mSearchKeyWord = it.getString(ARG_PARAM1).toString()
        }
    }


    override fun toTop(top: Boolean) {
    }


    override fun updateAreaRefreshEvent() {
    }

    override fun showMobileResult(userMobileBean: UserMobileBean) {
        when {
            // Code 1002 is checked first, so it shows the points dialog even when a mobile number
            // is present.
            userMobileBean.code == 1002 -> IntegralDialog(_mActivity).show()
            userMobileBean.mobile.isEmpty() -> showToast("手机号不存在")
            else -> CallPhoneDialog(_mActivity, userMobileBean.mobile).show()
        }
    }

    override fun updateRecruitJobList(jobItemBeanList: List<JobItemBean>) {
        // A refresh replaces the list even with an empty page, while an empty load-more page adds
        // nothing. For example, a refresh with 0 results clears the list and shows the empty view,
        // but a load-more with 0 results keeps the existing items.
        when {
            isRefresh ->
                mFindJobAdapter?.replaceData(jobItemBeanList)
            jobItemBeanList.isNotEmpty() ->
                mFindJobAdapter?.addData(jobItemBeanList)
        }
        if (mFindJobAdapter?.data?.isEmpty()!!) {
            mFindJobAdapter?.setEmptyView(R.layout.view_empty)
        }
    }


    /**
     * 获取岗位列表
     */
    private fun updateJobList() {
        mPresenter.getSearchJobList(mPage, mSearchKeyWord)
    }


    private fun setRefresh() {
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).apply {
            // The indicator is closed after 500 ms, whether or not the request has finished.
            setOnRefreshListener {
                mPage = 1
                isRefresh = true
                updateJobList()
                it.finishRefresh(500)
            }

            setOnLoadMoreListener {
                isRefresh = false
                // The page advances even when the previous page was empty, so repeated loads
                // request 2, 3, 4 and so on.
                mPage += 1
                updateJobList()
                it.finishLoadMore(500)
            }
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SearchJobResultFragment.
         */
        fun newInstance(param1: String, param2: String) =
            SearchJobResultFragment().apply {
                // getBundleData reads the ARG_PARAM1 value as the search keyword.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
