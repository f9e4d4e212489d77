/*
 * Shows a paged list of recruiting work teams from the presenter's getRecruitTeamListByAreaCode,
 * filtered by an area code that arrives through updateAreaRefreshEvent. Refresh, load more and
 * area changes each set mPage and isRefresh before they request. updateRecruitTeamList then
 * replaces or appends the rows, and it shows an empty view when no teams remain.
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
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.startActivity

class FindWorkTeamNoRuleFragment : BaseAbstractMVPCompatFragment<FindTeamPresenter>(), FindTeamContract.View {


    /**
     * Created with no data when the fragment is constructed, and bound to the RecyclerView in
     * initEventAndData.
     */
    private val mFindWorkTeamAdapter = FindWorkTeamAdapter(null)
    private var isRefresh = true
    /**
     * Null requests teams without an area filter until an area event arrives.
     */
    private var mAreaCode: String? = null
    private var mPage: Int = 1

    /**
     * Inflated at the end of initEventAndData and read only when the list ends up empty.
     */
    private lateinit var mEmptyView: View
    override fun initEventAndData() {
        isInnerFragment = true
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mFindWorkTeamAdapter.bindToRecyclerView(mRootRv)
        mFindWorkTeamAdapter.setOnItemClickListener { _, _, position ->
            requireActivity().startActivity<WorkTeamDetailActivity>(Pair("team_id", mFindWorkTeamAdapter.data[position].team_id))
        }
        setRefresh()
        // The initial page-1 request is skipped when there is no presenter, while the pull
        // listeners are still set.
        if (mPresenter != null) {
            mPage = 1
            mPresenter.getRecruitTeamListByAreaCode(mPage, mAreaCode)
        }
        // Passing mRootRv as parent with attachToRoot false gives the view the right layout params
        // without adding it.
        mEmptyView = LayoutInflater.from(_mActivity).inflate(R.layout.empty_team_list_view, mRootRv, false)

    }

    override fun toTop(top: Boolean) {

    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            mPresenter.getRecruitTeamListByAreaCode(mPage, mAreaCode)
            // Ends the indicator after 500 ms, independent of the response.
            it.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // Advances the page before requesting, so the first load more after a refresh fetches
            // page 2.
            mPage++
            mPresenter.getRecruitTeamListByAreaCode(mPage, mAreaCode)
            it.finishLoadMore(500)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.base_refresh_rv_layout
    }


    companion object {
        fun newInstance() = FindWorkTeamNoRuleFragment().apply {
            arguments = Bundle()
        }
    }

    override fun updateAreaRefreshEvent(event: UpdateAreaRefreshEvent?) {
        // A null event is ignored. Otherwise the new area code is stored and a request is sent for
        // page 1, replacing the current list.
        event?.apply {
            mAreaCode = event.getmAreaCode()
            mPage = 1
            isRefresh = true
            mPresenter.getRecruitTeamListByAreaCode(mPage, mAreaCode)
        }
    }

    override fun updateRecruitTeamList(groupItemBeanList: MutableList<WorkTeamBean>) {
        if (isRefresh) {
            mFindWorkTeamAdapter.replaceData(groupItemBeanList)
        } else {
            // An empty page on load more keeps the existing rows.
            if (groupItemBeanList.isNotEmpty()) {
                mFindWorkTeamAdapter.addData(groupItemBeanList)
            }
        }
        // Once both the refresh result and the list are empty, the adapter displays this view
        // instead of rows.
        if (mFindWorkTeamAdapter.data.isEmpty()) {
            mFindWorkTeamAdapter.emptyView = mEmptyView
        }
    }

    override fun updateRecruitGroupList(groupItemBeanList: MutableList<GroupBean>) {

    }


}
