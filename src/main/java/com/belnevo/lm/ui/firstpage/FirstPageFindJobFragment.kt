/*
 * Shows a paged list of job postings that the user can narrow by posting type, employment type,
 * work type and sort order, and lets them open a posting or request a poster's phone number.
 * Filter choices live in the fields mType, mEmployType, mWorkType and mSort. Every change to them
 * ends in autoRefresh on the refresh layout, whose listener resets the page and asks the presenter
 * for data. The presenter answers through updateRecruitJobList, which replaces or appends rows
 * depending on isRefresh. Scroll position is reported over RxBus, and the contact flow goes from
 * an item child click through getUserMobile to showMobileResult.
 */
package com.belnevo.lm.ui.firstpage

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.component.rxbus.event.ToTopViewEvent
import com.belnevo.lm.contact.FindJobContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.present.FindJobPresenter
import com.belnevo.lm.ui.find.FindJobAdapter
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.find.filter.SortTagAdapter
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.IntegralDialog

import kotlinx.android.synthetic.main.fragment_first_page_find_job.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

class FirstPageFindJobFragment : BaseAbstractMVPCompatFragment<FindJobPresenter>(),
    FindJobContract.View {

    companion object {

        /**
         * Attaches an empty Bundle, so the arguments are never null even though no values are put
         * in it.
         */
        fun newInstance(): FirstPageFindJobFragment {
            val fragment = FirstPageFindJobFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }


    /**
     * True once the list has scrolled past its first seven rows; it is recomputed in updateIsTop.
     */
    private var isToTop: Boolean = false

    /**
     * The mark of the selected use-worker tag ("1" or "2"), or null when no tag is applied. It is
     * only set when the filter is confirmed.
     */
    private var mEmployType: String? = null
    /**
     * The mark of the selected find-job tag, or null. Like mEmployType, it is only written on
     * confirm, reset or the dismiss-by-item-tap path.
     */
    private var mType: String? = null
    /**
     * Holds the id of the chosen work type from ChooseWorkTypeActivity, or null for all types.
     */
    private var mWorkType: String? = null
    /**
     * Adapters start with null data and get their rows through replaceData or addData later.
     */
    private val mFindJobAdapter = FindJobAdapter(null)
    private val mUseWorkerSortTagAdapter = SortTagAdapter(null)
    private val mFindJobSortTagAdapter = SortTagAdapter(null)


    override fun initEventAndData() {
        isInnerFragment = true
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mFindJobAdapter.bindToRecyclerView(mRootRv)
        // While the filter panel is open, tapping a row does not open a detail page. Instead it
        // clears every tag, drops both applied tag filters, closes the panel and reloads. Only
        // when the panel is hidden does a tap open the posting's detail screen.
        mFindJobAdapter.setOnItemClickListener { _, _, position ->
            if (mFilterView.visibility == View.VISIBLE) {
                mFilterTV.isSelected = false
                mFilterView.visibility = View.GONE
                mFindJobSortTagAdapter.data.indices.forEach {
                    (mFindJobSortTagAdapter.data[it] as TabEntity).isSelect = false
                    mFindJobSortTagAdapter.setData(it, mFindJobSortTagAdapter.data[it])
                }
                mType = null
                mUseWorkerSortTagAdapter.data.indices.forEach {
                    (mUseWorkerSortTagAdapter.data[it] as TabEntity).isSelect = false
                    mUseWorkerSortTagAdapter.setData(it, mUseWorkerSortTagAdapter.data[it])
                }
                mEmployType = null
                mSmartRefreshLayout.autoRefresh()
            } else {
                startActivity<FindJobDetailActivity>("recruit_id" to mFindJobAdapter.data[position].recruit_id)
            }

        }
        // The child-click handler refuses to look up the caller's own number. It also requires
        // personalAuth to equal "1" before asking the presenter for the poster's mobile, and the
        // answer arrives in showMobileResult.
        mFindJobAdapter.setOnItemChildClickListener { _, _, position ->
            if (mFindJobAdapter.data[position].user_id == mPresenter.loginUserID) {
                showToast("无法联系自己")
            } else {
                if (mPresenter.personalAuth == "1") {
                    mPresenter.getUserMobile((mFindJobAdapter.data[position] as JobItemBean).user_id)
                } else {
                    showToast("你还未实名")
                }
            }
        }
        initFilterView()
        // Listeners must be installed before autoRefresh, because that call triggers onRefresh,
        // which performs the first load.
        setRefresh()
        if (mPresenter != null) {
            mSmartRefreshLayout.autoRefresh()
        }

        mRootRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only when scrolling stops sends one event per gesture instead of one
                // per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateIsTop()
                }
            }
        })

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Re-reports the top state when the page becomes visible again, so the host's button
        // matches this list's scroll position.
        updateIsTop()
    }

    private fun updateIsTop() {
        //判断是否置顶，通知主页显示置顶按钮或隐藏
        val layoutManager = mRootRv.layoutManager as LinearLayoutManager
        // For example, with row 7 as the first visible row, isToTop becomes true; with row 6 it
        // becomes false.
        isToTop = layoutManager.findFirstVisibleItemPosition() > 6
        RxBus.get().send(ToTopViewEvent(isToTop))
    }

    private fun initFilterView() {

        mFilterTV.onClick {
            mFilterView.visibility = if (mFilterView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (mFilterView.visibility == View.VISIBLE) {
                mFilterTV.isSelected = true
                // Opening the panel asks the host to scroll to the top, presumably so the panel is
                // in view.
                RxBus.get().send(ScrollToTopEventEvent(true))

            } else {
                // Closing the panel without confirming keeps the button highlighted only if a
                // confirmed tag filter is still applied.
                mFilterTV.isSelected = mType != null || mEmployType != null
            }
        }
        mWorkTypeFilterTv.onClick {
            mFilterView.visibility = View.GONE
            mFilterTV.isSelected = mType != null || mEmployType != null
            val selectTypes = ArrayList<String>()
            // The current single work type is passed as a preselected list, which is empty when
            // none is set. "is_more_select" is false, so the result is handled as one type.
            if (!mWorkType.isNullOrEmpty()) {
                mWorkType?.let { types ->
                    selectTypes.add(types)
                }
            }
            startActivityForResult<ChooseWorkTypeActivity>(101, "param1" to selectTypes, "is_more_select" to false)
        }
        // The initial highlight matches mSort's starting value "recommend".
        mRecommendTV.isSelected = true
        mRecommendTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mRecommendTV.onClick {
            mNewsTV.isSelected = false
            mNewsTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // The two sort buttons act as a radio pair that can also be cleared. Tapping the
            // active one again sets mSort to null, so no sort is sent.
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
        val useWorkerEntities = arrayListOf(
            TabEntity("点工", "1", false),
            TabEntity("包工", "2", false)
        )
        val findJobEntities = arrayListOf(
            TabEntity("个人找活", "1", false),
            TabEntity("班组找活", "2", false)
        )

        // The tapped tag is toggled. If it ended up selected, every other selected tag is cleared,
        // so at most one tag is selected at any time. Tapping the selected tag again leaves none
        // selected.
        mUseWorkerSortTagAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            (mUseWorkerSortTagAdapter.data[position] as TabEntity).isSelect =
                !(mUseWorkerSortTagAdapter.data[position] as TabEntity).isSelect
            mUseWorkerSortTagAdapter.setData(position, mUseWorkerSortTagAdapter.data[position])
            //取消其它选择项
            if ((mUseWorkerSortTagAdapter.data[position] as TabEntity).isSelect) {
                mUseWorkerSortTagAdapter.data.indices.forEach {
                    if (position != it) {
                        if ((mUseWorkerSortTagAdapter.data[it] as TabEntity).isSelect) {
                            (mUseWorkerSortTagAdapter.data[it] as TabEntity).isSelect = false
                            mUseWorkerSortTagAdapter.setData(it, mUseWorkerSortTagAdapter.data[it])
                        }
                    }
                }
            }

        }
        mUseWorkerTypeRV.layoutManager = GridLayoutManager(_mActivity, 3)
        mUseWorkerTypeRV.adapter = mUseWorkerSortTagAdapter
        mUseWorkerSortTagAdapter.replaceData(useWorkerEntities)

        // Uses the same single-choice toggle as the use-worker tags.
        mFindJobSortTagAdapter.setOnItemClickListener { _, _, position ->
            (mFindJobSortTagAdapter.data[position] as TabEntity).isSelect =
                !(mFindJobSortTagAdapter.data[position] as TabEntity).isSelect
            mFindJobSortTagAdapter.setData(position, mFindJobSortTagAdapter.data[position])
            //取消其它选择项
            if ((mFindJobSortTagAdapter.data[position] as TabEntity).isSelect) {
                mFindJobSortTagAdapter.data.indices.forEach {
                    if (position != it) {
                        if ((mFindJobSortTagAdapter.data[it] as TabEntity).isSelect) {
                            (mFindJobSortTagAdapter.data[it] as TabEntity).isSelect = false
                            mFindJobSortTagAdapter.setData(it, mFindJobSortTagAdapter.data[it])
                        }
                    }
                }
            }
        }
        mFindJobTypeRV.layoutManager = GridLayoutManager(_mActivity, 3)
        mFindJobTypeRV.adapter = mFindJobSortTagAdapter
        mFindJobSortTagAdapter.replaceData(findJobEntities)

        // Reset clears the tags and both tag filters but neither closes the panel nor reloads. The
        // list stays as it was until the next refresh.
        mResetFilterTV.onClick {
            mFindJobSortTagAdapter.data.indices.forEach {
                (mFindJobSortTagAdapter.data[it] as TabEntity).isSelect = false
                mFindJobSortTagAdapter.setData(it, mFindJobSortTagAdapter.data[it])
            }
            mType = null

            mUseWorkerSortTagAdapter.data.indices.forEach {
                (mUseWorkerSortTagAdapter.data[it] as TabEntity).isSelect = false
                mUseWorkerSortTagAdapter.setData(it, mUseWorkerSortTagAdapter.data[it])
            }
            mEmployType = null

        }
        mSureFilterTV.onClick {
            mType = null
            // map is used only for its side effect. Thanks to the single-choice rule, at most one
            // tag matches, so mType ends as that tag's mark or stays null.
            mFindJobSortTagAdapter.data.map {
                if (it.isSelect) {
                    mType = it.mark
                }
            }
            mEmployType = null
            mUseWorkerSortTagAdapter.data.map {
                if (it.isSelect) {
                    mEmployType = it.mark
                }
            }
            mFilterView.visibility = View.GONE
            // The filter button stays highlighted after confirming only if at least one tag filter
            // was chosen.
            mFilterTV.isSelected = mType != null || mEmployType != null
            mSmartRefreshLayout.autoRefresh()
        }

    }

    override fun updateAreaRefreshEvent() {
        mSmartRefreshLayout.autoRefresh()
    }

    override fun showMobileResult(mobileBean: UserMobileBean) {
        // A code of 1002 opens IntegralDialog instead of the call dialog. Otherwise an empty
        // mobile shows a toast, and a non-empty one opens CallPhoneDialog with that number.
        if (mobileBean.code == 1002) {
            IntegralDialog(_mActivity).show()
        } else {
            when {
                mobileBean.mobile.isEmpty() -> showToast("手机号不存在")
                else -> CallPhoneDialog(_mActivity, mobileBean.mobile).show()
            }
        }
    }

    override fun toTop(top: Boolean) {
        // Jumps straight to the first row without animation.
        mRootRv.scrollToPosition(0)
    }


    //找零工
    override fun updateRecruitJobList(jobItemBeanList: List<JobItemBean>) {
        // The isRefresh flag set by the listeners decides the mode. A refresh replaces all rows,
        // even with an empty list, while a load-more appends only non-empty pages. Each path
        // finishes its own indicator.
        if (isRefresh) {
            mFindJobAdapter.replaceData(jobItemBeanList)
            mSmartRefreshLayout.finishRefresh()
        } else {
            if (jobItemBeanList.isNotEmpty()) {
                mFindJobAdapter.addData(jobItemBeanList)
            }
            mSmartRefreshLayout.finishLoadMore()
        }
        // The empty view is attached whenever the adapter ends up with no rows, after either a
        // refresh or a load-more.
        if (mFindJobAdapter.data.isNullOrEmpty()) {
            mFindJobAdapter.setEmptyView(mEmptyView)
        }
    }

    /**
     * Page numbers start at 1. A refresh resets the page to 1, and each load-more advances it
     * before requesting.
     */
    private var mPage = 1
    /**
     * The empty view is inflated once on first use, against mRootRv for layout params but not
     * attached to it.
     */
    private val mEmptyView: View by lazy { LayoutInflater.from(_mActivity).inflate(R.layout.search_empty, mRootRv, false) }

    private fun updateJobList() {
        // The request uses the current filter fields at call time, so any change must be stored
        // before autoRefresh fires.
        mPresenter.getRecruitJobList(mPage, mType, mEmployType, null, mWorkType, null, mSort)
    }

    private var isRefresh: Boolean = true
    /**
     * Can be "recommend", "newest" or null. It starts as "recommend" to match the initially bold
     * recommend button.
     */
    private var mSort: String? = "recommend"
    private fun setRefresh() {
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                isRefresh = true
                updateJobList()
            }
        })
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                // The page is incremented before the request. For example, after a refresh (page
                // 1), the first load-more asks for page 2.
                mPage++
                updateJobList()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the work-type filter unchanged and trigger no reload.
        if (RESULT_OK != resultCode) return
        when (requestCode) {
            101 -> {
                val projectTypes = data?.getParcelableArrayListExtra<ProjectType>("select_work_type") as ArrayList<ProjectType>
                if (!projectTypes.isNullOrEmpty()) {
                    var text = ""
                    // Names are joined with "、" and the trailing separator is cut off, so "A、B、"
                    // becomes "A、B". mWorkType keeps only the id of the last item.
                    projectTypes.map {
                        text += it.name + "、"
                        mWorkType = it.id.toString()
                    }
                    mWorkTypeFilterTv.text = text.substring(0, text.length - 1)
                    mWorkTypeFilterTv.isSelected = true
                } else {
                    mWorkTypeFilterTv.text = getString(R.string.all_work_type)
                    mWorkTypeFilterTv.isSelected = false
                    mWorkType = null
                }
                mSmartRefreshLayout.autoRefresh()
            }
            else -> {
            }
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_first_page_find_job
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the page hides the filter panel, but the selection state of the filter button is
        // left as it was.
        mFilterView.visibility = View.GONE
    }
}
