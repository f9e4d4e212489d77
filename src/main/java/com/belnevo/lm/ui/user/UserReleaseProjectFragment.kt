/*
 * Shows, in a list with pull-to-refresh and load-more, the projects one user has released, fetched
 * page by page through MyReleasePresenter. newInstance puts the user id and name into the
 * arguments. initEventAndData then reads them, builds the empty view, wires the listeners, binds
 * the adapter and requests page 1. Each time the fragment becomes visible it refreshes again. The
 * presenter answers through updateProjectList, which reads the shared isRefresh and mPage state
 * that the listeners set before each request.
 */
package com.belnevo.lm.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.MyReleaseContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.MyReleasePresenter
import com.belnevo.lm.ui.find.FindObjectActivity

import org.jetbrains.anko.startActivity

class UserReleaseProjectFragment : BaseAbstractMVPCompatFragment<MyReleasePresenter>(), MyReleaseContract.View {

    /**
     * Set before every request. It tells updateProjectList whether the next result replaces the
     * list or is appended to it.
     */
    private var isRefresh = true
    /**
     * Page number sent to the presenter. It starts at 1 and is reset to 1 on refresh.
     */
    private var mPage = 1
    private var mUserID = 0

    private lateinit var mEmptyView: View
    private lateinit var mMyReleaseProjectAdapter: UserReleaseProjectAdapter

    companion object {

        /**
         * The keys "user_id" and "user_name" must match the ones read in initEventAndData.
         */
        fun newInstance(userId: Int, userName: String?): UserReleaseProjectFragment {
            val fragment = UserReleaseProjectFragment()
            val bundle = Bundle().apply {
                putInt("user_id", userId)
                putString("user_name", userName)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun initEventAndData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(true)

        // The fragment needs arguments set by newInstance. Without them, casting the null result
        // to Int fails.
        mUserID = arguments?.getInt("user_id") as Int

        // Inflated with the list as parent but not attached, so its layout params resolve. It is
        // shown only once it becomes the adapter's empty view.
        mEmptyView = LayoutInflater.from(_mActivity).inflate(R.layout.release_empty, requireView().findViewById(R.id.mRootRv), false)

        // If the shown user is the logged-in user, the "you have released no projects" text is
        // used. Otherwise the text names the user.
        if (mUserID == mPresenter.getLoginUserID()) {
            mEmptyView.findViewById<TextView>(R.id.mEmptyTV).text = "- 你还没有发布过项目 -"
        } else {
            mEmptyView.findViewById<TextView>(R.id.mEmptyTV).text = "- ${arguments?.getString("user_name")}还没有发布过项目 -"
        }

        setRefresh()

        mMyReleaseProjectAdapter = UserReleaseProjectAdapter(null)

        // The tapped position indexes the adapter data. The project id is passed with need_edit
        // false.
        mMyReleaseProjectAdapter.setOnItemClickListener { _, view, i ->
            requireActivity().startActivity<FindObjectActivity>("recruit_id" to mMyReleaseProjectAdapter.data[i].id
                    , "need_edit" to false)
        }
        requireView().findViewById<RecyclerView>(R.id.mRootRv).layoutManager = LinearLayoutManager(_mActivity)

        mMyReleaseProjectAdapter.bindToRecyclerView(requireView().findViewById(R.id.mRootRv))

        mPresenter.getUserReleaseProjectList(mUserID,mPage)

    }


    private fun setRefresh() {

        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener {
            mPage = 1
            isRefresh = true
            mPresenter.getUserReleaseProjectList(mUserID,mPage)
            // The refresh spinner is stopped after 500 ms, whether or not the response has
            // arrived.
            it.finishRefresh(500)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener {
            isRefresh = false
            // The page number goes up before the request. After pages 1 and 2, the next load-more
            // asks for page 3.
            mPage++
            mPresenter.getUserReleaseProjectList(mUserID,mPage)
            it.finishLoadMore(500)
        }

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // autoRefresh runs the refresh listener, so each return to this fragment reloads from page
        // 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
    }

    /**
     * Left empty because this view shows only projects.
     */
    override fun updateJobList(jobs: List<JobItemBean>) {

    }

    override fun showMobileResult(userMobileBean: UserMobileBean) {

    }

    override fun updateProjectList(objectItemBeans: List<ObjectItemBean>) {
        if (isRefresh) {
            mMyReleaseProjectAdapter.replaceData(objectItemBeans)
        } else {
            // An empty page during load-more leaves the list as it is.
            if (objectItemBeans.isNotEmpty()) mMyReleaseProjectAdapter.addData(objectItemBeans)
        }

        // The empty view is assigned only when no items are left after the update.
        if (mMyReleaseProjectAdapter.data.isNullOrEmpty()) mMyReleaseProjectAdapter.emptyView = mEmptyView

    }

    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout


}
