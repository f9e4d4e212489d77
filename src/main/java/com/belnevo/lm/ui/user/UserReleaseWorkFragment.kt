/*
 * Shows a paged list of the jobs one user has posted; the user's ID and name come from the
 * arguments that newInstance stores. initEventAndData reads those arguments, builds the empty
 * view, sets up the listeners and asks the presenter for page 1. The presenter answers through
 * updateJobList and showMobileResult. The refresh listeners and updateJobList share isRefresh and
 * mPage: the flag set by the last request decides whether the next response replaces the list or
 * extends it.
 */
package com.belnevo.lm.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.MyReleaseContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.MyReleasePresenter
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.IntegralDialog
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 用户发布的招工
 */
class UserReleaseWorkFragment : BaseAbstractMVPCompatFragment<MyReleasePresenter>(), MyReleaseContract.View {

    companion object {
        /**
         * The keys "user_id" and "user_name" must match the ones read in initEventAndData.
         */
        fun newInstance(userID: Int, userName: String?): UserReleaseWorkFragment {
            val fragment = UserReleaseWorkFragment()
            val bundle = Bundle()
            bundle.putInt("user_id", userID)
            bundle.putString("user_name", userName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mEmptyView: View
    private var mUserID = 0 //  用户ID
    private val mMyReleaseWorkAdapter = UserReleaseWorkAdapter(null)
    /**
     * Set by the listeners just before a request and read when its response arrives.
     */
    private var isRefresh = true
    private var mPage = 1
    /**
     * Example: a refresh loads page 1 and replaces the rows; a load more then loads page 2 and
     * appends them. An empty page during load more leaves the list unchanged. The empty view is
     * attached only when the adapter ends up with no rows.
     */
    override fun updateJobList(jobs: List<JobItemBean>) {
        if (isRefresh) {
            mMyReleaseWorkAdapter.replaceData(jobs)
        } else {
            if (!jobs.isEmpty()) {
                mMyReleaseWorkAdapter.addData(jobs)
            }
        }
        if (mMyReleaseWorkAdapter.data.isNullOrEmpty()) {
            mMyReleaseWorkAdapter.emptyView = mEmptyView
        }
    }

    override fun showMobileResult(userMobileBean: UserMobileBean) {
        // A response code of 1002 opens the integral dialog instead of a call. Otherwise, an empty
        // mobile gives a toast and a non-empty one opens the call dialog.
        if (userMobileBean.code == 1002) {
            IntegralDialog(_mActivity).show()
        } else {
            if (userMobileBean.mobile.isEmpty()) {
                showToast("手机号不存在")
            } else {
                CallPhoneDialog(_mActivity, userMobileBean.mobile).show()
            }
        }
    }

    override fun initEventAndData() {
        // mRootRv is passed only for layout params, with false so the view is not attached.
        // updateJobList hands it to the adapter when the list is empty.
        mEmptyView = LayoutInflater.from(_mActivity).inflate(R.layout.release_empty, mRootRv, false)
        // Arguments must have been set through newInstance; if they are null, the cast to Int
        // throws.
        mUserID = arguments?.getInt("user_id") as Int
        // The logged-in user sees a "you" message, while any other user's list shows the passed
        // user_name.
        if (mUserID == mPresenter.getLoginUserID()) {
            mEmptyView.findViewById<TextView>(R.id.mEmptyTV).text = "- 你还没有发布过招工 -"
        } else {
            mEmptyView.findViewById<TextView>(R.id.mEmptyTV).text = "- ${arguments?.getString("user_name")}还没有发布过招工 -"
        }
        setRefresh()
        mMyReleaseWorkAdapter.setOnItemClickListener { _, _, position ->
            val jobItemBean = mMyReleaseWorkAdapter.data[position]
            AnkoInternals.internalStartActivity(requireActivity(), FindJobDetailActivity::class.java, arrayOf(
                    "recruit_id" to jobItemBean.recruit_id,
                    "need_edit" to false
            ))
        }
        // Child clicks are refused for the user's own jobs and when personal auth is not "1".
        // Otherwise the presenter fetches the poster's mobile, and the reply arrives in
        // showMobileResult.
        mMyReleaseWorkAdapter.setOnItemChildClickListener { _, _, position ->
            val userID = mMyReleaseWorkAdapter.data[position].user_id
            if (userID == mPresenter.getLoginUserID()) {
                showToast("无法联系自己")
                return@setOnItemChildClickListener
            }
            if (mPresenter.getPersonalAuth() == "1") {
                mPresenter.getUserMobile(mMyReleaseWorkAdapter.data[position].user_id)
            } else {
                showToast("你还未实名")
            }
        }
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mMyReleaseWorkAdapter.bindToRecyclerView(mRootRv)
        // isRefresh starts true, so this first page replaces the adapter's null data.
        mPresenter.getUserReleaseJobList(mUserID, mPage)
    }

    override fun getLayoutId(): Int =R.layout.base_refresh_rv_layout

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the fragment becomes visible, this runs the refresh listener, which reloads
        // from page 1.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun updateProjectList(list: List<ObjectItemBean>) {

    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            mPresenter.getUserReleaseJobList(mUserID, mPage)
            // The indicator closes after 500 ms whether or not the response has arrived.
            it.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // The page advances before the request, for example from 1 to 2, even if the page that
            // comes back is empty.
            mPage++
            mPresenter.getUserReleaseJobList(mUserID, mPage)
            it.finishLoadMore(500)
        }
    }
}
