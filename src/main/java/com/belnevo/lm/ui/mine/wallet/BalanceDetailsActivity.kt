/*
 * Shows a paged list of balance records grouped by month, under a pinned header that shows the
 * date and totals of the group at the top of the screen. loadData passes the selected month and a
 * page number to the presenter's getRecord. The presenter answers through showBalance or
 * loadError. showBalance appends the page, joining a month that was split across two pages, and
 * then calls scrollHead to redraw and place the header. The time picker, load-more and scrolling
 * all work on the shared page, data and adapter.list state.
 */
package com.belnevo.lm.ui.mine.wallet

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.BalanceDetailsContact
import com.belnevo.lm.data.model.wallet.BalanceTimeBean
import com.belnevo.lm.present.BalanceDetailsPresenter
import com.belnevo.lm.ui.mine.wallet.adapter.BalanceDetailAdapter
import com.belnevo.lm.ui.widget.pickerView.builder.TimePickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.OnTimeSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.TimePickerView
import com.belnevo.lm.util.TimeU

import kotlinx.android.synthetic.main.activity_balance_details.*

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date

class BalanceDetailsActivity : BaseAbstractMVPCompatActivity<BalanceDetailsPresenter>(),BalanceDetailsContact.View{
    /**
     * Adapter index of the group whose totals the header shows, or -1 before the first draw;
     * setHeadPosition uses it with changeData to skip redraws.
     */
    private var headPosition = -1
    private var changeData = false
    /**
     * Month filter passed to getRecord. The time picker sets it in the yyyy-MM format.
     */
    internal var data = ""
    internal var showDate = ""
    /**
     * One-based page counter; load-more increments it and the time picker resets it to 1.
     */
    internal var page = 1
    internal val adapter = BalanceDetailAdapter()
    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val decimalFormat = DecimalFormat("0.00")
    internal val color444444 = Color.parseColor("#444444")
    private val timePicker: TimePickerView by lazy {
        TimePickerBuilder(this, object : OnTimeSelectListener{
            override fun onTimeSelect(date: Date?, v: View?) {
                data =  TimeU.formatTime(date!!.time,"yyyy-MM")!!
                // Same timestamp as data, in the display format that loadEmptyView writes into the
                // header when a month has no records.
                showDate = TimeU.formatTime(date.time, "yyyy年MM月")!!
                page = 1
                // Clears the old month right away; showBalance clears again when page "1" arrives.
                adapter.list.clear()
                loadData(page)
            }

        }).setType(booleanArrayOf(true,true,false,false,false,false))
            .setTitleBgColor(Color.WHITE)
            .setCancelColor(color444444)
            .setSubmitColor(color444444)
            .setTitleColor(color444444)
            .setSubmitText("确定")
            .setTitleText("选择年月")
            .setLabel("", "", "", "", "", "")
            .setLineSpacingMultiplier(2.3f).build()
    }
    /**
     * The page number arrives as a string, and "1" marks a fresh list rather than an appended one.
     */
    override fun showBalance(page: String, list: ArrayList<BalanceDetailAdapter.BalanceItemViewType>) {
        if("1" == page){
            adapter.list.clear()
        }
        val pageHasItems = list.isNotEmpty()
        // Merge the first incoming group into the last loaded one when both are the same month
        if (!adapter.list.isEmpty() && !list.isEmpty()){
            // Both casts require the ends of the two lists to be BalanceTimeBean groups. For
            // example, if the loaded list ends with month M holding 3 records and the page starts
            // with month M holding 2, the last group ends with 5 and the page loses its first
            // element.
            val last = adapter.list[adapter.list.size - 1] as BalanceTimeBean
            val first = list[0] as BalanceTimeBean
            if(last.date == first.date){
                last.list.addAll(first.list)
                list.removeAt(0)
            }
        }

        adapter.list.addAll(list)
        adapter.notifyDataSetChanged()
        if(adapter.list.isEmpty()){
            loadEmptyView()
        }else{
            recycler_content.visibility = View.VISIBLE
            empty_layout.visibility = View.GONE
        }
        smart_refresh.finishRefresh()
        smart_refresh.finishLoadMore()
        // Load-more stays on only while a page still adds items. The check uses the page as received,
        // so a page holding only the rest of the last loaded month keeps paging.
        smart_refresh.setEnableLoadMore(pageHasItems)
        // Makes setHeadPosition redraw even when the top group is unchanged, because a merge may
        // have changed that group's totals.
        changeData = true
        scrollHead()
    }
    private fun setHeadPosition(position : Int){
        if(headPosition == position && !changeData){
            return
        }
        headPosition = position
        val tvTime = recycler_head.findViewById<TextView>(R.id.tv_time)
        val tvBalance = recycler_head.findViewById<TextView>(R.id.tv_balance)
        // getHeadPosition must return the index of a BalanceTimeBean, or this cast throws.
        val data = adapter.list[headPosition] as BalanceTimeBean
        tvTime.text = data.date
        // With DecimalFormat("0.00"), a total of 3.5 is shown as 3.50.
        tvBalance.text = "支出¥${decimalFormat.format(data.dec)}    收入¥${decimalFormat.format(data.inc)}"
        changeData = false
    }
    override fun getLayoutId(): Int = R.layout.activity_balance_details

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initEventAndData() {
        // Load-more stays off here until loadData(1) turns it on before the first request.
        smart_refresh.setEnableLoadMore(false)
        recycler_content.layoutManager = layoutManager
        recycler_content.adapter = adapter
        // Sets an empty list before the first request so that showBalance starts from an empty
        // list.
        adapter.list = ArrayList()
        loadData(page)
        adapter.notifyDataSetChanged()
        recycler_content.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollHead()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    scrollHead()
                }
            }
        })
        // Pull-to-refresh is off, so a reload only comes from the time picker.
        smart_refresh.setEnableRefresh(false)
        smart_refresh.setOnLoadMoreListener {
            page += 1
            loadData(page)
            adapter.notifyDataSetChanged()
        }
        recycler_head.setOnClickListener {
            timePicker.show()
        }
    }
    internal fun loadData(page : Int){
        if(page == 1){
            // Turns load-more back on after an earlier last page or error, so a new month can page
            // again.
            smart_refresh.setEnableLoadMore(true)
        }
        mPresenter.getRecord(data,page.toString())
    }
    // Updates the sticky header and pushes it up while the next group header scrolls into it
    private fun scrollHead(){
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
       // Header text follows the group that holds the first visible row, not the group's own
       // header row.
       setHeadPosition(adapter.getHeadPosition(firstPosition))
        for (i in 0 until recycler_content.childCount){
            val group = recycler_content.getChildAt(i)
            val pos = recycler_content.getChildAdapterPosition(group)
            // Only the first child tagged 0 counts. The code assumes every child holds an Int tag.
            // If that child's top is inside the header's height, the header shifts up. For
            // example, with a 100 px header and a top of 40, translationY becomes -60. Adapter
            // position 0 is excluded.
            if(group.tag as Int == 0){
                if (group.top <= recycler_head.measuredHeight && group.top >= 0 && pos != 0){
                    recycler_head.translationY = (group.top - recycler_head.measuredHeight).toFloat()
                }else{
                    recycler_head.translationY = 0f
                }
                return
            }
        }
        // With no tagged row on screen, the header stays in place.
        recycler_head.translationY = 0f
    }

    private fun loadEmptyView() {
        empty_layout.visibility = View.VISIBLE
        recycler_content.visibility = View.GONE
        val tvTime = recycler_head.findViewById<TextView>(R.id.tv_time)
        val tvBalance = recycler_head.findViewById<TextView>(R.id.tv_balance)
        tvTime.text = showDate
        tvBalance.text = "支出-    收入-"
    }

    override fun loadError() {
        // Rows already loaded stay on screen after a failed page; load-more is turned off until
        // the picker starts a new page 1.
        if (adapter.list.isEmpty()) {
            loadEmptyView()
        }
        smart_refresh.finishRefresh()
        smart_refresh.finishLoadMore()
        smart_refresh.setEnableLoadMore(false)
    }
}
