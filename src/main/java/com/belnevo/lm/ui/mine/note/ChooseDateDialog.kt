/*
 * Shows a bottom-anchored calendar dialog for picking days up to today, either one day or several,
 * and hands the pick to a caller-set callback before closing. initEventAndData wires the calendar
 * listeners, seeds year and month from the calendar's current page, then calls loadData; every
 * later month change calls loadData again. loadData asks the presenter once per "year-month" key
 * for that month's records. The presenter answers through addJob, which adds the marked days to a
 * shared scheme map and pushes it to the calendar, or through loadRecordMonthError, which forgets
 * the key so the month is requested again later.
 */
package com.belnevo.lm.ui.mine.note

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.ChooseDateContact
import com.belnevo.lm.data.model.note.MonthRecordBean
import com.belnevo.lm.present.ChooseDatePresenter
import com.belnevo.lm.ui.customView.calendarview.Calendar
import com.belnevo.lm.ui.customView.calendarview.CalendarView

/**
 * 选择日期
 */
class ChooseDateDialog(private val identify: String = "", var isSingleMode: Boolean = false) : BaseDialogFragment<ChooseDatePresenter>(), ChooseDateContact.View {


    /**
     * The submit button fires just one of these two callbacks, picked by isSingleMode; if that one
     * is unset, submit only closes the dialog.
     */
    private var chooseDateCallBack: ((MutableList<Calendar>) -> Unit)? = null
    private var singleChooseDateCallBack: ((Calendar) -> Unit)? = null
    fun setChooseDateCallBack(callBack: (MutableList<Calendar>) -> Unit) { chooseDateCallBack = callBack }
    fun setSingleChooseDateCallBack(callBack: (Calendar) -> Unit) { singleChooseDateCallBack = callBack }
    /**
     * The last submitted choices stay on this instance, and initEventAndData puts them back into
     * the calendar whenever it runs again.
     */
    private var singleChooseCalendar: Calendar? = null
    /**
     * Holds month keys already requested. Months are not zero-padded, so March in some year y
     * gives "y-3".
     */
    private val loadedDateList = ArrayList<String>()
    private val chooseList = ArrayList<Calendar>()

    override fun getLayout() = R.layout.dialog_choose_date
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle has to run before onCreateDialog builds the dialog, which comes after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    /**
     * The window only exists by onStart. It is set to full width, content height and bottom
     * gravity.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
    }

    private var mCalendarView : CalendarView? = null

    override fun initEventAndData() {
        mCalendarView = mRootView.findViewById(R.id.mCalendarView) as CalendarView
        val tv_close = mRootView.findViewById(R.id.tv_close) as TextView
        val tv_submit = mRootView.findViewById(R.id.tv_submit) as TextView
        val btnLastMonth = mRootView.findViewById<View>(R.id.btn_lastMonth)
        val btnNextMonth = mRootView.findViewById<View>(R.id.btn_nextMonth)
        val mYear = mRootView.findViewById(R.id.mYear) as TextView
        val mMonth = mRootView.findViewById(R.id.mMonth) as TextView
        val chooseNum = mRootView.findViewById(R.id.tv_choose_num) as TextView

        //下一月
        btnNextMonth.setOnClickListener {
            // Clicks are off for 300 ms so fast taps cannot stack scrolls while the page animates.
            btnNextMonth.isClickable = false
            mCalendarView?.scrollToNext(true)
            btnNextMonth.postDelayed({
                btnNextMonth.isClickable = true
            },300)
        }

        //上一月
        btnLastMonth.setOnClickListener {
            // Uses the same 300 ms guard as the next-month button.
            btnLastMonth.isClickable = false
            mCalendarView?.scrollToPre(true)
            btnLastMonth.postDelayed({
                btnLastMonth.isClickable = true
            },300)
        }

        //关闭
        tv_close.setOnClickListener {
            tv_close.isClickable = false
            dismiss()
            tv_close.postDelayed({
                tv_close.isClickable = true
            },300)
        }

        //选择日期
        tv_submit.setOnClickListener {
            tv_submit.isClickable = false
            // chooseList is rebuilt on every submit. In single mode it stays empty and
            // singleChooseCalendar holds the pick instead.
            chooseList.clear()
            if (!isSingleMode) {
                // The callback gets the list as the calendar returns it, while chooseList keeps
                // its own ArrayList holding the same entries.
                chooseDateCallBack?.invoke(mCalendarView!!.multiSelectCalendars)
                chooseList.addAll(mCalendarView!!.multiSelectCalendars)

            } else {
                singleChooseCalendar = mCalendarView!!.selectedCalendar
                singleChooseDateCallBack?.invoke(mCalendarView!!.selectedCalendar)
            }
            // dismiss comes after the callbacks, so they run while the dialog is still shown.
            dismiss()
            tv_submit.postDelayed({
                tv_submit.isClickable = true
            },300)
        }

        //拦截日期选择
        mCalendarView!!.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {
            }
            //不可以选择明天及以后时间
            override fun onCalendarIntercept(calendar: Calendar?): Boolean {
                // Returning true blocks the tap. A null calendar is blocked too, so only days
                // whose isFuture is false can be picked.
                return calendar?.isFuture ?: true
            }
        })

        //多选
        mCalendarView!!.setOnCalendarMultiSelectListener(object : CalendarView.OnCalendarMultiSelectListener {
            override fun onCalendarMultiSelect(calendar: Calendar?, curSize: Int, maxSize: Int) {
                if (isSingleMode)
                    return
                // The count comes from the calendar's whole selection rather than curSize. For
                // example, three picked days show （已选3天）, and an empty selection clears the label.
                if (mCalendarView!!.multiSelectCalendars == null || mCalendarView!!.multiSelectCalendars.isEmpty()) {
                    chooseNum.text = ""
                } else {
                    chooseNum.text = "（已选" + mCalendarView!!.multiSelectCalendars.size + "天）"
                }
            }

            override fun onMultiSelectOutOfSize(calendar: Calendar?, maxSize: Int) {
            }

            override fun onCalendarMultiSelectOutOfRange(calendar: Calendar?) {

            }

        })

        //月份变化回调
        mCalendarView!!.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                // loadData builds its key from these fields, so they must change before it is
                // called.
                this@ChooseDateDialog.month = month
                this@ChooseDateDialog.year = year
                mYear.text = "$year" + "年"
                mMonth.text = "$month" + "月"
                loadData()
            }

        })
        //初始化当前月
        month = mCalendarView!!.curMonth
        year = mCalendarView!!.curYear
        mYear.text = "$year" + "年"
        mMonth.text = "$month" + "月"

        //只能选择一个日期
        if (isSingleMode) {
            mCalendarView!!.setSelectSingleMode()
            // Restores the previous submit's choice. On first display singleChooseCalendar is null
            // and chooseList is empty.
            mCalendarView!!.putSelect(singleChooseCalendar)
        }
        //可以多选日期
        else {
            mCalendarView!!.setSelectMultiMode()
            mCalendarView!!.putMultiSelect(chooseList)
        }

        // Requests the records for the opening month.
        loadData()
    }
    private var month = 0
    /**
     * Collects marked days from every loaded month, keyed by Calendar.toString(). The whole map
     * goes to setSchemeDate each time, so earlier months keep their marks.
     */
    private val loadedSchemeMap = HashMap<String, Calendar>()

    private fun loadData() {
        val date = "$year-$month"
        if (loadedDateList.contains(date)) {
            mCalendarView?.setSchemeDate(loadedSchemeMap)
        } else {
            // The key is recorded before the reply arrives, so going back to this month while it
            // loads sends no second request.
            loadedDateList.add(date)
            mPresenter.getRecordMonth(identify, date)
        }
    }

    private var year = 0;
    override fun addJob(
        date: String,
        bean: MonthRecordBean
    ) {
        // Each work_date is split on "-" into year, month and day, and each part must parse as an
        // Int. A day seen twice overwrites its own map entry.
        bean.list.forEach {
            var calendar = Calendar()
            val split = it.work_date.split("-")
            calendar.year = split[0].toInt()
            calendar.month = split[1].toInt()
            calendar.day = split[2].toInt()
            calendar.scheme = "有记功"
            loadedSchemeMap.put(calendar.toString(), calendar)
        }
        mCalendarView?.setSchemeDate(loadedSchemeMap)
    }

    override fun loadRecordMonthError(date: String) {
        // With the key removed, the next loadData for this month sends a new request instead of
        // reusing marks that never arrived.
        loadedDateList.remove(date)
    }

}
