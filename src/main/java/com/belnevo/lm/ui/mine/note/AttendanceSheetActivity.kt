/*
 * Builds and shows a month-by-day attendance table for the chosen project and group.
 * initEventAndData wires the buttons and asks the presenter for the project list. showProjectList
 * then fills the project dialog and calls loadData, and the presenter answers with
 * showAttendanceSheet or showEmptySheet. loadData reads three pieces of shared state:
 * mCurrentCalendar (moved by the month buttons) and project_id and group_id (set by the dialog
 * listener). The table is built column by column. For each worker, the worker column gets one
 * cell, while every other column gets four rows, one per record type.
 */
package com.belnevo.lm.ui.mine.note

import android.view.View

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.AttendanceSheetContact
import com.belnevo.lm.data.model.note.AttendanceProjectBean
import com.belnevo.lm.data.model.note.AttendanceSheetBean
import com.belnevo.lm.present.AttendanceSheetPresenter
import com.belnevo.lm.ui.customView.calendarview.CalendarUtil
import com.belnevo.lm.ui.customView.table.BaseCellBean
import com.belnevo.lm.ui.customView.table.BaseColumnBean
import com.belnevo.lm.ui.customView.table.BaseTitleBean
import com.belnevo.lm.ui.customView.table.attendanceSheet.AttendanceCalendarTitleBean
import com.belnevo.lm.ui.customView.table.attendanceSheet.AttendanceTitleBean
import com.belnevo.lm.ui.customView.table.attendanceSheet.RecordCellBean
import com.belnevo.lm.ui.customView.table.attendanceSheet.RecordTypeCellBean
import com.belnevo.lm.ui.customView.table.attendanceSheet.WorkerCellBean
import com.belnevo.lm.ui.mine.note.group.GroupLeaderNoteJobActivity
import com.belnevo.lm.ui.mine.note.worker.WorkerNoteJobActivity
import com.belnevo.lm.util.dp

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_attendance_sheet.*
import org.jetbrains.anko.startActivity

class AttendanceSheetActivity : BaseAbstractMVPCompatActivity<AttendanceSheetPresenter>()
        , AttendanceSheetContact.View {


    override fun getLayoutId(): Int = R.layout.activity_attendance_sheet

    override fun initToolbar() {
    }

    override fun initEventAndData() {
        // Closes the screen. setOnSingleClickListener ignores repeat taps for 300 ms, so a double
        // tap cannot fire this twice.
        this.mBackIcon.setOnSingleClickListener {
            finish()
        }

        this.mBtnLastMonth.setOnSingleClickListener {
            // Calendar.add rolls the year over, so January 2024 minus one month becomes December
            // 2023 before the reload.
            this.mCurrentCalendar.add(Calendar.MONTH, -1)
            loadData()
        }

        this.mBtnNextMonth.setOnSingleClickListener {

            this.mCurrentCalendar.add(Calendar.MONTH, 1)
            loadData()
        }

        // When identify is "1" this opens GroupLeaderNoteJobActivity, otherwise
        // WorkerNoteJobActivity, each with an empty record_time extra.
        ll_record.setOnSingleClickListener {
            if (identify == "1") {
                //组长
                startActivity<GroupLeaderNoteJobActivity>("record_time" to "")
            } else {
                //工人
                startActivity<WorkerNoteJobActivity>("record_time" to "")

            }
        }

        // Choosing a project stores its ids and title and then reloads the current month straight
        // away.
        chooseProjectDialog.chooseProjectListener = {
            project_id = it.project_id.toString()
            group_id = it.group_id.toString()
            tv_choose_project.text = it.project_name
            loadData()
        }
        // The reply arrives in showProjectList or showEmptyProjectList. Only the non-empty branch
        // goes on to load the sheet.
        mPresenter.getProjectList("1")

    }

    fun loadData() {
        val currentYear = mCurrentCalendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so March reads 2 and is shown and sent as 3.
        val currentMonth = mCurrentCalendar.get(Calendar.MONTH) + 1
        tv_year.text = "$currentYear"
        tv_month.text = "${currentMonth}月"
        // The month is not zero-padded, so March 2024 is sent as "2024-3".
        val date = "$currentYear-${currentMonth}"
        val map = HashMap<String, String>()
        map["date"] = date
        map["identify"] = identify
        // An empty id or "-1" leaves the key out of the request, so the query is not narrowed to
        // that project or group.
        if (project_id.isNotEmpty() && project_id != "-1") {
            map["project_id"] = project_id
        }
        if (group_id.isNotEmpty() && group_id != "-1") {
            map["group_id"] = group_id
        }
        mPresenter.getAttendanceSheet(map)
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from another screen reloads the projects. Because showProjectList calls
        // loadData, the sheet for the current month refreshes too.
        mPresenter.getProjectList("1")
    }

    internal val identify by lazy { intent.getStringExtra("switch_note_id") }
    private val tableData = ArrayList<BaseColumnBean>()
    private val titleData = ArrayList<BaseTitleBean>()
    /**
     * The same 40 dp size is passed to every title cell, both the fixed ones and the per-day ones.
     */
    private val dp40 = 40f.dp
    /**
     * 当前日期，用于记录当前时间，方便每次上一下一月的切换
     */
    internal val mCurrentCalendar: Calendar = Calendar.getInstance()

    /**
     * Today's date, built once on first use and passed to CalendarUtil when the month grid is laid
     * out.
     */
    private val mCalendar: com.belnevo.lm.ui.customView.calendarview.Calendar by lazy {
        val calendar = com.belnevo.lm.ui.customView.calendarview.Calendar()
        val date = Date()
        calendar.year = CalendarUtil.getDate("yyyy", date)
        calendar.month = CalendarUtil.getDate("MM", date)
        calendar.day = CalendarUtil.getDate("dd", date)
        calendar
    }

    /**
     * Pads the month and day to two digits, for example 5 becomes "05", so dates match the
     * work_date strings.
     */
    private val dayDecimalFormat = DecimalFormat("00")

    override fun showAttendanceSheet(list: ArrayList<AttendanceSheetBean>) {
        // Both lists are reused, so they are cleared first. Otherwise a reload would add columns
        // after the old ones.
        titleData.clear()
        tableData.clear()
        sheet_view.visibility = View.VISIBLE
        empty_layout.visibility = View.GONE


        val worker = AttendanceTitleBean(dp40, "工人", true)
        val recordType = AttendanceTitleBean(dp40, "记工类型", true)
        val total = AttendanceTitleBean(dp40, "本月总计", false)
        titleData.add(worker)
        titleData.add(recordType)
        titleData.add(total)

        val colWorker = ArrayList<BaseCellBean>()
        val colRecordType = ArrayList<BaseCellBean>()
        val colTotal = ArrayList<BaseCellBean>()

        list.forEach {
            val cellWorker = WorkerCellBean(it.nick_name)
            colWorker.add(cellWorker)

            colRecordType.add(RecordTypeCellBean("点工", ""))
            colRecordType.add(RecordTypeCellBean("包工", "(按天记)"))
            colRecordType.add(RecordTypeCellBean("包工", "(按量记)"))
            colRecordType.add(RecordTypeCellBean("借支", ""))

            // Record types 1 to 4 follow the order of the four labels above. If several totals
            // share a type, the last one wins. With no match, the cell keeps its default values.
            for (i in 0..3) {
                val cellWorkType = RecordCellBean()
                cellWorkType.record_type = i + 1
                it.total.forEach { total ->
                    if (cellWorkType.record_type == total.record_type) {
                        cellWorkType.extra_hour = total.extra_hour
                        cellWorkType.work_hour = total.work_hour
                        cellWorkType.amount = total.amount
                    }

                }
                colTotal.add(cellWorkType)

            }

        }
        val colDataWorker = BaseColumnBean(colWorker)
        val colDataRecord = BaseColumnBean(colRecordType)
        val colDataTotal = BaseColumnBean(colTotal)
        tableData.add(colDataWorker)
        tableData.add(colDataRecord)
        tableData.add(colDataTotal)

        // The month grid also holds days from the neighbouring months. Skipping them leaves one
        // column per real day, for example 30 columns for April.
        getMonthCalendar().forEach { calendar ->
            if (!calendar.isCurrentMonth) {
                return@forEach
            }
            val colWorkDays = ArrayList<BaseCellBean>()
            list.forEach { sheetBean ->
                for (i in 0..3) {
                    val cellWorkType = RecordCellBean()
                    cellWorkType.record_type = i + 1
                    sheetBean.list.forEach { inner ->
                        val workDate = "${calendar.year}-${dayDecimalFormat.format(calendar.month)}-${dayDecimalFormat.format(calendar.day)}"
                        if (cellWorkType.record_type == inner.record_type && workDate == inner.work_date) {
                            cellWorkType.extra_hour = inner.extra_hour
                            cellWorkType.work_hour = inner.work_hour
                            cellWorkType.amount = inner.amount
                        }
                    }
                    colWorkDays.add(cellWorkType)
                }
            }

            val title = AttendanceCalendarTitleBean(dp40, calendar)
            titleData.add(title)

            val colData = BaseColumnBean(colWorkDays)
            tableData.add(colData)
        }

        // The view gets its data only after both lists are complete, so it never sees a half-built
        // table.
        sheet_view.titleData = titleData
        sheet_view.tableData = tableData


    }

    override fun showEmptySheet() {
        // The view is given empty lists rather than left holding the previous month's data while
        // it is hidden.
        titleData.clear()
        tableData.clear()
        sheet_view.titleData = titleData
        sheet_view.tableData = tableData
        sheet_view.visibility = View.GONE
        empty_layout.visibility = View.VISIBLE
    }

    private var project_id = ""
    private var group_id = ""
    private val chooseProjectDialog = ChooseProjectDialog()
    override fun showProjectList(list: ArrayList<AttendanceProjectBean>) {
        // With no projects, the title bar, the sheet and the project picker are all hidden, and
        // the empty layout is shown instead.
        if (list.isEmpty()) {
            empty_layout.visibility = View.VISIBLE
            ll_title.visibility = View.GONE
            sheet_view.visibility = View.GONE
            img_choose_project.visibility = View.GONE
            tv_choose_project.text = "考勤表"
        } else {
            empty_layout.visibility = View.GONE
            ll_title.visibility = View.VISIBLE
            sheet_view.visibility = View.VISIBLE
            img_choose_project.visibility = View.VISIBLE
            val projectBean = AttendanceProjectBean()
            projectBean.isChoose = true
            projectBean.project_name = "全部项目班组"
            // The list from the presenter is changed in place: a new "all projects" entry, marked
            // as chosen, goes first on every call.
            list.add(0, projectBean)
            chooseProjectDialog.list = list
            // The click listener is set again on each call, and it opens the dialog with the
            // latest list.
            tv_choose_project.setOnClickListener { this@AttendanceSheetActivity.chooseProjectDialog.show(supportFragmentManager, "chooseProjectDialog") }
            // 默认加载全部项目下班组的考勤表
            loadData()
        }
    }

    override fun showEmptyProjectList() {
        empty_layout.visibility = View.VISIBLE
        ll_title.visibility = View.GONE
        sheet_view.visibility = View.GONE
        img_choose_project.visibility = View.GONE
        tv_choose_project.text = "考勤表"
    }

    /**
     * 获取整个月的日期包括【上月的后几天】
     */
    private fun getMonthCalendar(): List<com.belnevo.lm.ui.customView.calendarview.Calendar> {
        // Passes the year and the month counted from 1, together with today's date from mCalendar.
        val calendar: List<com.belnevo.lm.ui.customView.calendarview.Calendar> = CalendarUtil.initCalendarForMonthView(
                mCurrentCalendar.get(Calendar.YEAR),
                mCurrentCalendar.get(Calendar.MONTH) + 1,
                mCalendar,
                1)
        return calendar
    }
}

/**
 * 点击后 300 毫秒内不再响应点击
 */
private inline fun View.setOnSingleClickListener(crossinline action: (view: View) -> Unit) {
    // Clickability is switched off before the action runs and switched back on 300 ms later. Taps
    // in between are ignored.
    val target = this
    setOnClickListener { view ->
        target.isClickable = false
        action(view)
        target.postDelayed({ target.isClickable = true }, 300L)
    }
}
