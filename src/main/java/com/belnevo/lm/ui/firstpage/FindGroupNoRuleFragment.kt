/*
 * Shows a paged list of groups for an optional area filter and loads it through FindTeamPresenter.
 * Pull-to-refresh, load-more and area-change events each call getSearchGroupListByAreaCode, and
 * the result comes back in updateRecruitGroupList. The isRefresh flag decides whether that result
 * replaces the list (page 1) or is appended to it. Tapping a row opens WorkerGroupDetailActivity
 * with that row's group_id.
 */
package com.belnevo.lm.ui.firstpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.FindTeamContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.present.FindTeamPresenter
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.startActivity

/**
 * 描述：找班组
 */
class FindGroupNoRuleFragment : BaseAbstractMVPCompatFragment<FindTeamPresenter>(), FindTeamContract.View {
    /**
     * True means the next result replaces the list; false means it is appended.
     */
    private var isRefresh = true
    /**
     * The 1-based page sent to the presenter; it resets to 1 on refresh or an area change and
     * rises by one on each load-more.
     */
    private var mPage = 1
    /**
     * Null requests groups without an area filter.
     */
    private var mAreaCode: String? = null
    private lateinit var mFindGroupAdapter: FindGroupAdapter
    private lateinit var mEmptyView: View

    companion object {
        fun newInstance(): FindGroupNoRuleFragment {
            val args = Bundle()
            val fragment = FindGroupNoRuleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout


    override fun initEventAndData() {
        isInnerFragment = true
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mFindGroupAdapter = FindGroupAdapter(null)
        mFindGroupAdapter.bindToRecyclerView(mRootRv)
        mFindGroupAdapter.setOnItemClickListener { adapter, view, position ->
            requireActivity().startActivity<WorkerGroupDetailActivity>("group_id" to mFindGroupAdapter.data[position].group_id)
        }
        setRefresh()
        // The first load runs only when the base class has supplied a presenter; it always starts
        // at page 1.
        if (mPresenter != null) {
            mPage = 1
            mPresenter.getSearchGroupListByAreaCode(mPage, mAreaCode)
        }
        // Inflated with mRootRv as parent, only to get its layout params; it is not attached until
        // the list turns out empty.
        mEmptyView = LayoutInflater.from(_mActivity).inflate(R.layout.empty_group_list_view, mRootRv, false)
    }


    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            mPresenter.getSearchGroupListByAreaCode(mPage, mAreaCode)
            // Ends the refresh indicator after 500 ms, whether or not the data has arrived by
            // then.
            it.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // Raised before the request, so after page 1 the first load-more asks for page 2.
            mPage++
            mPresenter.getSearchGroupListByAreaCode(mPage, mAreaCode)
            it.finishLoadMore(500)
        }
    }

    override fun toTop(top: Boolean) {
    }

    //接收地址改变更新事件
    override fun updateAreaRefreshEvent(event: UpdateAreaRefreshEvent?) {
        // A null event is ignored; otherwise the list reloads from page 1 with the new code, which
        // is null for no filter.
        event?.let {
            mAreaCode = event.getmAreaCode()
            mPage = 1
            isRefresh = true
            mPresenter.getSearchGroupListByAreaCode(mPage, mAreaCode)
        }
    }

    override fun updateRecruitGroupList(groupItemBeanList: MutableList<GroupBean>) {
        if (isRefresh) {
            mFindGroupAdapter.replaceData(groupItemBeanList)
        } else {
            // An empty later page leaves the list as it is.
            if (groupItemBeanList.isNotEmpty()) {
                mFindGroupAdapter.addData(groupItemBeanList)
            }
        }
        // Example: a refresh for an area with no groups replaces the data with an empty list, so
        // the empty view is shown.
        if (mFindGroupAdapter.data.isEmpty()) {
            mFindGroupAdapter.setEmptyView(mEmptyView)
        }
    }

    override fun updateRecruitTeamList(groupItemBeanList: MutableList<WorkTeamBean>) {
    }

}
