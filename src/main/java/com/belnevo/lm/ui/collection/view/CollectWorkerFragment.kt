/*
 * Shows the user's collected workers as a paged list whose rows open a worker detail screen.
 * Refresh resets mPage to 1 and load-more raises it, and each sends its request straight to the
 * presenter. showCollectWorkerList then stops both spinners and replaces the rows for page 1, or
 * appends them for any later page.
 */
package com.belnevo.lm.ui.collection.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CollectWorkerListContract
import com.belnevo.lm.data.model.CollectWorkerBean
import com.belnevo.lm.present.CollectWorkerListPresenter
import com.belnevo.lm.ui.collection.adapter.CollectWorkerAdapter
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * @名称：CollectWorkerFragment
 */
class CollectWorkerFragment : BaseAbstractMVPCompatFragment<CollectWorkerListPresenter>(),
    CollectWorkerListContract.View {

    /**
     * Page of the latest request; it is never stepped back, so an empty later page still advances
     * it.
     */
    var mPage = 1
    private val mCollectWorkerAdapter = CollectWorkerAdapter(null)

    companion object {
        fun newInstance(): CollectWorkerFragment {
            return CollectWorkerFragment()
        }
    }

    override fun initEventAndData() {
        isInnerFragment = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mCollectWorkerAdapter.bindToRecyclerView(mRootRv)
        mCollectWorkerAdapter.setOnItemClickListener { adapter, view, position ->
            val pairs = arrayOf("recruit_id" to mCollectWorkerAdapter.data[position].resume.resume_id)
            AnkoInternals.internalStartActivity(requireActivity(), FindWorkerDetailActivity::class.java, pairs)
        }
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            mPresenter.getCollectWorkerList(mPage)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            mPage++
            mPresenter.getCollectWorkerList(mPage)
        }
        mPresenter.getCollectWorkerList(mPage)
    }

    override fun showCollectWorkerList(workerList: List<CollectWorkerBean>) {
        mSmartRefreshLayout.finishLoadMore()
        mSmartRefreshLayout.finishRefresh()
        // The check reads mPage as it stands when the response arrives, so it follows the most
        // recent gesture rather than the one that sent this request.
        if (mPage == 1) {
            mCollectWorkerAdapter.replaceData(workerList)
        } else {
            mCollectWorkerAdapter.addData(workerList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_refresh_rv_layout
    }
}
