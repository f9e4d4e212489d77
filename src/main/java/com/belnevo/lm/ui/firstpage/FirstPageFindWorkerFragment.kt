/*
 * Shows a paged list of worker items from the presenter and lets the user narrow it with a work
 * type chosen in another activity, a recommend/newest sort toggle, and a filter panel with
 * single-select proficiency and tag grids. The filter choices live in mWorkType, mSort,
 * mProficiency and mManager. Every change that applies a filter calls autoRefresh, which runs
 * onRefresh: mPage resets to 1, isRefresh is set, and updateWorkerList sends all four values to
 * the presenter. The presenter answers through updateRecruitWorkerList, which replaces or appends
 * rows depending on isRefresh. Scroll position is also published on RxBus so other views can show
 * or hide a to-top control.
 */
package com.belnevo.lm.ui.firstpage

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.component.rxbus.event.ToTopViewEvent
import com.belnevo.lm.contact.FindNormalWorkerContract
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.present.FindNormalWorkerPresenter
import com.belnevo.lm.ui.find.FindWorkerAdapter
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import com.belnevo.lm.ui.find.filter.SortTagAdapter
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity

import kotlinx.android.synthetic.main.fragment_first_page_find_worker.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

class FirstPageFindWorkerFragment : BaseAbstractMVPCompatFragment<FindNormalWorkerPresenter>(), FindNormalWorkerContract.View {


    /**
     * True once the first visible row index is greater than 6; recomputed by updateIsTop and sent
     * out as a ToTopViewEvent.
     */
    private var isToTop: Boolean = false

    private var mManager: String? = null

    private var mProficiency: String? = null

    private lateinit var mProficiencyAdapter: SortTagAdapter

    private var mWorkType: String? = null

    private lateinit var mWorkerTagsAdapter: SortTagAdapter

    /**
     * Starts with no data; rows arrive only through updateRecruitWorkerList.
     */
    private val mFindWorkerAdapter = FindWorkerAdapter(null)

    companion object {
        fun newInstance(): FirstPageFindWorkerFragment {
            val fragment = FirstPageFindWorkerFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_first_page_find_worker

    /**
     * Set before each request so updateRecruitWorkerList knows whether the reply replaces the list
     * (refresh) or extends it (load more).
     */
    private var isRefresh = true

    private var mPage = 1

    /**
     * Inflated against mRootRv for layout params but not attached; the adapter attaches it when
     * the list ends up empty.
     */
    private val mEmptyView by lazy { LayoutInflater.from(_mActivity).inflate(R.layout.search_empty, mRootRv, false) }

    override fun initEventAndData() {
        isInnerFragment = true
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mFindWorkerAdapter.bindToRecyclerView(mRootRv)
        mFindWorkerAdapter.setOnItemClickListener { _, _, position ->
            if (mFilterView.visibility == View.VISIBLE) {
                mFilterView.visibility = View.GONE
                mFilterTV.isSelected = false
                for (index in mProficiencyAdapter.data.indices) {
                    mProficiencyAdapter.data[index].isSelect = false
                    mProficiencyAdapter.setData(index, mProficiencyAdapter.data[index])
                }

                for (index in mWorkerTagsAdapter.data.indices) {
                    mWorkerTagsAdapter.data[index].isSelect = false
                    mWorkerTagsAdapter.setData(index, mWorkerTagsAdapter.data[index])
                }

                mProficiency = null
                mManager = null
                mSmartRefreshLayout.autoRefresh()
                return@setOnItemClickListener
            }
            // The row's resume_id is passed under the key "recruit_id".
            AnkoInternals.internalStartActivity(
                requireActivity(),
                FindWorkerDetailActivity::class.java,
                arrayOf("recruit_id" to mFindWorkerAdapter.data[position].resume_id)
            )
        }
        initFilterView()
        setRefresh()
        // The first load only starts when a presenter exists, because onRefresh calls it through
        // updateWorkerList.
        if (mPresenter != null) {
            mSmartRefreshLayout.autoRefresh()
        }

        mRootRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Recomputed only when scrolling settles, so the event is not sent on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateIsTop()
            }
        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        updateIsTop()
    }

    private fun updateIsTop() {
        // Assumes mRootRv keeps the LinearLayoutManager set in initEventAndData. For example, a
        // first visible index of 7 gives true and 6 gives false.
        isToTop = (mRootRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 6
        RxBus.get().send(ToTopViewEvent(isToTop))
    }

    /**
     * Starts as "recommend" to match mRecommendTV being preselected and bold below.
     */
    private var mSort: String? = "recommend"
    private fun initFilterView() {
        mFilterTV.onClick {
            mFilterView.visibility = if (mFilterView.visibility == View.VISIBLE) {
                View.GONE
            } else View.VISIBLE

            if (mFilterView.visibility == View.VISIBLE) {
                mFilterTV.isSelected = true
                RxBus.get().send(ScrollToTopEventEvent(true))
            } else {
                // When the panel closes without confirming, the highlight shows the filters
                // already applied, not the pending taps in the grids.
                mFilterTV.isSelected = !(mProficiency.isNullOrEmpty() && mManager.isNullOrEmpty())
            }
        }

        mWorkTypeFilterTv.onClick {
            mFilterView.visibility = View.GONE
            mFilterTV.isSelected = !(mProficiency.isNullOrEmpty() && mManager.isNullOrEmpty())
            // Holds zero or one entry, the current work type, so the chooser can preselect it;
            // request code 101 is matched in onActivityResult.
            val types = arrayListOf<String>()
            if (!mWorkType.isNullOrEmpty()) {
                types.add(mWorkType!!)
            }
            startActivityForResult(
                AnkoInternals.createIntent(
                    requireActivity(),
                    ChooseWorkTypeActivity::class.java,
                    arrayOf("is_more_select" to false, "param1" to types)
                ), 101
            )
        }

        mRecommendTV.apply {
            isSelected = true
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // The two sort labels act as mutually exclusive toggles. Tapping the selected one
            // again sets mSort to null. For example, with recommend selected, tapping newest
            // deselects recommend and sets mSort to "newest".
            onClick {
                mNewsTV.isSelected = false
                mNewsTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mRecommendTV.isSelected = !mRecommendTV.isSelected
                if (mRecommendTV.isSelected) {
                    mSort = "recommend"
                    mRecommendTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    mSort = null
                    mRecommendTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                mSmartRefreshLayout.autoRefresh()
            }
        }
        mNewsTV.onClick {
            mRecommendTV.isSelected = false
            mRecommendTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            mNewsTV.isSelected = !mNewsTV.isSelected
            if (mNewsTV.isSelected) {
                mSort = "newest"
                mNewsTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                mSort = null
                mNewsTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            mSmartRefreshLayout.autoRefresh()
        }

        // Each entry's mark ("1" to "3") becomes mProficiency when the filter is confirmed.
        val proficiencyTypes = arrayListOf(
            TabEntity("学徒工（小工）", "1", false),
            TabEntity("中级工（中工）", "2", false),
            TabEntity("高级工（大工）", "3", false)
        )

        val tags = arrayListOf(
            TabEntity("技工", "0", false),
            TabEntity("管理人员", "1", false)
        )

        // Keeps at most one tag selected. The tapped item is toggled, and if it is now selected
        // every other selected item is cleared. Tapping the selected item deselects it, leaving
        // none selected.
        mWorkerTagsAdapter = SortTagAdapter(tags).apply {
            setOnItemClickListener { _, _, position ->
                mWorkerTagsAdapter.data[position].isSelect = !mWorkerTagsAdapter.data[position].isSelect
                mWorkerTagsAdapter.setData(position, mWorkerTagsAdapter.data[position])

                if (mWorkerTagsAdapter.data[position].isSelect) {
                    for (index in mWorkerTagsAdapter.data.indices) {
                        if (position != index && mWorkerTagsAdapter.data[index].isSelect) {
                            mWorkerTagsAdapter.data[index].isSelect = false
                            mWorkerTagsAdapter.setData(index, mWorkerTagsAdapter.data[index])
                        }
                    }
                }
            }
        }
        mWorkTagRV.layoutManager = GridLayoutManager(_mActivity, 3)
        mWorkTagRV.adapter = mWorkerTagsAdapter

        // Same single-select rule as the tag grid, applied to proficiency.
        mProficiencyAdapter = SortTagAdapter(proficiencyTypes).apply {
            setOnItemClickListener { _, _, position ->
                mProficiencyAdapter.data[position].isSelect = !mProficiencyAdapter.data[position].isSelect
                mProficiencyAdapter.setData(position, mProficiencyAdapter.data[position])
                if (mProficiencyAdapter.data[position].isSelect) {
                    for (index in mProficiencyAdapter.data.indices) {
                        if (position != index && mProficiencyAdapter.data[index].isSelect) {
                            mProficiencyAdapter.data[index].isSelect = false
                            mProficiencyAdapter.setData(index, mProficiencyAdapter.data[index])
                        }
                    }
                }

            }
        }
        mProficiencyRV.layoutManager = GridLayoutManager(_mActivity, 3)
        mProficiencyRV.adapter = mProficiencyAdapter

        // Only clears the selections and the two fields. The panel stays open and nothing reloads
        // until confirm, a row tap or another filter change triggers a refresh.
        mResetFilterTV.onClick {
            for (index in mProficiencyAdapter.data.indices) {
                mProficiencyAdapter.data[index].isSelect = false
                mProficiencyAdapter.setData(index, mProficiencyAdapter.data[index])
            }

            for (index in mWorkerTagsAdapter.data.indices) {
                mWorkerTagsAdapter.data[index].isSelect = false
                mWorkerTagsAdapter.setData(index, mWorkerTagsAdapter.data[index])
            }

            mProficiency = null
            mManager = null
        }

        // Rebuilds both values from the grids, so an item left unselected yields null. Because
        // each grid allows one selection, each field ends with at most one mark.
        mSureFilterTV.onClick {
            mProficiency = null
            mManager = null
            mProficiencyAdapter.data.forEach {
                if (it.isSelect) {
                    mProficiency = it.mark
                }
            }
            mWorkerTagsAdapter.data.forEach {
                if (it.isSelect) {
                    mManager = it.mark
                }
            }
            // The filter label is highlighted when either proficiency or mManager is set after
            // confirming.
            mFilterTV.isSelected = !(mProficiency.isNullOrEmpty() && mManager.isNullOrEmpty())
            mFilterView.visibility = View.GONE
            mSmartRefreshLayout.autoRefresh()
        }

    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts from page 1 with the current filters.
                mPage = 1
                isRefresh = true
                updateWorkerList()
            }
        })

        mSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                // The page number advances before the request is made.
                mPage++
                updateWorkerList()
            }
        })
    }

    override fun updateAreaRefreshEvent() {
        mSmartRefreshLayout.autoRefresh()
    }

    override fun updateRecruitWorkerList(jobItemBeanList: MutableList<out WorkerItemBean>) {
        Logger.t("belnevo_tag").d(jobItemBeanList.toString())
        // On refresh the list is replaced even by an empty reply, which clears stale rows from
        // earlier filters. On load more, an empty page adds nothing but still ends the loading
        // indicator.
        if (isRefresh) {
            mFindWorkerAdapter.replaceData(jobItemBeanList)
            mSmartRefreshLayout.finishRefresh()
        } else {
            if (jobItemBeanList.isNotEmpty()) {
                mFindWorkerAdapter.addData(jobItemBeanList)
            }
            mSmartRefreshLayout.finishLoadMore()
        }
        // The empty view is set only when the whole list is empty, not when a single extra page
        // comes back empty.
        if (mFindWorkerAdapter.data.isNullOrEmpty()) {
            mFindWorkerAdapter.setEmptyView(mEmptyView)
        }
    }

    /**
     * The argument is not read; any call scrolls straight to the first row.
     */
    override fun toTop(top: Boolean) {
        mRootRv.scrollToPosition(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled chooser leaves the work-type filter and list untouched.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            101 -> {
                val types = data?.getParcelableArrayListExtra<ProjectType>("select_work_type") as ArrayList<ProjectType>
                if (!types.isNullOrEmpty()) {
                    var tempName = ""
                    // Builds the label by joining names with a trailing separator that substring
                    // then removes. Names A and B give "A、B". mWorkType ends as the id of the last
                    // entry.
                    types.forEach {
                        tempName += "${it.name}、"
                        mWorkType = it.id.toString()
                    }
                    mWorkTypeFilterTv.text = tempName.substring(0, tempName.length - 1)
                    mWorkTypeFilterTv.isSelected = true
                } else {
                    // An empty selection resets to all work types and clears mWorkType, so the
                    // request no longer filters by type.
                    mWorkTypeFilterTv.text = getString(R.string.all_work_type)
                    mWorkTypeFilterTv.isSelected = false
                    mWorkType = null
                }
                mSmartRefreshLayout.autoRefresh()
            }
        }
    }

    private fun updateWorkerList() {
        // Sends the page and all current filter fields, so each request reflects the latest
        // confirmed state.
        mPresenter.getRecruitWorkerList(mPage, mWorkType, mSort, mProficiency, mManager)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Closes the filter panel whenever the fragment leaves view, so it is not left open on
        // return.
        mFilterView.visibility = View.GONE
    }

}
