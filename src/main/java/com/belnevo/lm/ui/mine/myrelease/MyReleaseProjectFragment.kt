/*
 * Shows the user's released projects in a paged list with pull-to-refresh. Pull-to-refresh resets
 * to page 1 and load-more advances the page, and both ask the presenter for the list.
 * updateProjectList then uses the isRefresh flag set by the last gesture to either replace the
 * adapter's data or append to it. Tapping a row opens FindObjectActivity for that item with
 * editing enabled.
 */
package com.belnevo.lm.ui.mine.myrelease

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.MyReleaseContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.MyReleasePresenter
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.user.UserReleaseProjectAdapter

import kotlinx.android.synthetic.main.base_refresh_rv_layout.*

import org.jetbrains.anko.internals.AnkoInternals

class MyReleaseProjectFragment : BaseAbstractMVPCompatFragment<MyReleasePresenter>(),MyReleaseContract.View{
    /**
     * When true, the next result replaces the list; when false, it is appended. The flag starts
     * true, so the first load in initEventAndData replaces the list.
     */
    private var isRefresh = true
    private var mPage = 1
    override fun updateProjectList(objectItemBeans: List<ObjectItemBean>) {
        if (isRefresh)
            mMyReleaseProjectAdapter.replaceData(objectItemBeans)
        else if (objectItemBeans.isNotEmpty()) {
            mMyReleaseProjectAdapter.addData(objectItemBeans)
        }
    }

    /**
     * The adapter is created with no data, and rows arrive only through updateProjectList.
     */
    private val mMyReleaseProjectAdapter = UserReleaseProjectAdapter(null)

    override fun updateJobList(jobs: List<JobItemBean>) {

    }

    override fun showMobileResult(userMobileBean: UserMobileBean) {

    }
    companion object {
        fun newInstance() = MyReleaseProjectFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.base_refresh_rv_layout
    }

    override fun initEventAndData() {
        setRefresh()
        mMyReleaseProjectAdapter.setOnItemClickListener { _, _, position ->
            val item = mMyReleaseProjectAdapter.data[position]
            AnkoInternals.internalStartActivity(
                requireActivity(), FindObjectActivity::class.java,
                arrayOf("recruit_id" to item.id, "need_edit" to true)
            )

        }

        mRootRv.apply {
            layoutManager = LinearLayoutManager(_mActivity)
            adapter = mMyReleaseProjectAdapter
        }
        mPresenter.getMyReleaseProjectList("all",mPage)
    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            mPresenter.getMyReleaseProjectList("all",mPage)
            // finishRefresh(500) closes the indicator after 500 ms, whether or not the result has
            // arrived yet.
            it.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // The page advances before the request, for example from 1 to 2 on the first
            // load-more, then to 3. A refresh sets it back to 1.
            mPage+=1
            mPresenter.getMyReleaseProjectList("all",mPage)
            it.finishLoadMore(500)
        }
    }

}
