/*
 * Shows a paged list of collected entries of one kind, picked by the "type" argument: type 4 fills
 * a project list whose rows open a detail screen, and any other type gets a company list.
 * Pull-to-refresh and load-more both go through loadData, which asks the presenter for page mPage
 * and sets isLoadData until showCollectProject delivers the result. That callback routes the list
 * by type into the adapter loadRecycler installed, then clears the flag and stops both spinners.
 * mPage and isLoadData are the shared state: page 1 replaces the rows, later pages append, and an
 * empty later page is undone.
 */
package com.belnevo.lm.ui.collection.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CollectProjectContract
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.model.project.CollectProjectBean
import com.belnevo.lm.present.CollectProjectPresenter
import com.belnevo.lm.ui.collection.adapter.CollectProjectAdapter
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.work.search.CompanyListAdapter
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * @名称：CollectProjectFragment
 * @描述： 收藏项目
 */
class CollectProjectFragment : BaseAbstractMVPCompatFragment<CollectProjectPresenter>(),
    CollectProjectContract.View {
    /** Kept in the arguments, so a fragment the system rebuilds has it too. */
    val type: Int get() = requireArguments().getInt("type")

    /**
     * Page number of the current or next request; 1 means the list is rebuilt rather than
     * extended.
     */
    private var mPage = 1
    /**
     * True from sending a request until showCollectProject runs; while set, refresh and load-more
     * do nothing but close their spinner.
     */
    private var isLoadData = false

    companion object {
        fun newInstance(type: Int): CollectProjectFragment {
            // The type getter reads this Bundle, so the fragment must be built through this
            // factory or requireArguments throws.
            return CollectProjectFragment().apply { arguments = Bundle().apply { putInt("type", type) } }
        }
    }

    /**
     * Order matters: the listeners and the adapter must exist before loadData, since the response
     * casts mRootRv.adapter.
     */
    override fun initEventAndData() {
        isInnerFragment = true
        //设置刷新
        setRefresh()
        //初始化RecyclerView
        loadRecycler()
        //加载数据
        loadData()
    }

    //设置刷新
    private fun setRefresh() {
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A request is already out, so this pull is dropped and its spinner closed; mPage
                // stays unchanged.
                if (isLoadData) {
                    refreshLayout.finishRefresh()
                    return
                }
                mPage = 1
                loadData()
            }
        })
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (isLoadData) {
                    refreshLayout.finishLoadMore()
                    return
                }
                // Raised before the request; the finish methods step it back if this page comes
                // back empty.
                mPage++
                loadData()
            }
        })
    }

    override fun showCollectProject(postList: List<CollectProjectBean>) {
        // Only types 4 and 7 update the list; any other type still clears the busy flag and stops
        // both spinners.
        when (type) {
            4 -> {
                finishLoadProjectData(postList)
            }
            7 -> {
                finishLoadCompanyData(postList)
            }
        }
        isLoadData = false
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
    }

    /**
     * 获取招工项目
     */
    private fun loadData() {
        // Second guard, so no caller can send two requests at once; the flag is set after the
        // presenter call is made.
        if (isLoadData) return
        mPresenter.getCollectProjectList(type.toString(), mPage)
        isLoadData = true
    }

    //加载招工项目
    private fun finishLoadProjectData(projectList: List<CollectProjectBean>) {
        // The cast holds because loadRecycler installs CollectProjectAdapter for type 4, the only
        // type routed here.
        val mCollectProjectAdapter = mRootRv.adapter as CollectProjectAdapter
        if (mPage == 1) {
            mCollectProjectAdapter.replaceData(projectList)
        } else {
            mCollectProjectAdapter.addData(projectList)
        }
        // An empty later page means the end was reached; for example, an empty page 3 sets mPage
        // back to 2, so the next load-more asks for page 3 again.
        if (mPage > 1 && projectList.isEmpty()) {
            mPage--
        }
    }

    //加载企业项目
    private fun finishLoadCompanyData(companyList: List<CollectProjectBean>) {
        // The company list shows only the company of each collected entry, in the same order.
        val projectList = mutableListOf<CompanyColumnBean>()
        companyList.forEach {
            projectList.add(it.company)
        }
        // Type 7 falls into the else branch of loadRecycler, so the adapter here is a
        // CompanyListAdapter.
        val mCompanyListAdapter = mRootRv.adapter as CompanyListAdapter
        if (mPage == 1) {
            mCompanyListAdapter.replaceData(projectList)
        } else {
            mCompanyListAdapter.addData(projectList)
        }
        if (mPage > 1 && projectList.isEmpty()) {
            mPage--
        }
    }

    /**
     * 初始化recyclerView
     */
    private fun loadRecycler() {
        //recyclerView Adapter
        val mResultAdapter: BaseQuickAdapter<*, *>
        when (type) {
            4 -> {
                val mCollectProjectAdapter = CollectProjectAdapter(null)
                // A project with status 0 only shows a toast; otherwise the tap opens
                // FindObjectActivity with the entry's target_id as recruit_id and need_edit false.
                mCollectProjectAdapter.setOnItemClickListener { adapter, view, position ->
                    if (mCollectProjectAdapter.data[position].project.status == 0) {
                        showToast("项目已关闭")
                    } else {
                        val pairs = arrayOf("recruit_id" to mCollectProjectAdapter.data[position].target_id, "need_edit" to false)
                        AnkoInternals.internalStartActivity(requireActivity(), FindObjectActivity::class.java, pairs)
                    }
                }
                mResultAdapter = mCollectProjectAdapter
            }
            else -> {
                // Every type other than 4 gets an empty company adapter with no tap handler.
                mResultAdapter = CompanyListAdapter(arrayListOf())
            }
        }
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mRootRv.adapter = mResultAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.base_refresh_rv_layout
    }
}
