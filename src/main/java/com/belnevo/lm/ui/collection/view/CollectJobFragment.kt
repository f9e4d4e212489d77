/*
 * Shows the user's saved job postings in a pull-to-refresh list. It asks the presenter for pages
 * and draws what the presenter sends back through the contract's view callbacks. The shared mPage
 * counter links the two directions: refresh resets it to 1, load-more increments it before each
 * request, and showCollectFindWorker reads it to choose between replacing and appending rows.
 * Tapping a row opens the job detail screen. Tapping a child view asks for the poster's phone
 * number, and the reply arrives in showMobileResult.
 */
package com.belnevo.lm.ui.collection.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.FindWorkerCollectContract
import com.belnevo.lm.data.model.CollectJobBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.present.CollectJobListPresenter
import com.belnevo.lm.ui.collection.adapter.CollectJobAdapter
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.IntegralDialog
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.support.v4.startActivity

class CollectJobFragment : BaseAbstractMVPCompatFragment<CollectJobListPresenter>(), FindWorkerCollectContract.View {


    override fun getLayoutId(): Int {
        return R.layout.base_refresh_rv_layout
    }

    override fun onBackPressedSupport(): Boolean {
        activity?.finish()
        return true
    }

    companion object {

        fun newInstance() = CollectJobFragment()
    }

    var mPage: Int = 1
    private lateinit var mFindWorkerAdapter: CollectJobAdapter

    override fun showCollectFindWorker(postList: List<CollectJobBean>) {
        // Page 1 means a fresh load, so the old rows are dropped. For example, after two
        // load-mores mPage is 3 and the results are appended instead.
        if (mPage == 1) {
            mFindWorkerAdapter.replaceData(postList)
        } else {
            mFindWorkerAdapter.addData(postList)
        }
    }

    override fun nogetCollectFindWorkerlist() {
    }

    override fun showMobileResult(mobileBean: UserMobileBean) {
        // A result code of 1002 shows IntegralDialog and never reaches the dialer. Otherwise, an
        // empty mobile stops with a toast before CallPhoneDialog is built.
        if (mobileBean.code == 1002) {
            IntegralDialog(_mActivity).show()
        } else {
            if (mobileBean.mobile.isEmpty()) {
                showToast("手机号不存在")
                return
            }
            CallPhoneDialog(_mActivity, mobileBean.mobile).show()
        }
    }

    override fun initEventAndData() {

        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mFindWorkerAdapter = CollectJobAdapter(null).apply {
            bindToRecyclerView(mRootRv)
            setOnItemClickListener { adapter, view, position ->
                val recruitBean = (mFindWorkerAdapter.data[position] as CollectJobBean).recruit

                startActivity<FindJobDetailActivity>("recruit_id" to (recruitBean.recruit_id))
            }
        }
        mFindWorkerAdapter.setOnItemChildClickListener { adapter, view, position ->
            val recruitBean = (mFindWorkerAdapter.data[position] as CollectJobBean).recruit

            //如果是自己发布的招工,无法联系自己
            if (recruitBean.user_id == mPresenter.loginUserID) {
                showToast("无法联系自己")
                return@setOnItemChildClickListener
            }
            //判断是否已实名
            if (mPresenter.personalAuth == "1") {
                mPresenter.getUserMobile((mFindWorkerAdapter.data[position] as CollectJobBean).recruit.user_id)
            } else {
                showToast("你还未实名")
            }
        }

        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            mPresenter.getCollectFindWorkerList("1", mPage)
            // The indicator is closed on a 500 ms timer set right after the request is issued, not
            // from the reply.
            mSmartRefreshLayout.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            mPage += 1
            mPresenter.getCollectFindWorkerList("1", mPage)
            mSmartRefreshLayout.finishLoadMore(500)
        }
        mPresenter.getCollectFindWorkerList("1", mPage)

    }

}
