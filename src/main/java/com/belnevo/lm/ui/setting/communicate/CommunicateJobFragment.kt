/*
 * Shows a paged list of communicated jobs, fetched through the presenter with type "1", and lets
 * the user open a job or ask for its poster's phone number. Pull-to-refresh resets to page 1 and
 * load-more moves to the next page. Both set isRefresh before calling the presenter, so
 * showCommentedFindWorker can tell whether to replace the list or append to it. Phone lookups also
 * go through the presenter and come back in showMobileResult, which shows a dialog or a toast.
 */
package com.belnevo.lm.ui.setting.communicate

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommentedFindWorkerContract
import com.belnevo.lm.data.model.CollectJobBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.present.CommentedJobListPresenter
import com.belnevo.lm.ui.collection.adapter.CollectJobAdapter
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.IntegralDialog

import kotlinx.android.synthetic.main.base_refresh_rv_layout.*

import org.jetbrains.anko.support.v4.startActivity

/**
 * @Describe 沟通职位列表
 */
class CommunicateJobFragment : BaseAbstractMVPCompatFragment<CommentedJobListPresenter>(), CommentedFindWorkerContract.View {
    companion object {
        fun newInstance() = CommunicateJobFragment()
    }
    /**
     * Read by showCommentedFindWorker to choose replace or append; it starts true so the first
     * load replaces the list.
     */
    private var isRefresh: Boolean = true
    /**
     * 1-based page sent with each request; refresh resets it to 1 and load-more adds 1 before
     * requesting.
     */
    private var mPage = 1
    private val mCollectJobAdapter = CollectJobAdapter(null)

    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout

    private fun getRecruitJobList(){
        // Only sends the request; the rows arrive later through showCommentedFindWorker.
        mPresenter.getCommentedFindWorkerList("1", mPage)
    }
    override fun initEventAndData() {
        //设置rv
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mCollectJobAdapter.bindToRecyclerView(mRootRv)
        //设置事件
        mCollectJobAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            startActivity<FindJobDetailActivity>("recruit_id" to mCollectJobAdapter.data[position].recruit.recruit_id)
        }
        mCollectJobAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            when {
                // The checks run in order: a job posted by the logged-in user is refused first,
                // then only personalAuth "1" goes on to fetch the mobile number.
                mCollectJobAdapter.data[position].recruit.user_id == mPresenter.loginUserID -> showToast("无法联系自己")
                mPresenter.personalAuth == "1" -> mPresenter.getUserMobile(mCollectJobAdapter.data[position].recruit.user_id)
                else -> showToast("你还未实名")
            }
        }
        //设置刷新
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            getRecruitJobList()
            // The spinner stops after 500 ms whether or not the request has returned.
            mSmartRefreshLayout.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            mPage += 1
            isRefresh = false
            getRecruitJobList()
            mSmartRefreshLayout.finishLoadMore(500)
        }
        //执行加载数据
        getRecruitJobList()
    }


    override fun showCommentedFindWorker(list: List<CollectJobBean>) {
        // On refresh even an empty page replaces the list and clears it; on load-more an empty
        // page leaves the rows as they are.
        if (isRefresh) mCollectJobAdapter.replaceData(list)
        else {
            if (list.isNotEmpty()) mCollectJobAdapter.addData(list)
        }
    }

    override fun showMobileResult(userMobileBean: UserMobileBean) {
        // Code 1002 shows IntegralDialog and returns before the mobile field is checked.
        if (userMobileBean.code== 1002){
            IntegralDialog(_mActivity).show()
            return
        }
        if (userMobileBean.mobile.isEmpty()) {
            showToast("手机号不存在")
            return
        }
        CallPhoneDialog(_mActivity, userMobileBean.mobile).show()
    }

}
