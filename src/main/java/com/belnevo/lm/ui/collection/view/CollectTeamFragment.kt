/*
 * Shows the user's collected teams as a paged list whose rows open a team detail screen unless the
 * team is marked deleted. mPage picks the page to ask the presenter for. isRefresh is set by
 * whichever gesture started the request, and it tells showCollectTeamList whether to replace the
 * rows or append them. Spinners close on a fixed 500 ms delay, not when the data arrives.
 */
package com.belnevo.lm.ui.collection.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CollectGroupContract
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.data.model.team.CollectTeamBean
import com.belnevo.lm.present.CollectGroupPresenter
import com.belnevo.lm.ui.collection.adapter.CollectTeamAdapter
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * @名称：CollectTeamFragment
 */
class CollectTeamFragment : BaseAbstractMVPCompatFragment<CollectGroupPresenter>(),
    CollectGroupContract.View {

    /**
     * Page last requested; refresh resets it to 1 and load-more raises it by one.
     */
    private var mPage = 1
    private val mCollectTeamAdapter = CollectTeamAdapter(null)
    /**
     * True means the next list to arrive replaces the rows; false means it is appended.
     */
    private var isRefresh = true

    companion object {
        fun newInstance(): CollectTeamFragment {
            return CollectTeamFragment()
        }
    }

    override fun initEventAndData() {
        isInnerFragment = true

        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        //适配器绑定到RecyclerView
        mCollectTeamAdapter.bindToRecyclerView(mRootRv)
        //设置点击事件
        mCollectTeamAdapter.setOnItemClickListener { adapter, view, position ->
            if (mCollectTeamAdapter.data[position].team.is_del == 0) {
                // Only a team with is_del 0 opens its detail screen, passing its team_id; any
                // other value shows a toast instead.
                val pairs = arrayOf("team_id" to mCollectTeamAdapter.data[position].team.team_id)
                AnkoInternals.internalStartActivity(requireActivity(), WorkTeamDetailActivity::class.java, pairs)
            } else {
                showToast("该施工队已解散")
            }
        }
        mPresenter?.let {
            // The first load always starts from page 1 and replaces the rows, since isRefresh was
            // set true above.
            mPage = 1
            getRecruitGroupList()
        }
        setRefresh()
    }

    private fun getRecruitGroupList() {
        mPresenter.getCollectTeamList(mPage)
    }

    //设置刷新
    private fun setRefresh() {
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                isRefresh = true
                getRecruitGroupList()
                // The spinner closes 500 ms later whether or not the list has arrived.
                refreshLayout.finishRefresh(500)
            }
        })
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                // Nothing steps mPage back if this page is empty, so each further load-more asks
                // for the next higher page.
                mPage++
                getRecruitGroupList()
                refreshLayout.finishLoadMore(500)
            }
        })
    }

    override fun showCollectGroupList(groupList: List<CollectGroupBean>) {

    }

    override fun showCollectTeamList(teamList: List<CollectTeamBean>) {
        if (isRefresh) {
            mCollectTeamAdapter.replaceData(teamList)
        } else {
            // An empty page in append mode leaves the rows as they are.
            if (teamList.isNotEmpty()) {
                mCollectTeamAdapter.addData(teamList)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_refresh_rv_layout
    }
}
