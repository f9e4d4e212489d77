/*
 * Shows a month calendar of work records and that month's totals for one of two identities,
 * foreman ("1") or worker, with links to entry and web list screens. loadData keys requests by
 * identity and "year-month", and skips the presenter for keys already requested. The presenter
 * answers through addJob, which fills the caches and draws the calendar, or through
 * loadRecordMonthError, which drops the key so the month can be fetched again. Month changes,
 * identity switches and the wage toggle all go through loadData. onRestart empties every cache
 * first.
 */
package com.belnevo.lm.ui.mine.note

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.NoteJobRootContract
import com.belnevo.lm.data.model.note.MonthRecordBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.ui.customView.calendarview.Calendar
import com.belnevo.lm.ui.customView.calendarview.CalendarView
import com.belnevo.lm.ui.mine.note.group.GroupLeaderNoteJobActivity
import com.belnevo.lm.ui.mine.note.worker.WorkerNoteJobActivity
import com.belnevo.lm.ui.widget.dialog.TipDialog
import com.belnevo.lm.ui.widget.pickerView.builder.TimePickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.OnTimeSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.TimePickerView
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_note_job.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

//只有两种角色的id
// 1带工
//2工人

const val WORKER_ID = "2"
const val FOREMAN_ID = "1"
const val REQUEST_CODE_SWITCH_NOTE = 10000
const val SWITCH_NOTE_ID = "switch_note_id"

// Runs the action and blocks further clicks on this view for 300 ms.
private inline fun View.setOnSingleClickListener(crossinline action: () -> Unit) {
    setOnClickListener {
        isClickable = false
        action()
        postDelayed({ isClickable = true }, 300)
    }
}

class NoteJobRootActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(),NoteJobRootContract.View {

    /**
     * Month (1-based) and year shown by the calendar. Together they form the cache key
     * "year-month": month 3 gives "<year>-3", with no zero padding.
     */
    private var month = 0;
    private var year = 0;
    /**
     * Active identity: "1" shows foreman data, and any other value shows worker data. It is set
     * from the intent in initEventAndData, so reading it earlier throws.
     */
    internal lateinit var switchNoteId: String
    private val color444444 = Color.parseColor("#444444")

    /**
     * Built on first use. Confirming flips the identity and reloads, then closes the dialog.
     */
    private val switchForemanDialog: TipDialog by lazy {
        TipDialog.Builder(
            "提示",
            "你当前是班组长\n确定要切换成（工人）身份吗？\n切换身份后，记工数据根据身份显示"
        )
            .setLeftButton("取消") {
                it.dismiss()
            }
            .setRightButton("确定切换") {
                switchIdentify()
                it.dismiss()
            }.create()
    }
    private val switchWorkerDialog: TipDialog by lazy {
        TipDialog.Builder(
            "提示",
            "你当前是工人\n确定要切换成（班组长）身份吗？\n切换身份后，记工数据根据身份显示"
        )
            .setLeftButton("取消") {
                it.dismiss()
            }
            .setRightButton("确定切换") {
                switchIdentify()
                it.dismiss()
            }.create()
    }
    /**
     * Mirrors the saved wage setting. When false, the month amount is masked.
     */
    private var isShowMoney = true

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
        mBiao.setOnSingleClickListener {
            startActivity<AttendanceSheetActivity>("switch_note_id" to switchNoteId)
        }
        val spannableString = SpannableString("记工(点工 包工 借支)")
        // Shrinks everything after the first two characters to 12dp, so the bracketed list reads
        // smaller than the label.
        spannableString.setSpan(AbsoluteSizeSpan(12, true), 2, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mNoteJobTV.text = spannableString
        mCalendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener{
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // Only user taps open a screen; selections made by scrolling are ignored.
                if(isClick){
                    calendar!!.let {
                        // A day with a scheme already has records, so its web list opens with the
                        // day's time in seconds. An empty day opens the entry screen for the
                        // identity and passes milliseconds.
                        if(it.hasScheme()){
                            startActivity<NoteRecordWebActivity>(Constants.PROTOCAL_URL to UrlLink.URL_NOTE_LINK_LIST(
                                switchNoteId,(it.timeInMillis / 1000).toString()),"switch_note_id" to switchNoteId)
                        }else{
                            if(switchNoteId == "1"){ //班组长
                                startActivity<GroupLeaderNoteJobActivity>("record_time" to it.timeInMillis.toString())
                            }else{
                                startActivity<WorkerNoteJobActivity>("record_time" to it.timeInMillis.toString())
                            }
                        }
                    }
                }
            }

        })
    }

    override fun onRestart() {
        super.onRestart()
        // Records may have changed on the screen that was on top. So every cached month for both
        // identities is dropped before the current month is fetched again.
        workerDateList.clear()
        workerSchemeMap.clear()
        foremanDateList.clear()
        foremanSchemeMap.clear()
        foremanBeanMap.clear()
        workerBeanMap.clear()
        loadData()
    }

    override fun initEventAndData() {
        switchNoteId = intent.getStringExtra("switch_note_id")

        loadIdentify()
        mSwitchIv.setOnSingleClickListener {
            if(switchNoteId == "1"){
                switchForemanDialog.show(supportFragmentManager,"switchForemanDialog")
            }else{
                switchWorkerDialog.show(supportFragmentManager,"switchWorkerDialog")
            }
        }
        mBtnNextMonth.setOnSingleClickListener {
            mCalendarView.scrollToNext(true)
        }
        mBtnLastMonth.setOnSingleClickListener {
            mCalendarView.scrollToPre(true)
        }
        mCalendarView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener{
            override fun onMonthChange(year: Int, month: Int) {
                mTimeTV.text = "${year}年${month}月"
                this@NoteJobRootActivity.month = month
                this@NoteJobRootActivity.year  = year
                // Each month change loads that month, from the cache when possible.
                loadData()
            }
        })
        mTimeTV.text = "${mCalendarView.curYear}年${mCalendarView.curMonth}月"
        mTimeTV.setOnSingleClickListener {
            timePicker.show()
        }

        mNoteJobTV.onClick {
            if(switchNoteId == "1"){ //班组长
                startActivity<GroupLeaderNoteJobActivity>("record_time" to "")
            }else{
                startActivity<WorkerNoteJobActivity>("record_time" to "")
            }
        }
        mNoteBookTV.onClick {
            startActivity<NoteRecordWebActivity>(Constants.PROTOCAL_URL to UrlLink.URL_NOTEPAD_LIST(),"switch_note_id" to switchNoteId)
        }
        mBookView.setOnSingleClickListener {
            startActivity<NoteRecordWebActivity>(Constants.PROTOCAL_URL to UrlLink.URL_NOTE_LINK_LIST(switchNoteId,""),"switch_note_id" to switchNoteId)
        }
        mRecordStaticalView.setOnSingleClickListener {
            startActivity<NoteRecordWebActivity>(Constants.PROTOCAL_URL to UrlLink.URL_NOTE_STATICAL_LIST(switchNoteId),
                "switch_note_id" to switchNoteId)
        }
        mMoneySeeIB.isSelected = mPresenter.isShowWages()
        isShowMoney = mPresenter.isShowWages()
        ll_money_layout.setOnSingleClickListener {
            // Flips the saved state, stores it and redraws the totals through loadData. A cached
            // month is only redrawn, not fetched again.
            isShowMoney = !mMoneySeeIB.isSelected
            mMoneySeeIB.isSelected = isShowMoney
            mPresenter.setIsShowWages(isShowMoney)
            loadData()
        }
        // Takes month and year from the calendar so the first loadData uses the month on screen.
        month = mCalendarView.curMonth
        year  = mCalendarView.curYear
        loadData()
    }
    /**
     * Per-identity caches. The date lists hold keys already requested, and the bean maps hold each
     * month's totals. The scheme maps hold every marked day of all loaded months.
     */
    private val foremanDateList = ArrayList<String>()
    private val workerDateList = ArrayList<String>()
    private val foremanSchemeMap = HashMap<String,Calendar>()
    private val workerSchemeMap = HashMap<String,Calendar>()
    private val workerBeanMap = HashMap<String,MonthRecordBean>()
    private val foremanBeanMap = HashMap<String,MonthRecordBean>()

    internal fun loadData(){
        val dateStr = "${year}-${month}"
        if(switchNoteId == "1"){
            // A cached key applies the title again, plus the whole scheme map, which covers every
            // month loaded for this identity.
            if(foremanDateList.contains(dateStr)){
                loadTitle(foremanBeanMap[dateStr])
                mCalendarView.setSchemeDate(foremanSchemeMap)
                return
            }
            // The key is recorded before the request, so repeat calls while it is pending don't
            // send it again. loadRecordMonthError removes it on failure.
            foremanDateList.add(dateStr)
        }else{

            if(workerDateList.contains(dateStr)){
                loadTitle(workerBeanMap[dateStr])
                mCalendarView.setSchemeDate(workerSchemeMap)
                return
            }
            workerDateList.add(dateStr)
        }
        mPresenter.getRecordMonth(switchNoteId,dateStr)
    }


    internal fun switchIdentify(){
        // Toggles between "1" and "2". The caches are kept, so switching back to a month seen
        // before draws from memory.
        switchNoteId = if(switchNoteId == "1") "2" else "1"
        loadIdentify()
        loadData()
    }
    private fun loadIdentify(){
        if(switchNoteId == "1"){
            mNoteIDTV.text = "我是班组长"
        }else{
            mNoteIDTV.text = "我是工人"
        }
        // The presenter is told the active identity.
        mPresenter.setRecordID(switchNoteId)
    }
    /**
     * Built on first tap of the month title. It shows only year and month wheels.
     */
    internal val timePicker : TimePickerView by lazy {
        TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val calendar = java.util.Calendar.getInstance()
            calendar.time = date;
            val year = calendar.get(java.util.Calendar.YEAR);
            // java.util.Calendar months start at 0, so +1 gives the 1-based month this screen
            // uses. The calendar then moves to day 1 of that month.
            val month = calendar.get(java.util.Calendar.MONTH) + 1;
            mCalendarView.scrollToCalendar(year, month, 1,
                true, true)

        })
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setTitleBgColor(Color.WHITE)
            .setCancelColor(color444444)
            .setSubCalSize(14)
            .setSubmitColor(color444444)
            .setTitleColor(color444444)
            .setSubmitText("确定")
            .setTitleText("选择年月")
            .setLabel("","","","","","")
            .setLineSpacingMultiplier(1.8f)
            .setBackgroundId(Color.parseColor("#20000000"))
            .build()
    }
    private fun MonthRecordBean.record(identify: String, date:String){
        val schemeMap : HashMap<String,Calendar>
        if(identify == "1"){ // foreman
            schemeMap = foremanSchemeMap
            foremanBeanMap[date] = this
        }else{
            schemeMap = workerSchemeMap
            workerBeanMap[date] = this
        }
        // The answer may arrive after the user switched identity or month. So the totals change
        // only when both still match what is on screen.
        if(identify == switchNoteId && date == "${year}-${month}"){
            loadTitle(this)
        }
        this.list.forEach {
            val calendar = Calendar()
            // work_date is split on "-" into year, month and day, in that order, and each part
            // must parse as an integer.
            val timeS = it.work_date.split("-")
            calendar.let {cd->
                cd.year = timeS[0].toInt()
                cd.month = timeS[1].toInt()
                cd.day = timeS[2].toInt()
                // Type 3 days get one scheme labelled 包工. Other days get the work hours as scheme
                // 3 and, when overtime is above 0, the overtime as scheme 2.
                if(it.record_type !=  3){
                    cd.addScheme(3,Color.parseColor("#555555"),"${it.work_hour}")
                    if(it.extra_hour > 0){
                        cd.addScheme(2,Color.parseColor("#555555"),"${it.extra_hour}")
                    }
                }else{
                    cd.addScheme(1,Color.parseColor("#555555"),"包工")
                }
                // Stored under the day's string form, so records whose days give the same string
                // overwrite each other.
                schemeMap[cd.toString()] = cd
            }
        }
        // The calendar is redrawn only for the identity on screen; the other identity's map just
        // fills for later.
        if(identify == switchNoteId){
            mCalendarView.setSchemeDate(schemeMap)
        }
    }
    private fun loadTitle(bean : MonthRecordBean?){
        // A missing bean shows 0 for each total.
        mDoTimeTV.text = bean?.work_hour ?: "0"
        mMoreTimeTV.text = bean?.extra_hour ?: "0"
        if(isShowMoney){
            mMoneyTV.text = bean?.amount ?: "0"
        }else{
            mMoneyTV.text ="*****.**"
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_note_job

    override fun addJob(identify: String, date: String, bean: MonthRecordBean) {
        bean.record(identify, date)
    }

    override fun loadRecordMonthError(identify: String, date: String) {
        // Dropping the key lets the next loadData for this month send the request again.
        if(identify == "1"){
            foremanDateList.remove(date)
        }else{
            workerDateList.remove(date)
        }
    }
}
