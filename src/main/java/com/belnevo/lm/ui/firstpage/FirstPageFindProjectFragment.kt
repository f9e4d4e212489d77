/*
 * Shows a paged list of project items with two sort toggles and a filter panel, and loads each
 * page through the presenter. The SmartRefreshLayout refresh and load-more listeners set mPage and
 * isRefresh, then call updateWorkerList, which passes the page, end-time mark, selected step marks
 * and sort to the presenter. Results come back in updateRecruitObjectList, which reads isRefresh
 * to decide between replacing and appending rows. Tag taps only change adapter state; the confirm
 * button copies it into mProjectStep and mEndMaxTime. The sort taps, the confirm button and the
 * row tap that closes the panel reload through autoRefresh, and scroll depth is reported over
 * RxBus.
 */
package com.belnevo.lm.ui.firstpage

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
import com.belnevo.lm.contact.FindProjectContract
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.FindProjectPresenter
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.find.FindObjectAdapter
import com.belnevo.lm.ui.find.filter.SortTagAdapter
import kotlinx.android.synthetic.main.fragment_find_project.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class FirstPageFindProjectFragment : BaseAbstractMVPCompatFragment<FindProjectPresenter>(), FindProjectContract.View {


    //绑定数据
    private val mFindObjectAdapter = FindObjectAdapter(null)

    /**
     * true代表当前操作为刷新操作
     */
    private var isRefresh = true
    /**
     * 列表当前页
     */
    private var mPage = 1
    /**
     * 资源列表排列方式
     */
    private var mSort: String? = "newest"

    /**
     * 项目状态
     */
    private var mProjectStep: ArrayList<String> = ArrayList()
    /**
     * 项目状态筛选
     */
    private lateinit var mObjectStatusTagAdapter: SortTagAdapter
    /**
     * 截止时间筛选
     */
    private var mEndMaxTime: String? = null
    /**
     * This adapter's click handler keeps at most one tag selected, so mEndMaxTime ends up holding
     * a single mark or null.
     */
    private lateinit var mEndTimeAdapter: SortTagAdapter

    /**
     * Inflated against mRootRv for layout params but not attached, and only created the first time
     * a load leaves the list empty.
     */
    private val mEmptyView by lazy { LayoutInflater.from(_mActivity).inflate(R.layout.search_empty, mRootRv, false) }

    //列表是否已滚离顶部
    private var isToTop = false
    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads nothing from them.
         */
        fun newInstance(): FirstPageFindProjectFragment {
            val fragment = FirstPageFindProjectFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_find_project

    override fun initEventAndData() {
        isInnerFragment = true
        isRefresh = true

        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mFindObjectAdapter.bindToRecyclerView(mRootRv)
        // While the filter panel is open, a tap on a list row only closes the panel. It clears the
        // tag selections and the stored filter values, reloads the list, and does not open the
        // detail page.
        mFindObjectAdapter.setOnItemClickListener { adapter, view, position ->
            //如果排序显示
            if (mFilterView.visibility == View.VISIBLE) {
                //隐藏排序
                mFilterView.visibility = View.GONE
                // The filter label loses its highlight because the confirmed filters are cleared
                // below as well.
                mFilterTV.isSelected = false
                //取消排序选择
                mObjectStatusTagAdapter.data.forEachIndexed { index, it ->
                    it.isSelect = false
                    // The same item is written back at its index so the tag row is rebound with
                    // the cleared state.
                    mObjectStatusTagAdapter.setData(index, mObjectStatusTagAdapter.data[index])
                }
                mEndTimeAdapter.data.forEachIndexed { index, it ->
                    it.isSelect = false
                    mEndTimeAdapter.setData(index, mEndTimeAdapter.data[index])
                }
                mProjectStep.clear()
                mEndMaxTime = null
                mSmartRefreshLayout.autoRefresh()
                return@setOnItemClickListener
            }
            // The tapped row's id is passed to the detail page as the "recruit_id" extra.
            requireActivity().startActivity<FindObjectActivity>("recruit_id" to mFindObjectAdapter.data[position].id)
        }

        //筛选项目
        initFilterView()

        // Listeners must be set before autoRefresh, because autoRefresh reaches the load through
        // onRefresh; with a null presenter no first load is started, since updateWorkerList would
        // throw on the !!.
        setRefresh()
        if (mPresenter != null) {
            mSmartRefreshLayout.autoRefresh()
        }


        mRootRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Position is only re-checked once scrolling stops, so one event is sent per
                // scroll instead of one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateIsTop()
            }

        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The current state is re-sent on each return to view so listeners match this list again.
        updateIsTop()
    }

    private fun updateIsTop() {
        // The flag is true once more than six rows are scrolled past: a first visible position of
        // 7 gives true, 6 gives false.
        isToTop = (mRootRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 6
        RxBus.get().send(ToTopViewEvent(isToTop))
    }

    /**
     * 初始化筛选列表
     */
    private fun initFilterView() {
        mFilterTV.onClick {

            // Closing the panel here does not confirm anything; tags ticked but not confirmed stay
            // ticked in the adapters.
            mFilterView.visibility = if (mFilterView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (mFilterView.visibility == View.VISIBLE) {
                mFilterTV.isSelected = true

                // Opening the panel asks the host, through RxBus, to scroll to the top.
                RxBus.get().send(ScrollToTopEventEvent(true))
            } else {
                // After a close without confirming, the label stays highlighted only if confirmed
                // filters already exist.
                mFilterTV.isSelected = mProjectStep.isNotEmpty() || mEndMaxTime != null
            }
        }
        // Starts with "newest" shown as selected, which matches the initial mSort.
        mNewsTV.isSelected = true
        mNewsTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mRecommendTV.onClick {
            mNewsTV.isSelected = false
            mNewsTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // Tapping the already selected option turns it off and sets mSort to null; for
            // example, two taps on recommend go from "recommend" to no sort.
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


        /**
         * 资源状态筛选列表--------------------------------
         */
        mObjectStatusTagAdapter = SortTagAdapter(
            arrayListOf(
                TabEntity("工程筹备", "1", false),
                TabEntity("勘察设计", "2", false),
                TabEntity("主体施工", "3", false),
                TabEntity("设备安装", "4", false),
                TabEntity("装饰装修", "5", false),
                TabEntity("园林景观", "6", false),
                TabEntity("完工", "7", false),
                TabEntity("其他", "8", false)
            )
        )
        // Status tags are multi-select: a tap only flips that one tag.
        mObjectStatusTagAdapter.setOnItemClickListener { _, view, position ->
            (mObjectStatusTagAdapter.data[position] as TabEntity).isSelect = !(mObjectStatusTagAdapter.data[position] as TabEntity).isSelect
            mObjectStatusTagAdapter.setData(position, mObjectStatusTagAdapter.data[position])
        }
        mObjectStatusRV.layoutManager = GridLayoutManager(_mActivity, 3)
        mObjectStatusRV.adapter = mObjectStatusTagAdapter

        mEndTimeAdapter = SortTagAdapter(
            arrayListOf(
                TabEntity("近一周", "1", false),
                TabEntity("近一月", "2", false),
                TabEntity("近三月", "3", false),
                TabEntity("近半年", "4", false),
                TabEntity("半年以上", "5", false)

            )
        )
        mEndTimeAdapter.setOnItemClickListener { _, view, position ->
            mEndTimeAdapter.data[position].isSelect = !mEndTimeAdapter.data[position].isSelect
            mEndTimeAdapter.setData(position, mEndTimeAdapter.data[position])
            // Single-select rule: after a tag is switched on, every other selected tag is switched
            // off. For example, tapping index 1 while index 0 is on clears index 0, and tapping
            // index 1 again leaves none selected.
            if (mEndTimeAdapter.data[position].isSelect) {
                (0 until mEndTimeAdapter.data.size).forEach {
                    if (position != it) {
                        if (mEndTimeAdapter.data[it].isSelect) {
                            mEndTimeAdapter.data[it].isSelect = false
                            mEndTimeAdapter.setData(it, mEndTimeAdapter.data[it])
                        }
                    }
                }
            }
        }
        mEndTimeTRV.layoutManager = GridLayoutManager(_mActivity, 3)
        mEndTimeTRV.adapter = mEndTimeAdapter

        /**
         * 重置筛选
         */
        mResetFilterTV.onClick {
            // Reset clears the tags and the stored filter values but neither closes the panel nor
            // reloads, so the list keeps its old rows until the next refresh.
            mObjectStatusTagAdapter.data.forEachIndexed { index, it ->
                it.isSelect = false
                mObjectStatusTagAdapter.setData(index, mObjectStatusTagAdapter.data[index])
            }
            mEndTimeAdapter.data.forEachIndexed { index, it ->
                it.isSelect = false
                mEndTimeAdapter.setData(index, mEndTimeAdapter.data[index])
            }
            mProjectStep.clear()
            mEndMaxTime = null
        }
        /**
         * 确认筛选
         */
        mSureFilterTV.onClick {
            //获取选中的标签
            mProjectStep.clear()
            mObjectStatusTagAdapter.data.forEach {
                // Marks are added in display order, for example ["2", "5"] when the second and
                // fifth status tags are selected.
                if (it.isSelect) mProjectStep.add(it.mark)
            }
            mEndMaxTime = null
            mEndTimeAdapter.data.forEach {
                // With single-select there is at most one match, so this assigns that tag's mark
                // or leaves null.
                if (it.isSelect) mEndMaxTime = it.mark
            }
            mFilterView.visibility = View.GONE
            mFilterTV.isSelected = mProjectStep.isNotEmpty() || mEndMaxTime != null
            //刷新
            mSmartRefreshLayout.autoRefresh()

        }

    }

    /**
     * 设置刷新
     */
    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // A refresh always restarts at page 1 and flags the result for replacement.
                mPage = 1
                isRefresh = true
                updateWorkerList()

            }
        })
        mSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                isRefresh = false
                // The page number is increased before the request is made.
                mPage += 1
                updateWorkerList()
            }
        })//启用上拉加载功能
    }

    private fun updateWorkerList() {
        // Throws if the presenter is null. The same fields are read on every call, so filters
        // confirmed later apply to the pages loaded after them.
        mPresenter!!.getRecruitProjectList(mPage, mEndMaxTime, mProjectStep, mSort)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Only hides the panel; the tag selections and the label state are kept.
        mFilterView.visibility = View.GONE
    }


    override fun updateAreaRefreshEvent() {
        mSmartRefreshLayout.autoRefresh()
    }

    override fun toTop(top: Boolean) {
        // Jumps without animation to the first row.
        mRootRv.scrollToPosition(0)
    }

    /**************改变资源列表**********/
    override fun updateRecruitObjectList(objectList: MutableList<ObjectItemBean>) {
        if (isRefresh) {
            // On refresh the whole list is replaced, so an empty result clears it.
            mFindObjectAdapter.replaceData(objectList)
            mSmartRefreshLayout.finishRefresh()//传入false表示刷新失败
        } else {
            // An empty page appends nothing, but load-more is still finished so the footer stops
            // spinning.
            if (objectList.isNotEmpty()) {
                mFindObjectAdapter.addData(objectList)
            }

            mSmartRefreshLayout.finishLoadMore()//传入false表示加载失败
        }
        // The empty view is shown whenever the adapter ends with no rows, for example when a
        // refresh returns zero items.
        if (mFindObjectAdapter.data == null || mFindObjectAdapter.data!!.isEmpty()) mFindObjectAdapter.setEmptyView(mEmptyView)
    }

}
