/*
 * Shows a paged list of communicated projects, fetched with type "4" in the same way as the job
 * list. Refresh sets page 1 and load-more adds one page; each sets isRefresh before the request,
 * so showCommentedFindProject can replace or append. Tapping a project opens FindObjectActivity
 * with its target_id, or shows a toast if its status is 0.
 */
package com.belnevo.lm.ui.setting.communicate

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommentedProjectContract
import com.belnevo.lm.data.model.project.CollectProjectBean
import com.belnevo.lm.present.CommenterProjectListPresenter
import com.belnevo.lm.ui.collection.adapter.CollectProjectAdapter
import com.belnevo.lm.ui.find.FindObjectActivity

import kotlinx.android.synthetic.main.base_refresh_rv_layout.*

import org.jetbrains.anko.support.v4.startActivity

/**
 * @Describe 沟通项目列表
 */
class CommunicateProjectFragment : BaseAbstractMVPCompatFragment<CommenterProjectListPresenter>(), CommentedProjectContract.View {
    companion object {
        fun newInstance() = CommunicateProjectFragment()
    }

    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout
    private var isRefresh: Boolean = true
    private var mPage = 1
    private val mCollectProjectAdapter = CollectProjectAdapter(null)

    override fun initEventAndData() {
        isInnerFragment = true
        setRefresh()
        // A project with status 0 never opens; any other status starts FindObjectActivity with
        // need_edit false.
        mCollectProjectAdapter.setOnItemClickListener { _, _, position ->
            if (mCollectProjectAdapter.data[position].project.status == 0) showToast("项目已关闭") else startActivity<FindObjectActivity>("recruit_id" to mCollectProjectAdapter.data[position].target_id, "need_edit" to false)
        }
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mRootRv.adapter = mCollectProjectAdapter
        // The first load uses page 1 while isRefresh is still true, so the result replaces the
        // empty adapter.
        mPresenter.getCommentedListForProject("4", mPage)
    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            mPresenter.getCommentedListForProject("4", mPage)
            it.finishRefresh(500)
        }

        mSmartRefreshLayout.setOnLoadMoreListener {
            // isRefresh is cleared before the request so the returned page is appended, not
            // swapped in.
            isRefresh = false
            mPage += 1
            mPresenter.getCommentedListForProject("4", mPage)
            // Load-more stops after 500 ms, on its own timer and not when the data arrives.
            it.finishLoadMore(500)
        }
    }

    override fun showCommentedFindProject(projectList: List<CollectProjectBean>) {
        // A refresh returning no projects empties the list; an empty load-more page changes
        // nothing.
        if (isRefresh) mCollectProjectAdapter.replaceData(projectList) else if (projectList.isNotEmpty()) {
            mCollectProjectAdapter.addData(projectList)
        }
    }
}
