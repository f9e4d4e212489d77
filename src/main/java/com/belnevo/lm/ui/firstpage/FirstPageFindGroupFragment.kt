/*
 * Shows a paged, pull-to-refresh list of worker groups and lets the user narrow it by sort order,
 * work type, work status and a head-count range. Each filter control only updates fields such as
 * mSort, mWorkType and mWorkStatus, then triggers mSmartRefreshLayout.autoRefresh(). The refresh
 * and load-more listeners turn that into a presenter request built from those fields. The
 * presenter answers through updateRecruitGroupList, where isRefresh decides whether rows are
 * replaced or appended. Scroll position is published over RxBus so another view can show or hide a
 * back-to-top control.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.component.rxbus.event.ToTopViewEvent
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.FindTeamContract
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.present.FindTeamPresenter
import com.belnevo.lm.ui.find.filter.SortTagAdapter
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import kotlinx.android.synthetic.main.fragment_first_page_find_group.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

@Suppress("UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "UNUSED_VARIABLE")
class FirstPageFindGroupFragment : BaseAbstractMVPCompatFragment<FindTeamPresenter>(), FindTeamContract.View {
    /**
     * The adapter starts with no data; rows only arrive through updateRecruitGroupList.
     */
    private val mFindGroupAdapter = FindGroupAdapter(null)
    /**
     * Set before each request so updateRecruitGroupList knows whether the reply replaces the list
     * or is appended to it.
     */
    private var isRefresh = true
    private var mPage = 1
    /**
     * Defaults to "recommend" to match mRecommendTV, which initFilterView shows as selected and
     * bold; null means no sort is sent.
     */
    private var mSort: String? = "recommend"
    private var mWorkType: String? = null
    /**
     * Holds the mark of the applied status tag, not the tag currently highlighted in the panel;
     * only mSureFilterTV copies the selection in here.
     */
    private var mWorkStatus: String? = null
    private lateinit var mWorkStatusTagAdapter: SortTagAdapter
    private var isToTop = false
    /**
     * Inflated on first use against mRootRv without attaching, and only installed when a reply
     * leaves the list empty.
     */
    private val mEmptyView: View by lazy { LayoutInflater.from(_mActivity).inflate(R.layout.search_empty, mRootRv, false) }
    companion object{
        fun newInstance() = FirstPageFindGroupFragment().apply { arguments = Bundle()}
    }

    override fun updateAreaRefreshEvent(event: UpdateAreaRefreshEvent?) {
        mSmartRefreshLayout.autoRefresh()
    }

    override fun toTop(top: Boolean) {
        mRootRv.scrollToPosition(0)
    }



    override fun initEventAndData() {
        isInnerFragment = true
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mFindGroupAdapter.bindToRecyclerView(mRootRv)
        // While the filter panel is open, a tap on a row discards the panel's choices and reloads
        // instead of opening that group's detail.
        mFindGroupAdapter.setOnItemClickListener { _, _, position ->
            if (mFilterView.visibility == View.VISIBLE) {
                mFilterView.visibility = View.GONE
                mFilterTV.isSelected = false
                for (i in 0 until mWorkStatusTagAdapter.data.size) {
                    (mWorkStatusTagAdapter.data[i] as TabEntity).isSelect = false
                    mWorkStatusTagAdapter.setData(i, mWorkStatusTagAdapter.data[i])
                }
                mWorkStatus = null
                mMinPersonNumET.setText("")
                mMaxPersonNumET.setText("")
                mSmartRefreshLayout.autoRefresh()
                return@setOnItemClickListener
            }
            startActivity<WorkerGroupDetailActivity>("group_id" to mFindGroupAdapter.data[position].group_id)
        }
        initFilterView()
        setRefresh()
        // Loads the first page straight away, but only when a presenter exists.
        mPresenter?.let { mSmartRefreshLayout.autoRefresh() }
        //监听滚动事件 发送是否返回顶部事件
        mRootRv.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateIsTop()
                }
            }
        })
    }

    private fun updateIsTop() {
        val mLayoutManager = mRootRv.layoutManager as LinearLayoutManager
        // The flag turns true only once the user is past the first seven rows: a first visible
        // position of 7 gives true, and 6 gives false.
        isToTop = mLayoutManager.findFirstVisibleItemPosition() > 6
        RxBus.get().send(ToTopViewEvent(isToTop))
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        // Re-sends the current state on each return to view so the back-to-top control matches
        // this list rather than the previous page.
        updateIsTop()
    }
    private fun initFilterView() {
        mFilterTV.onClick {
            // Toggles the panel; opening it asks the host to scroll to top, while closing keeps
            // the button highlighted only if a status filter was actually applied.
            mFilterView.visibility = if (mFilterView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (mFilterView.visibility == View.VISIBLE) {
                mFilterTV.isSelected = true
                RxBus.get().send(ScrollToTopEventEvent(true))
            } else {
                mFilterTV.isSelected = !mWorkStatus.isNullOrEmpty()
            }
        }
        with(mRecommendTV){
            isSelected = true
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // Recommend and newest act as a three-state switch: tapping one clears the other, and
        // tapping the selected one again sets mSort to null.
        mRecommendTV.onClick {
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
        // Closes the panel without applying it, then opens the chooser in single-select mode with
        // the current work type preselected; request code 101 is matched in onActivityResult.
        mWorkTypeFilterTv.onClick {
            mFilterView.visibility = View.GONE
            mFilterTV.isSelected = !mWorkStatus.isNullOrEmpty()
            val list = arrayListOf<String>()
            if (!mWorkType.isNullOrEmpty()) {
                val test = mWorkType as String
                list.add(test)
            }
            startActivityForResult<ChooseWorkTypeActivity>(101,"is_more_select" to false,"param1" to list)
        }
        mWorkStatusTagAdapter = SortTagAdapter(arrayListOf(TabEntity("未开工","0",false), TabEntity("已开工","1",false)))
        // Keeps at most one tag selected: selecting a tag clears every other tag, while
        // deselecting leaves the rest untouched.
        mWorkStatusTagAdapter.setOnItemClickListener { _, _, position ->
            //切换选择状态
            (mWorkStatusTagAdapter.data[position] as TabEntity).isSelect = !(mWorkStatusTagAdapter.data[position] as TabEntity).isSelect
            mWorkStatusTagAdapter.setData(position, mWorkStatusTagAdapter.data[position])
            if ((mWorkStatusTagAdapter.data[position] as TabEntity).isSelect) {
                for (i in 0 until mWorkStatusTagAdapter.data.size) {
                    if (position != i) {
                        //已经选上了，置回去
                        if ((mWorkStatusTagAdapter.data[i] as TabEntity).isSelect) {
                            (mWorkStatusTagAdapter.data[i] as TabEntity).isSelect = false
                            mWorkStatusTagAdapter.setData(i, mWorkStatusTagAdapter.data[i])
                        }
                    }
                }
            }
        }
        mWorkStatusRV.layoutManager = GridLayoutManager(_mActivity, 3)
        mWorkStatusRV.adapter = mWorkStatusTagAdapter
        //重置筛选
        mResetFilterTV.onClick {
            for (i in 0 until mWorkStatusTagAdapter.data.size) {
                (mWorkStatusTagAdapter.data[i] as TabEntity).isSelect = false
                mWorkStatusTagAdapter.setData(i, mWorkStatusTagAdapter.data[i])
            }
            mWorkStatus = null
            mMinPersonNumET.setText("")
            mMaxPersonNumET.setText("")
        }
        //查看
        mSureFilterTV.onClick {
            mWorkStatus = null
            // Recomputes the status from scratch, so with no tag selected it stays null and the
            // status filter is dropped.
            mWorkStatusTagAdapter.data.forEach { if (it.isSelect) {mWorkStatus = it.mark} }
            mFilterTV.isSelected = !mWorkStatus.isNullOrEmpty()
            mFilterView.visibility = View.GONE
            mSmartRefreshLayout.autoRefresh()
        }
    }
    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts at page 1, while load-more advances mPage before
                // asking for the next page.
                mPage = 1
                isRefresh = true
                getRecruitGroupList()
            }
        })
        mSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                mPage += 1
                getRecruitGroupList()
            }
        })
    }

    private fun getRecruitGroupList() {
        // Min and max head counts are sent as raw text, so an empty field goes out as an empty
        // string.
        mPresenter.getRecruitGroupList(mPage, mWorkType, mSort, mWorkStatus, mMinPersonNumET.text.toString(),mMaxPersonNumET.text.toString())

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode){
            101->{
                // The chooser returns the picked ProjectType list; an empty list resets the button
                // to the all-work-types label and clears mWorkType.
                val bundle = data?.getParcelableArrayListExtra<ProjectType>("select_work_type")
                //把工种拼成字符串
                if (bundle!!.isNotEmpty()) {
                    var workType = ""
                    bundle.forEach {
                        // Names are joined with a trailing separator, which substring then
                        // removes: picks A and B build "A、B、" and show "A、B". mWorkType ends as
                        // the id of the last item.
                        workType+= it.name + "、"
                        mWorkType = it.id.toString()

                    }
                    mWorkTypeFilterTv.text = workType.substring(0,workType.length-1)
                    mWorkTypeFilterTv.isSelected = true
                } else {
                    mWorkTypeFilterTv.text = getString(R.string.all_work_type)
                    mWorkTypeFilterTv.isSelected = false
                    mWorkType = null
                }
                mSmartRefreshLayout.autoRefresh()
            }
        }
    }
    override fun getLayoutId() = R.layout.fragment_first_page_find_group

    override fun updateRecruitGroupList(groupItemBeanList: MutableList<GroupBean>) {
        // A refresh reply replaces every row and ends the refresh spinner, while a load-more reply
        // appends any rows and ends the load-more spinner.
        if (isRefresh) {
            mFindGroupAdapter.replaceData(groupItemBeanList)
            mSmartRefreshLayout.finishRefresh()
        } else {
            if (groupItemBeanList.isNotEmpty()) {
                mFindGroupAdapter.addData(groupItemBeanList)
            }
            mSmartRefreshLayout.finishLoadMore()
        }
        // The empty view is attached whenever the adapter ends up with no rows, for example when a
        // refresh returns nothing.
        if (mFindGroupAdapter.data == null || mFindGroupAdapter.data.isEmpty()) {mFindGroupAdapter.setEmptyView(mEmptyView)}
    }
    override fun updateRecruitTeamList(groupItemBeanList: MutableList<WorkTeamBean>) {
    }
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the page hides the panel, but its highlighted tags and typed counts remain until
        // reset or applied.
        mFilterView.visibility = View.GONE
    }
}
