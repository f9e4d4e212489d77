/*
 * Lists the groups the user has commented on in a pull-to-refresh list. Pages are fetched through
 * CommentedGroupListPresenter with the first argument "3" and the page number mPage. isRefresh
 * decides how a result is applied: a refresh replaces the adapter data, while a load-more appends
 * only non-empty pages. initEventAndData binds the adapter, requests page 1 and then installs the
 * refresh listeners. Tapping a group opens its detail screen unless the group is flagged as
 * deleted.
 */
package com.belnevo.lm.ui.setting.communicate

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommentedGroupContract
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.data.model.team.CollectTeamBean
import com.belnevo.lm.present.CommentedGroupListPresenter
import com.belnevo.lm.ui.collection.adapter.CollectGroupAdapter
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.support.v4.startActivity

class CommunicateGroupFragment : BaseAbstractMVPCompatFragment<CommentedGroupListPresenter>(), CommentedGroupContract.View {


    /**
     * Team results are ignored; this screen shows only groups.
     */
    override fun showCommentedTeam(groupList: List<CollectTeamBean>) {

    }

    override fun showCommentedGroup(groupList: List<CollectGroupBean>) {
        if (isRefresh) {
            mCollectGroupAdapter.replaceData(groupList)
        } else {
            // An empty load-more page leaves the list unchanged.
            if (groupList.isNotEmpty()) mCollectGroupAdapter.addData(groupList)
        }
    }


    private fun setRefresh(){
        mSmartRefreshLayout.setOnRefreshListener {

            mPage = 1
            isRefresh = true
            getRecruitGroupList()
            // finishRefresh(500) ends the refresh animation after a delay, without waiting for the
            // presenter's reply.
            it.finishRefresh(500)

        }
        mSmartRefreshLayout.setOnLoadMoreListener {

            isRefresh = false
            mPage +=1
            getRecruitGroupList()
            it.finishLoadMore(500)

        }
    }


    private var isRefresh = true

    private var mPage = 1


    override fun getLayoutId(): Int {

        return R.layout.base_refresh_rv_layout

    }

    companion object {
        fun newInstance(): CommunicateGroupFragment {

            return CommunicateGroupFragment()

        }
    }

    private val mCollectGroupAdapter = CollectGroupAdapter(null)

    private fun getRecruitGroupList() {

        mPresenter.getCommentedGroupList("3", mPage)

    }

    override fun initEventAndData() {

        isInnerFragment = true
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mCollectGroupAdapter.bindToRecyclerView(mRootRv)
        // Only a group whose is_del is 0 opens WorkerGroupDetailActivity with its group_id; any
        // other group shows a toast instead.
        mCollectGroupAdapter.setOnItemClickListener { adapter, view, position ->

            if (mCollectGroupAdapter.data[position].group.is_del == 0) {

                startActivity<WorkerGroupDetailActivity>("group_id" to mCollectGroupAdapter.data[position].group.group_id)

            } else showToast("该班组已解散")

        }

        getRecruitGroupList()


        setRefresh()


    }

}
