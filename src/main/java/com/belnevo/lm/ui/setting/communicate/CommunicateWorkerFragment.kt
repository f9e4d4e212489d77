/*
 * Shows a paged, pull-to-refresh list of workers loaded through the presenter, and opens a worker
 * detail screen when a row is tapped. initEventAndData wires the list and the refresh and
 * load-more listeners, then asks for page 1. The presenter answers through
 * showCommentedFindWorker, which stops both loading indicators and then replaces or appends rows.
 * mPage is shared between the listeners and that callback, so it must be set before each request.
 */
package com.belnevo.lm.ui.setting.communicate

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommentedWorkerContract
import com.belnevo.lm.data.model.CollectWorkerBean
import com.belnevo.lm.present.CommentedWorkerListPresenter
import com.belnevo.lm.ui.collection.adapter.CollectWorkerAdapter
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.support.v4.startActivity

class CommunicateWorkerFragment : BaseAbstractMVPCompatFragment<CommentedWorkerListPresenter>(),
        CommentedWorkerContract.View {

    /**
     * Page last requested: refresh resets it to 1, load-more raises it by one, and the result
     * callback reads it to choose between replacing and appending.
     */
    private var mPage = 1

    companion object {
        fun newInstance(): CommunicateWorkerFragment {
            return CommunicateWorkerFragment()
        }
    }

    private val mFindWorkerAdapter = CollectWorkerAdapter(null)

    override fun getLayoutId(): Int = R.layout.base_refresh_rv_layout

    override fun initEventAndData() {
        isInnerFragment = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mFindWorkerAdapter.bindToRecyclerView(mRootRv)
        mFindWorkerAdapter.setOnItemClickListener { _, _, position ->
            val resume = mFindWorkerAdapter.data[position].resume
            // The tapped row's resume_id is passed under the key "recruit_id".
            startActivity<FindWorkerDetailActivity>("recruit_id" to resume.resume_id)
        }
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            mPresenter.getCommentedWorkerList("2", mPage)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            mPage++
            mPresenter.getCommentedWorkerList("2", mPage)
        }
        mPresenter.getCommentedWorkerList("2", mPage)
    }

    override fun showCommentedFindWorker(workerList: List<CollectWorkerBean>) {
        mSmartRefreshLayout.finishLoadMore()
        mSmartRefreshLayout.finishRefresh()
        // After a refresh mPage is 1, so the list is replaced; after two load-mores mPage is 3, so
        // the new rows are added to the end.
        if (mPage == 1) {
            mFindWorkerAdapter.replaceData(workerList)
        } else {
            mFindWorkerAdapter.addData(workerList)
        }
    }
}
