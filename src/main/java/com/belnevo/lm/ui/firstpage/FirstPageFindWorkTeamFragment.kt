/*
 * Shows a paged list of work teams, with two sort toggles and a filter panel for team status and a
 * minimum and maximum member count. The refresh layout's refresh and load-more listeners set mPage
 * and isRefresh, then getRecruitGroupList sends the page, status, sort and both count fields to
 * the presenter. The presenter answers through updateRecruitTeamList, which replaces or appends
 * rows depending on isRefresh. Sort taps, confirming the filter and tapping a row while the panel
 * is open all call autoRefresh, which restarts loading at page 1. Whether the list is scrolled
 * past its top rows is broadcast over RxBus as ToTopViewEvent.
 */
package com.belnevo.lm.ui.firstpage

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.component.rxbus.event.ToTopViewEvent
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.FindTeamContract
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.present.FindTeamPresenter
import com.belnevo.lm.ui.find.filter.SortTagAdapter
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity

import kotlinx.android.synthetic.main.fragment_first_page_find_work_team.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class FirstPageFindWorkTeamFragment : BaseAbstractMVPCompatFragment<FindTeamPresenter>(), FindTeamContract.View {
    /**
     * Becomes true once the first visible row index is above 6, and is sent out in ToTopViewEvent.
     */
    private var isToTop = false
    override fun getLayoutId(): Int = R.layout.fragment_first_page_find_work_team
    companion object {
        fun newInstance(): FirstPageFindWorkTeamFragment {
            val args = Bundle()
            val fragment = FirstPageFindWorkTeamFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Starts with null data and is attached to mRootRv in initEventAndData before any rows arrive.
     */
    private val mFindWorkTeamAdapter = FindWorkTeamAdapter(null)
    /**
     * Assigned in initFilterView. The row click handler reads it, but only on taps, which come
     * after setup.
     */
    private lateinit var mWorkStatusTagAdapter: SortTagAdapter
    /**
     * Applied status mark, either "0" or "1"; null means no status filter. It is set only by the
     * confirm button and cleared by reset or by a row tap while the panel is open.
     */
    private var mWorkStatus: String? = null
    /**
     * Tells updateRecruitTeamList whether to replace the list (true) or append a page (false).
     */
    private var isRefresh = true
    /**
     * One-based page number: reset to 1 on refresh and increased by one before each load-more
     * request.
     */
    private var mPage = 1
    /**
     * Starts as "recommend" to match the recommend button, which is preselected. It is null when
     * both sort buttons are off.
     */
    private var mSort: String? = "recommend"
    /**
     * Inflated only when the list first turns out empty. mRootRv is passed as parent for layout
     * params only, since attachToRoot is false.
     */
    private val mEmptyView by lazy {
        LayoutInflater.from(_mActivity).inflate(R.layout.search_empty, mRootRv, false)
    }

    override fun initEventAndData() {
        isInnerFragment = true
        isRefresh = true
        mRootRv.run {
            layoutManager = LinearLayoutManager(_mActivity)
        }
        mFindWorkTeamAdapter.bindToRecyclerView(mRootRv)
        // While the filter panel is open, tapping a row only closes the panel and drops any
        // unconfirmed choices, including the applied status. The list is then reloaded and no
        // detail screen opens.
        mFindWorkTeamAdapter.setOnItemClickListener { _, _, position ->
            if (mFilterView.visibility == View.VISIBLE) {
                mFilterView.visibility = View.GONE
                mFilterTV.isSelected = false //还原筛选条件按钮的状态，未选中
                (0 until mWorkStatusTagAdapter.data.size).forEach {
                    (mWorkStatusTagAdapter.data[it] as TabEntity).isSelect = false
                    mWorkStatusTagAdapter.setData(it, mWorkStatusTagAdapter.data[it])
                }//还原选中的筛选条件
                mWorkStatus = null  //还原选中的筛选条件
                mMinPersonNumET.setText("")
                mMaxPersonNumET.setText("")
                mSmartRefreshLayout.autoRefresh()
            } else {
                // position indexes the adapter's current data, so the team id comes from the row
                // that was tapped.
                requireActivity().startActivity<WorkTeamDetailActivity>(
                        "team_id" to mFindWorkTeamAdapter.data[position].team_id
                )
            }
        }
        // Setup order matters: setRefresh must install the listeners before autoRefresh below, or
        // the first refresh would request nothing.
        initFilterView()
        setRefresh()

        if (null != mPresenter) {
            mSmartRefreshLayout.autoRefresh()
        }

        // Row position is checked only when scrolling stops, so one event goes out per stop rather
        // than one per scroll frame.
        mRootRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateIsTop()
                }
            }
        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        updateIsTop()
    }

    private fun updateIsTop() {
        val layoutManager = mRootRv.layoutManager as LinearLayoutManager
        val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Example: first visible row 7 gives true, row 6 gives false.
        isToTop = visibleItemPosition > 6
        RxBus.get().send(ToTopViewEvent(isToTop))
    }

    private fun initFilterView() {
        //筛选条件
        mFilterTV.onClick {
            mFilterView.visibility = if (mFilterView.visibility == View.VISIBLE)
                View.GONE
            else
                View.VISIBLE

            //显示隐藏筛选条件后，更新筛选条件按钮的状态
            if (mFilterView.visibility == View.VISIBLE) {
                mFilterTV.isSelected = true //选中
                // Opening the panel also asks, over RxBus, for a scroll to the top.
                RxBus.get().send(ScrollToTopEventEvent(true))
            } else {
                // Closing with this button keeps it highlighted only if a confirmed status exists.
                // Tags chosen but not confirmed stay marked in the adapter without being applied.
                mFilterTV.isSelected = !mWorkStatus.isNullOrEmpty()
            }
        }

        //推荐按钮点击事件——进行排序
        mRecommendTV.isSelected = true
        mRecommendTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mRecommendTV.onClick {
            //状态设为未被选中
            mNewsTV.isSelected = false
            mNewsTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            //更新当前推荐按钮的状态
            mRecommendTV.isSelected = !mRecommendTV.isSelected
            // Tapping the active sort again turns it off, so no sort is sent. Example: recommend
            // on, tap it, and mSort becomes null with newest also off.
            if (mRecommendTV.isSelected) {
                mSort = "recommend"
                mRecommendTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                mSort = null
                mRecommendTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            //重新刷新列表
            mSmartRefreshLayout.autoRefresh()
        }

        //最新按钮点击事件——进行排序
        mNewsTV.onClick {
            //状态设为未被选中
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


        //工队状态
        val statusList = arrayListOf(
                TabEntity("未开工", "0", false),
                TabEntity("已开工", "1", false)
        )
        // The second field of each entry is the mark that confirm copies into mWorkStatus.
        mWorkStatusTagAdapter = SortTagAdapter(statusList)
        mWorkStatusTagAdapter.setOnItemClickListener { _, _, position ->
            (mWorkStatusTagAdapter.data[position] as TabEntity).isSelect =    //更换选中状态
                    !(mWorkStatusTagAdapter.data[position] as TabEntity).isSelect   //每次点击都换一次状态

            // Re-sets the same item at its position so that row redraws with its new selection
            // state.
            mWorkStatusTagAdapter.setData(position, mWorkStatusTagAdapter.data[position])

            //每次最多只允许选中一种工队状态
            if ((mWorkStatusTagAdapter.data[position] as TabEntity).isSelect){
                (0 until mWorkStatusTagAdapter.data.size).forEach { i ->
                    if (position != i &&
                            (mWorkStatusTagAdapter.data[i] as TabEntity).isSelect) {
                        (mWorkStatusTagAdapter.data[i] as TabEntity).isSelect = false
                        mWorkStatusTagAdapter.setData(i, mWorkStatusTagAdapter.data[i])
                    }
                }
            }
        }
        // Status tags are laid out three per row.
        mWorkStatusRV.layoutManager = GridLayoutManager(_mActivity, 3)
        mWorkStatusRV.adapter = mWorkStatusTagAdapter

        //重置按钮
        mResetFilterTV.onClick {
            //更新状态，未选中
            (0 until mWorkStatusTagAdapter.data.size).forEach { it ->
                (mWorkStatusTagAdapter.data[it] as TabEntity).isSelect = false
                mWorkStatusTagAdapter.setData(it, mWorkStatusTagAdapter.data[it])
            } //还原工队状态
            // Reset clears the choices but neither closes the panel nor reloads. The filter
            // button's highlight stays as it was until the panel is confirmed or closed.
            mWorkStatus = null  //还原选中的筛选条件

            //清空输入框
            mMinPersonNumET.setText("")
            mMaxPersonNumET.setText("")

        }

        //确定按钮
        mSureFilterTV.onClick {
            //选中的状态才可以添加到筛选条件中
            mWorkStatus = null
            // Takes the mark of the selected tag. Single selection means at most one can match,
            // and none leaves the status null.
            mWorkStatusTagAdapter.data.forEach {
                if ((it as TabEntity).isSelect) {
                    mWorkStatus = it.mark
                }
            }

            //更新筛选条件按钮的选中状态
            mFilterTV.isSelected = !mWorkStatus.isNullOrEmpty()

            mFilterView.visibility = View.GONE

            // Reloads from page 1 with the newly confirmed criteria.
            mSmartRefreshLayout.autoRefresh()
        }
    }


    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            getRecruitGroupList()
        }

        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false

            // Advanced before the request, so the presenter receives the next page number.
            mPage++
            getRecruitGroupList()
        }
    }

    private fun getRecruitGroupList() {
        // The count fields are read as raw text on every request, so typed values apply to the
        // next refresh or load-more even if never confirmed. Blank fields are sent as empty
        // strings.
        mPresenter.getRecruitTeamList(mPage,
                mWorkStatus,
                mSort, mMinPersonNumET.text.toString(), mMaxPersonNumET.text.toString()
        )
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()

        // Only hides the panel. Tag selections and the filter button state are left as they are.
        mFilterView.visibility = View.GONE
    }

    override fun updateAreaRefreshEvent(event: UpdateAreaRefreshEvent?) {
        // A change of area reloads the list from page 1.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun toTop(top: Boolean) {
        // The flag is not used; the list scrolls to the first row every time.
        mRootRv.scrollToPosition(0)
    }

    override fun updateRecruitTeamList(groupItemBeanList: MutableList<WorkTeamBean>) {
        if (isRefresh) {
            // Replacing discards all earlier pages.
            mFindWorkTeamAdapter.replaceData(groupItemBeanList)
            mSmartRefreshLayout.finishRefresh()
        } else {
            // An empty page adds nothing, but load-more is still finished so the footer stops
            // loading.
            if (groupItemBeanList.isNotEmpty()) mFindWorkTeamAdapter.addData(groupItemBeanList)
            mSmartRefreshLayout.finishLoadMore()
        }

        // The empty view is attached only when no rows remain after this update.
        if ((null == mFindWorkTeamAdapter.data) ||
                (mFindWorkTeamAdapter.data.isEmpty())) {
            mFindWorkTeamAdapter.setEmptyView(mEmptyView)
        }
    }

    /**
     * Does nothing here, because this screen only shows the work-team list.
     */
    override fun updateRecruitGroupList(groupItemBeanList: MutableList<GroupBean>) {

    }


}
