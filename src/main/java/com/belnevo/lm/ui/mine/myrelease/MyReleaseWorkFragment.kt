/*
 * Lists the jobs the signed-in user has posted and lets them open, refresh, page through and call
 * about each one. The presenter is asked for pages of the "all" list, and the results come back
 * through updateJobList. The isRefresh flag, set by whichever gesture started the request, decides
 * whether the results replace the list or are added to it. A tap on an item's child view leads
 * either to a toast or to a phone lookup, which comes back in showMobileResult.
 */
package com.belnevo.lm.ui.mine.myrelease

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.MyReleaseContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.MyReleasePresenter
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.user.UserReleaseWorkAdapter
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.IntegralDialog

import kotlinx.android.synthetic.main.base_refresh_rv_layout.*

import org.jetbrains.anko.startActivity

class MyReleaseWorkFragment : BaseAbstractMVPCompatFragment<MyReleasePresenter>(),
    MyReleaseContract.View {

    companion object {
        fun newInstance(): MyReleaseWorkFragment {
            return MyReleaseWorkFragment()
        }
    }

    /**
     * Starts with null data, so the list is empty until the first updateJobList call fills it.
     */
    private var mMyReleaseWorkAdapter: UserReleaseWorkAdapter =
        UserReleaseWorkAdapter(null)

    /**
     * Set before each request and read when its result arrives, so a late response is handled by
     * the mode of the most recent gesture.
     */
    private var isRefresh = true
    private var mPage: Int = 1

    override fun initEventAndData() {
        setRefresh()

        // The cast assumes every adapter item is a JobItemBean; the detail screen opens in edit
        // mode for that job's recruit_id.
        mMyReleaseWorkAdapter.setOnItemClickListener { adapter, view, i ->
            requireActivity().startActivity<FindJobDetailActivity>(
                "recruit_id" to (mMyReleaseWorkAdapter.data[i] as JobItemBean).recruit_id,
                "need_edit" to true
            )
        }


        // Your own posts only show a toast. Other posts are looked up only when personalAuth is
        // exactly "1", and the result arrives asynchronously in showMobileResult.
        mMyReleaseWorkAdapter.setOnItemChildClickListener { adapter, view, i ->
            if ((mMyReleaseWorkAdapter.data[i] as JobItemBean).user_id == mPresenter.loginUserID) {
                showToast("无法联系自己")

            } else {
                if (mPresenter.personalAuth == "1") {
                    mPresenter.getUserMobile((mMyReleaseWorkAdapter.data[i] as JobItemBean).user_id)
                } else {
                    showToast("你还未实名")
                }
            }

        }

        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mRootRv.adapter = mMyReleaseWorkAdapter

        // The first load asks for page 1 while isRefresh is still true, so its result replaces the
        // empty list.
        mPresenter.getMyReleaseJobList("all", mPage)

    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            mPage = 1
            isRefresh = true

            mPresenter.getMyReleaseJobList("all", mPage)
            // The indicator stops after a fixed 500 ms, whether or not the request has answered
            // yet.
            refreshLayout.finishRefresh(500)
        }

        mSmartRefreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            isRefresh = false
            // The page is increased even when the last page came back empty, so after an empty
            // page 3, the next load-more asks for page 4.
            mPage++
            mPresenter.getMyReleaseJobList("all", mPage)
            refreshLayout.finishLoadMore(500)
        }

    }

    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout
    /**
     * Left empty because this fragment shows only jobs.
     */
    override fun updateProjectList(list: List<ObjectItemBean>) {
    }

    override fun updateJobList(jobs: List<JobItemBean>) {
        // On a refresh, page 1 replaces everything. On a load-more, a non-empty page is added at
        // the end, and an empty page leaves the list as it is.
        if (isRefresh)
            mMyReleaseWorkAdapter.replaceData(jobs)
        else
            if (jobs.isNotEmpty())
                mMyReleaseWorkAdapter.addData(jobs)
    }

    override fun showMobileResult(userMobileBean: UserMobileBean) {
        // Code 1002 opens the IntegralDialog instead of a number; any other code goes on to check
        // whether a mobile number is present.
        if (userMobileBean.code == 1002) {
            val integralDialog =
                IntegralDialog(
                    _mActivity
                )
            integralDialog.show()
        } else {
            if (userMobileBean.mobile.isEmpty()) {

                showToast("手机号不存在")
            } else {
                val callPhoneDialog =
                    CallPhoneDialog(
                        _mActivity,
                        userMobileBean.mobile
                    )
                callPhoneDialog.show()
            }
        }
    }
}
