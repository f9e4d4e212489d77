/*
 * Lets a worker record one entry of four kinds, chosen by mRecordType: hourly work, contract work
 * counted by time, contract work counted by quantity and price, or a borrowed advance.
 * initEventAndData reads the start date, draws the layout for the type through
 * updateViewWithRecordType, wires every click and text listener in initClickView, and asks the
 * presenter for units and borrow types. Presenter callbacks (updateUnitList, updateBorrowTypeList,
 * updateRecordSalary, updatePicToRemoteSuc) fill the shared fields that the pickers, the photo
 * grid and the two wage calculators read. postRecord checks the field each type needs and hands
 * every field to the presenter. recordSuc then closes the screen, first opening a fresh one when
 * "record again" was tapped.
 */
package com.belnevo.lm.ui.mine.note.worker

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WorkerNoteJobContract
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.project.BorrowTypeBean
import com.belnevo.lm.data.model.project.ProjectUnitBean
import com.belnevo.lm.data.model.project.RecordSalaryBean
import com.belnevo.lm.present.WorkerNoteJobPresenter
import com.belnevo.lm.ui.customView.calendarview.Calendar
import com.belnevo.lm.ui.customView.calendarview.LunarCalendar
import com.belnevo.lm.ui.mine.note.BorrowTypeListAdapter
import com.belnevo.lm.ui.mine.note.ChooseDateDialog
import com.belnevo.lm.ui.mine.note.CustomerWorkNoteTimeDialog
import com.belnevo.lm.ui.mine.note.NoteProjectListActivity
import com.belnevo.lm.ui.mine.note.SalaryUpdateBottomDialog
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.ResourceU
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.getDp2px
import com.belnevo.lm.util.getMatchNumber
import com.belnevo.lm.util.getNumber2ChineseMonth
import com.belnevo.lm.util.limitAfterTextChanged
import kotlinx.android.synthetic.main.activity_worker_note_job.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.text.DecimalFormat

/**
 * Implements SalaryUpdateBottomDialog.CallBack so the salary dialog opened from mSalaryInfoView
 * can report back to this activity.
 */
class WorkerNoteJobActivity : BaseAbstractMVPCompatActivity<WorkerNoteJobPresenter>(), WorkerNoteJobContract.View, SalaryUpdateBottomDialog.CallBack {


    /**
     * 0 means no project is chosen, and postRecord then sends a null project id. The value is set
     * from the project picker result in onActivityResult.
     */
    private var mRecordProjectID = 0
    /**
     * 0 means no group leader is chosen, and postRecord then sends an empty leader list.
     */
    private var mRecordGroupLeaderID = 0
    private var mRecordType: Int = 1 //1 记工 2 包工记工 3 包工记账 4 借支
    /**
     * Holds epoch milliseconds as a string. resetTime parses it with toLong, so it must hold
     * digits before resetTime runs.
     */
    private var mCurrentTime = ""
    /**
     * Stays null until the presenter returns a standard. While it is null, both custom-hour
     * dialogs refuse to open and countExtraAmount shows 0.00.
     */
    private var mRecordSalaryBean: RecordSalaryBean? = null

    /**
     * Holds the dates sent with the record. resetTime and the single-date dialog leave exactly one
     * entry, while the multi-date dialog can leave several. postRecord refuses to save when the
     * list is empty.
     */
    private var mWorkDate = arrayListOf<String>()
    /**
     * Holds the id of the one selected borrow type, or null when none is selected.
     */
    private var mBorrowType: String? = null
    private val mBorrowTypeListAdapter = BorrowTypeListAdapter(null)
    /**
     * Set by the two save buttons just before postRecord, and read later in recordSuc.
     */
    private var mRecordAgain = false

    /**
     * Holds the units from the presenter. mPriceUnitList mirrors them one-for-one with the same
     * ids and prefixed names, so both pickers can write the same mUnit.
     */
    var mUnitList = arrayListOf<ProjectUnitBean>()
    var mPriceUnitList = arrayListOf<ProjectUnitBean>()
    /**
     * 0 means no work time. -3 and -2 mark a full day and a half day, as countExtraAmount reads
     * them. Any other value is a custom hour count from the dialog.
     */
    var mWorkHour: Number = 0
    /**
     * Overtime hours, where 0 means none.
     */
    var mExtraHour: Number = 0
    /**
     * Holds the id of the last unit picked in either picker, as a string. It starts at 1 before
     * any pick.
     */
    var mUnit: String = "1"
    /**
     * Both pickers are built on first use and then reused, so isInitialized is checked before
     * either is touched.
     */
    lateinit var mPriceUnitPickerView: OptionsPickerView<String>
    private lateinit var mUnitPickerView: OptionsPickerView<String>


    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    /**
     * Rebuilds the date display from mCurrentTime and replaces any picked dates with that single
     * day. The date is formatted as yyyy-MM-dd for the record, then split into year, month and day
     * for the lunar label. The label gets a "today" suffix when the time falls on the current day.
     */
    private fun resetTime() {
        mWorkDate.clear()
        mWorkDate.add(TimeU.formatTime(mCurrentTime.toLong(), "yyyy-MM-dd"))

        mDayTimeTV.text = mWorkDate[0]
        val year = TimeU.formatTime(mCurrentTime.toLong(), "yyyy")
        val month = TimeU.formatTime(mCurrentTime.toLong(), "MM")
        val day = TimeU.formatTime(mCurrentTime.toLong(), "dd")
        val lunarText = LunarCalendar.getLunarText(year.toInt(), month.toInt(), day.toInt())

        mOneDayDesTV.visibility = View.VISIBLE
        if (TimeU.isToday(mCurrentTime.toLong())) {
            mOneDayDesTV.text = getNumber2ChineseMonth(month.toInt()) + lunarText + "·今天"
        } else mOneDayDesTV.text = getNumber2ChineseMonth(month.toInt()) + lunarText
    }

    override fun initEventAndData() {

        // An empty extra means now. recordSuc relaunches this screen with an empty record_time,
        // which lands here and becomes the current time.
        mCurrentTime = intent.getStringExtra("record_time")
        if (mCurrentTime.isEmpty()) {
            mCurrentTime = System.currentTimeMillis().toString()
        }
        // Must run before anything reads mWorkDate, since it puts in the first date.
        resetTime()

        // Draws the default hourly layout and, for that type, requests the salary standard.
        updateViewWithRecordType()
        initClickView()
        mBorrowingTypeRV.layoutManager = GridLayoutManager(this, 4)
        mBorrowTypeListAdapter.bindToRecyclerView(mBorrowingTypeRV)
        // Works as a single choice with toggle. Tapping the selected type clears it and
        // mBorrowType, and tapping another type selects it and unselects the previous one. For
        // example, with item 1 selected, tapping item 3 leaves only item 3 selected and sets
        // mBorrowType to its id.
        mBorrowTypeListAdapter.setOnItemClickListener { adapter, view, position ->
            mBorrowTypeListAdapter.data.forEachIndexed { index: Int, o: Any? ->
                val bean = o as BorrowTypeBean
                if (index == position) {
                    bean.isSelect = !bean.isSelect
                    mBorrowTypeListAdapter.setData(index, bean)
                    mBorrowType = if (bean.isSelect) "${bean.id}" else null
                } else if (bean.isSelect) {
                    bean.isSelect = false
                    mBorrowTypeListAdapter.setData(index, bean)
                }
            }
        }
        // The delete icon removes that photo from the grid, so postRecord no longer sends its key.
        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete_icon -> {
                    mAddPhotoAdapter.remove(position)
                }
            }

        }
        // Only the last cell opens the gallery, because that cell is the placeholder added below.
        // Counting the placeholder, a size of 10 means nine photos. Otherwise maxSelectNum allows
        // the rest: 3 photos plus the placeholder give a size of 4 and 6 more picks, for nine in
        // total. Results arrive in onActivityResult under CHOOSE_REQUEST.
        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == mAddPhotoAdapter.data.size - 1) {
                //选择图片
                if (mAddPhotoAdapter.data.size == 10) {
                    showToast("最多选择9张图片")
                    return@setOnItemClickListener
                }
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(10 - mAddPhotoAdapter.data.size)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }
        mPhotoRv.run {
            layoutManager = GridLayoutManager(this@WorkerNoteJobActivity, 3)
            addItemDecoration(SpaceItemDecoration(11F.getDp2px()))
            adapter = mAddPhotoAdapter
        }
        // Adds the placeholder cell with no key and no media. It stays last because uploaded
        // photos are inserted before it, and postRecord skips it because its key is null.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))

        // Both answers arrive through updateUnitList and updateBorrowTypeList.
        mPresenter.getProjectRecordUnit()
        mPresenter.getBorrowTypeList()
    }

    /**
     * Shows one of four layouts for mRecordType. The selected tab gets bold 15sp text and its
     * indicator, and the other tabs get 14sp normal text. Types 1 and 2 also ask the presenter for
     * their salary standard, which arrives in updateRecordSalary, while types 3 and 4 keep
     * whatever standard is already loaded. Values outside 1 to 4 change nothing.
     */
    private fun updateViewWithRecordType() {

        when (mRecordType) {
            1 -> {
                //记工
                mTimeJobTV.isSelected = true
                mTimeJobTV.textSize = 15f
                mTimeJobTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mTimeJobTabView.visibility = View.VISIBLE

                mAllJobTV.isSelected = false
                mAllJobTV.textSize = 14f
                mAllJobTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mAllJobTabView.visibility = View.GONE

                mBorrowingTV.isSelected = false
                mBorrowingTV.textSize = 14f
                mBorrowingTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mBorrowingTabView.visibility = View.GONE

                mTimeMoreView.visibility = View.VISIBLE

                mAllWorkTypeView.visibility = View.GONE
                mAllMoreView.visibility = View.GONE
                mBorrowView.visibility = View.GONE

                mSalaryNameTV.text = "工资标准"
                mDaySalaryView.visibility = View.VISIBLE
                datemore.visibility = View.VISIBLE
                mPresenter.getRecordSalaryInfo(mRecordType)
            }
            2 -> { //包工记工
                mTimeJobTV.isSelected = false
                mTimeJobTV.textSize = 14f
                mTimeJobTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mTimeJobTabView.visibility = View.GONE

                mAllJobTV.isSelected = true
                mAllJobTV.textSize = 15f
                mAllJobTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mAllJobTabView.visibility = View.VISIBLE

                mBorrowingTV.isSelected = false
                mBorrowingTV.textSize = 14f
                mBorrowingTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mBorrowingTabView.visibility = View.GONE

                mAllWorkTypeView.visibility = View.VISIBLE
                mBorrowView.visibility = View.GONE
                mTimeMoreView.visibility = View.VISIBLE
                mAllMoreView.visibility = View.GONE

                mFromScaleNoteTV.isSelected = false
                // These two flags mark which option of the "more" panel is active, and types 2 and
                // 3 set them in opposite ways.
                mFromDayNoteTV.isSelected = true
                mSalaryNameTV.text = "包工标准"
                mDaySalaryView.visibility = View.GONE
                datemore.visibility = View.VISIBLE
                mPresenter.getRecordSalaryInfo(mRecordType)
            }
            3 -> {  //包工记账
                mTimeJobTV.isSelected = false
                mTimeJobTV.textSize = 14f
                mTimeJobTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mTimeJobTabView.visibility = View.GONE

                mAllJobTV.isSelected = false
                mAllJobTV.textSize = 14f
                mAllJobTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mAllJobTabView.visibility = View.GONE

                mBorrowingTV.isSelected = true
                mBorrowingTV.textSize = 15f
                mBorrowingTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mBorrowingTabView.visibility = View.VISIBLE

                mAllWorkTypeView.visibility = View.VISIBLE
                mBorrowView.visibility = View.GONE
                mTimeMoreView.visibility = View.GONE
                mAllMoreView.visibility = View.VISIBLE
                datemore.visibility = View.VISIBLE
                mSalaryNameTV.text = "包工标准"
                mFromScaleNoteTV.isSelected = true
                mFromDayNoteTV.isSelected = false
                mDaySalaryView.visibility = View.GONE
            }
            4 -> { //借支
                mTimeJobTV.isSelected = false
                mTimeJobTV.textSize = 14f
                mTimeJobTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mTimeJobTabView.visibility = View.GONE

                mAllJobTV.isSelected = false
                mAllJobTV.textSize = 14f
                mAllJobTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mAllJobTabView.visibility = View.GONE

                mBorrowingTV.isSelected = true
                mBorrowingTV.textSize = 15f
                mBorrowingTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mBorrowingTabView.visibility = View.VISIBLE

                mTimeMoreView.visibility = View.GONE
                mAllWorkTypeView.visibility = View.GONE
                mAllMoreView.visibility = View.GONE
                mBorrowView.visibility = View.VISIBLE
                datemore.visibility = View.GONE
                // Borrowing uses the single-date dialog, so any multi-day selection is reset here
                // to the starting day.
                resetTime()
            }
        }
    }

    //全部点击事件
    private fun initClickView() {
        //记工
        mTimeJobTV.onClick {
            mRecordType = 1
            updateViewWithRecordType()
        }
        //包工
        mAllJobTV.onClick {
            mRecordType = 2
            updateViewWithRecordType()
        }
        //借支
        mBorrowingTV.onClick {
            mRecordType = 4
            updateViewWithRecordType()
        }
        //更多中包工记账
        mFromScaleNoteTV.onClick {
            mRecordType = 3
            updateViewWithRecordType()
        }
        //更多中记工记账
        mFromDayNoteTV.onClick {
            // Going back from quantity billing to contract-by-time uses type 2, the same type the
            // contract tab sets.
            mRecordType = 2
            updateViewWithRecordType()
        }
        //选择包工名称
        mProjectNameTV.onClick {
            // The result comes back in onActivityResult under this request code, carrying the
            // chosen id and name.
            startActivityForResult<NoteProjectListActivity>(REQUEST_CODE_SELECT_RECORD_PROJECT, "param1" to "2", "recruit_id" to mRecordProjectID)
        }
        //选择班组
        mWorkGroupTV.onClick {
            startActivityForResult<SelectGroupLeaderActivity>(REQUEST_CODE_SELECT_RECORD_GROUP, "group_id" to mRecordGroupLeaderID, "param1" to mWorkGroupTV.text.toString())
        }
        //上班时间一天
        mOneTimeTV.onClick {
            // Full day, half day and custom time exclude each other. Tapping the selected option
            // again clears it and sets mWorkHour to 0, which postRecord rejects for types 1 and 2.
            mHalfTimeTV.isSelected = false
            mCustomerTimeTV.isSelected = false

            mOneTimeTV.isSelected = !mOneTimeTV.isSelected
            // -3 is the full-day marker, which countExtraAmount pays as one standard day.
            mWorkHour = if (mOneTimeTV.isSelected) -3 else 0
            countExtraAmount()
        }
        //上班时间半天
        mHalfTimeTV.onClick {
            mOneTimeTV.isSelected = false
            mCustomerTimeTV.isSelected = false

            mHalfTimeTV.isSelected = !mHalfTimeTV.isSelected
            // -2 is the half-day marker, which is paid as half a standard day.
            mWorkHour = if (mHalfTimeTV.isSelected) -2 else 0
            countExtraAmount()
        }

        //上班时间自定义时间
        mCustomerTimeTV.onClick {
            //1、先检查工资标准是否设置
            if (mRecordSalaryBean == null) {
                showToast("请先设置工资标准")
            } else {
                mOneTimeTV.isSelected = false
                mHalfTimeTV.isSelected = false

                val dialog = CustomerWorkNoteTimeDialog(this@WorkerNoteJobActivity).setWorkHour(mWorkHour.toFloat()).setCustomerTimeCallBack(object : CustomerWorkNoteTimeDialog.CustomerTimeCallBack {
                    override fun hourCallBack(hour: Float) {
                        // A zero hour is stored as the Int 0 because the mWorkHour == 0 checks
                        // compare a boxed Number, and a Float 0f would not equal Int 0.
                        mWorkHour = if (hour == 0f) 0 else hour
                        mCustomerTimeTV.text = "$mWorkHour 小时"
                        mCustomerTimeTV.isSelected = mWorkHour != 0
                        countExtraAmount()
                    }

                    override fun dayCallBack(day: String) {
                    }
                })
                dialog.show()
            }
        }


        // Clears overtime whether or not the tag ends up selected; only the tag's look toggles.
        mNoMoreWorkTimeTV.onClick {
            mMoreCustomerTimeTV.isSelected = false
            mNoMoreWorkTimeTV.isSelected = !mNoMoreWorkTimeTV.isSelected
            mExtraHour = 0
            countExtraAmount()
        }
        //额外时间自定义时间
        mMoreCustomerTimeTV.onClick {
            if (mRecordSalaryBean == null) {
                showToast("请先设置工资标准")
            } else {
                mNoMoreWorkTimeTV.isSelected = false
                val dialog = CustomerWorkNoteTimeDialog(this@WorkerNoteJobActivity).setExtraHour(mExtraHour.toFloat()).setCustomerTimeCallBack(object : CustomerWorkNoteTimeDialog.CustomerTimeCallBack {
                    override fun hourCallBack(hour: Float) {
                        // Stores zero as the Int 0 for the same equality reason as the work-hour
                        // callback.
                        mExtraHour = if (hour == 0f) 0 else hour
                        mMoreCustomerTimeTV.text = "$mExtraHour 小时"
                        mMoreCustomerTimeTV.isSelected = mExtraHour != 0
                        countExtraAmount()
                    }

                    override fun dayCallBack(day: String) {
                    }

                })
                dialog.show()
            }
        }


        //选择工作量方式点击事件
        mProjectScaleUnit.onClick {
            // Nothing opens until updateUnitList has filled the list. The picker is built only
            // once and its items are set only at that time, so later list changes do not reach it.
            if (mPriceUnitList.isEmpty()) return@onClick
            if (::mPriceUnitPickerView.isInitialized && mPriceUnitPickerView.dialogContainerLayout != null) {
                mPriceUnitPickerView.show()
                return@onClick
            }

            mPriceUnitPickerView = OptionsPickerBuilder(
                this@WorkerNoteJobActivity,
                OnOptionsSelectListener { options1, _, _, _ ->
                    //返回的分别是三个级别的选中位置
                    mProjectScaleUnit.text = mPriceUnitList[options1].name
                    //工作量单位更新，工作量重新计算，工资重新计算
                    mUnit = "${mPriceUnitList[options1].id}"
                    countScaleAmount()

                }).setOutSideTouchable(true).setBgColor(ResourceU.getColor(R.color.transparent_color)).build()
            val unitList = mPriceUnitList.map { it.name }
            mPriceUnitPickerView.setPicker(unitList)
            mPriceUnitPickerView.show()
        }


        //选择计量单位
        mUnitTV.onClick {
            if (mUnitList.isEmpty()) return@onClick
            if (::mUnitPickerView.isInitialized && mUnitPickerView.dialogContainerLayout != null) {
                mUnitPickerView.show()
                return@onClick
            }
            mUnitPickerView = OptionsPickerBuilder(
                this@WorkerNoteJobActivity,
                OnOptionsSelectListener { options1, _, _, _ ->
                    //返回的分别是三个级别的选中位置

                    mUnitTV.text = mUnitList[options1].name

                    mUnit = "${mUnitList[options1].id}"
                    countScaleAmount()
                }).setOutSideTouchable(true).setBgColor(ResourceU.getColor(R.color.transparent_color)).build()
            val units = mUnitList.map { it.name }
            mUnitPickerView.setPicker(units)

            mUnitPickerView.show()
        }

        //单个工作量改变事件
        mProjectScaleTV.limitAfterTextChanged({
            showToast(it)
        }, {
            countScaleAmount()
        })
        //单价改变事件
        mSinglePriceTV.limitAfterTextChanged({
            showToast(it)
        }, {
            countScaleAmount()
        })
        // The money fields have only the toast handler, since postRecord reads them directly.
        mWorkMoneyTV.limitAfterTextChanged({
            showToast(it)
        }, {
        })
        mThisBorrowingMoneyTV.limitAfterTextChanged({
            showToast(it)
        }, {
        })

        //再记一笔
        mSaveAgainTV.onClick {
            // With this flag set, recordSuc opens a new blank form before closing this one.
            mRecordAgain = true
            postRecord()
        }
        //确认保存记下的内容
        mSaveTV.onClick {
            mRecordAgain = false
            postRecord()

        }
        // Used only for borrowing. A null pick changes nothing; otherwise the one date replaces
        // all earlier dates and the lunar label is rebuilt from the picked calendar.
        mSingleChooseDateDialog.setSingleChooseDateCallBack {
            if (it == null) return@setSingleChooseDateCallBack
            mWorkDate.clear()
            mWorkDate.add("${it.year}-${it.month}-${it.day}")
            mOneDayDesTV.visibility = View.VISIBLE
            mDayTimeTV.text = mWorkDate[0]
            if (it.isCurrentDay) {
                mOneDayDesTV.text = "${getNumber2ChineseMonth(it.lunarCalendar.month)}${it.lunarCalendar.lunar}.今天"
            } else mOneDayDesTV.text = "${getNumber2ChineseMonth(it.lunarCalendar.month)}${it.lunarCalendar.lunar}"

        }
        // An empty pick keeps the current dates. Two or more days hide the lunar label and show a
        // day count, so three picks show a count of 3. A single day shows the date and its lunar
        // label, as the single dialog does.
        mMultiChooseDateDialog.setChooseDateCallBack {
            if (it.isEmpty()) return@setChooseDateCallBack
            mWorkDate.clear()
            it.forEach { calendar: Calendar ->
                mWorkDate.add("${calendar.year}-${calendar.month}-${calendar.day}")
            }
            if (mWorkDate.size > 1) {
                mOneDayDesTV.visibility = View.GONE
                mDayTimeTV.text = "共选择${mWorkDate.size}天"
            } else {
                mOneDayDesTV.visibility = View.VISIBLE
                mDayTimeTV.text = mWorkDate[0]

                if (it[0].isCurrentDay) {
                    mOneDayDesTV.text = "${getNumber2ChineseMonth(it[0].lunarCalendar.month)}${it[0].lunarCalendar.lunar}.今天"
                } else mOneDayDesTV.text = "${getNumber2ChineseMonth(it[0].lunarCalendar.month)}${it[0].lunarCalendar.lunar}"
            }
        }

        mDateView.onClick {
            // Type 4 records a single day, while the other types may cover several days.
            if (mRecordType == 4) mSingleChooseDateDialog.show(supportFragmentManager, "") else mMultiChooseDateDialog.show(supportFragmentManager, "")
        }

        mSalaryInfoView.onClick {
            // The dialog gets the current standard, which may be null, along with the type, and it
            // reports back through this activity as its CallBack.
            val dialog = SalaryUpdateBottomDialog(mRecordSalaryBean, mRecordType)
            dialog.setCallBack(this@WorkerNoteJobActivity)
            dialog.show(supportFragmentManager, "")
        }
        // The prompt shown instead while no standard is set opens the same dialog.
        mSalaryMarkTV.onClick { mSalaryInfoView.performClick() }
    }

    /**
     * Collects the uploaded photo keys, checks the field each type needs and sends everything to
     * the presenter. Types 1 and 2 need a work time, type 3 needs the wage and type 4 needs the
     * borrowed amount. Any missing value shows a toast and stops. All fields are sent for every
     * type, but workMoney is filled only for types 3 and 4.
     */
    private fun postRecord() {
        val picArray = arrayListOf<String>()
        mAddPhotoAdapter.data.forEach {
            // Skips cells with no key, and the placeholder is one of them.
            if (it.uploadKey.isNullOrEmpty()) {
                return@forEach
            } else {
                picArray.add(it.uploadKey)
            }
        }
        if (mWorkDate.isEmpty()) {
            showToast("请选择日期")
            return
        } else {
            when (mRecordType) {
                1 -> {
                    if (mWorkHour == 0) {
                        showToast("请选择上班时长")
                        return
                    }
                }
                2 -> {
                    if (mWorkHour == 0) {
                        showToast("请选择上班时长")
                        return
                    }
                }
                3 -> {
                    if (mWorkMoneyTV.text.isNullOrEmpty()) {
                        showToast("输入工钱")
                        return
                    }
                }
                4 -> {
                    if (mThisBorrowingMoneyTV.text.isNullOrEmpty()) {
                        showToast("输入本次借支金额")
                        return
                    }
                }
            }
        }

        val workMoney = when (mRecordType) {
            1 -> ""
            2 -> ""
            3 -> mWorkMoneyTV.text.toString()
            4 -> mThisBorrowingMoneyTV.text.toString()
            else -> ""
        }


        // Ids of 0 mean nothing was chosen, so the project goes as null and the group leader list
        // stays empty.
        val projectID = if (mRecordProjectID == 0) null else "$mRecordProjectID"

        val groupLeaderArray = arrayListOf<String>()

        if (mRecordGroupLeaderID != 0) groupLeaderArray.add("${mRecordGroupLeaderID}")
        // mWorkHour is sent as text, so -3 and -2 reach the presenter as those markers. The result
        // arrives in recordSuc.
        mPresenter.workerPostRecord(
            "$mRecordType", projectID, mWorkDate, groupLeaderArray, mWorkGroupTV.text.toString(),
            "$mWorkHour", "$mExtraHour", mSinglePriceTV.text.toString(), mUnit, mProjectScaleTV.text.toString(), mBorrowType, workMoney, mDesEditText.text.toString(), picArray
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isEmpty()) return
                    mPresenter.updatePicToRemote(selectList)
                }
                // The two REQUEST_CODE_SELECT_RECORD_* codes and the "recruit_id", "group_id" and "param1"
                // keys must match the ones passed in initClickView.
                REQUEST_CODE_SELECT_RECORD_PROJECT -> {
                    mRecordProjectID = data?.getIntExtra("recruit_id", 0)!!
                    mProjectNameTV.text = data.getStringExtra("param1")
                }
                REQUEST_CODE_SELECT_RECORD_GROUP -> { //选择班组结果回调
                    mRecordGroupLeaderID = data?.getIntExtra("group_id", 0)!!
                    mWorkGroupTV.text = data.getStringExtra("param1")
                }
            }
        }
    }


    /**
     * Inserts at size - 1 so the new photo sits just before the placeholder, which keeps the add
     * cell last.
     */
    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String?) {
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(key, localMedia))
    }

    /**
     * Appends without clearing, so each call adds more entries. The price units reuse the unit
     * ids, so either picker yields the same mUnit value for a given unit.
     */
    override fun updateUnitList(unitList: MutableList<ProjectUnitBean>) {
        mUnitList.addAll(unitList)
        unitList.forEach {
            mPriceUnitList.add(ProjectUnitBean(it.id, "元/${it.name}"))
        }
    }

    override fun updateBorrowTypeList(borrowList: MutableList<BorrowTypeBean>) {
        mBorrowTypeListAdapter.replaceData(borrowList)
    }

    /**
     * Declared here but created with the instance, so it exists before initEventAndData wires it.
     */
    private val mAddPhotoAdapter = AddPhotoAdapter(null)
    /**
     * Shows the prompt when no standard is set. Otherwise it shows the standard's hours, its day
     * amount and its overtime rule: extra_type 1 counts overtime in days of extra_standard_hour
     * hours, and any other value uses a price per hour. The pay is then recomputed for the new
     * standard and the page is scrolled to the top.
     */
    override fun updateRecordSalary(recordSalaryBean: RecordSalaryBean?) {
        mRecordSalaryBean = recordSalaryBean
        if (recordSalaryBean == null) {
            mSalaryMarkTV.visibility = View.VISIBLE
            mSalaryInfoView.visibility = View.GONE
        } else {
            mSalaryMarkTV.visibility = View.GONE
            mSalaryInfoView.visibility = View.VISIBLE

            mWorkHourTV.text = "${recordSalaryBean.standard_hour.getMatchNumber()}小时"
            mWorkAmountTV.text = "${recordSalaryBean.standard_amount}元"

            if (recordSalaryBean.extra_type == 1) {
                mExtraHourTV.text = "按工天算${recordSalaryBean.extra_standard_hour.getMatchNumber()}小时"
                mExtraUnit.text = "1个工"
            } else {
                mExtraHourTV.text = "按小时算${recordSalaryBean.extra_amount_hour}元"
                mExtraUnit.text = "1小时"
            }

        }
        countExtraAmount()
        mNestedScrollView.scrollTo(0, 0)

    }

    /**
     * The single-date dialog serves borrowing, and the multi-date one serves the other types.
     */
    private val mSingleChooseDateDialog = ChooseDateDialog("2", true)
    private val mMultiChooseDateDialog = ChooseDateDialog("2")


    /**
     * Fills the wage with quantity times price, so 12.5 and 40 give 500.00. If either field's
     * getMatchNumber value is "0", the wage field keeps its old text.
     */
    private fun countScaleAmount() {
        val scaleString = mProjectScaleTV.text.toString().getMatchNumber()
        val priceString = mSinglePriceTV.text.toString().getMatchNumber()

        if (scaleString == "0" || priceString == "0") return
        mWorkMoneyTV.setText(DecimalFormat("#.00").format(scaleString.toDouble() * priceString.toDouble()))
    }

    /**
     * Computes the day's pay into mDaySalaryTV from the salary standard, mWorkHour and mExtraHour.
     * With no standard, no work time, or a standard hour or amount of "0", it shows 0.00.
     */
    fun countExtraAmount() {

        val salary = mRecordSalaryBean
        if (salary == null || mWorkHour == 0) {
            mDaySalaryTV.text = "0.00"
            return
        }

        //工资标准
        val standardAmount = salary.standard_amount.getMatchNumber()
        //工作标准时长
        val standardHour = salary.standard_hour.getMatchNumber()
        //额外时间的计算标准
        val extraAmountHour = salary.extra_amount_hour.getMatchNumber()
        //额外时间按天 折算多少小时
        val extraStandardHour = salary.extra_standard_hour.getMatchNumber()

        if (standardHour == "0" || standardAmount == "0") {
            mDaySalaryTV.text = "0.00"
            return
        }
        //普通工资=  单日标准工资/标准日时长*工作时间
        val amount1 = when (mWorkHour) {
            -3 -> standardAmount.toDouble()
            -2 -> standardAmount.toDouble() / 2.0
            else -> standardAmount.toDouble() / standardHour.toDouble() * mWorkHour.toDouble()
        }
        //额外工资= 额外日/标准的额外天数 *额外天数折算工资

        val amount2 = if (mExtraHour.toDouble() > 0) {
            if (salary.extra_type == 1) {
                if (extraStandardHour == "0") 0.00 else (mExtraHour.toDouble() / extraStandardHour.toDouble() * extraAmountHour.toDouble())
            } else {
                if (extraAmountHour == "0") 0.00 else mExtraHour.toDouble() * extraAmountHour.toDouble()
            }
        } else 0.0
        // With 150 base pay and 60 overtime pay, the label reads 210.00.
        mDaySalaryTV.text = DecimalFormat("#.00").format(amount1 + amount2)


    }

    /**
     * Opens the new instance before this one closes, so the user lands on a blank form for the
     * current day.
     */
    override fun recordSuc() {
        showToast("记工成功")
        if (mRecordAgain) startActivity<WorkerNoteJobActivity>("record_time" to "")
        onBackPressedSupport()
    }

    /**
     * Reloads the standard for the current type so the labels and the day's pay reflect the saved
     * values.
     */
    override fun updateRecordSuc() {
        mPresenter.getRecordSalaryInfo(mRecordType)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_worker_note_job
    }
}

/**
 * These two codes must stay distinct from each other and from PictureConfig.CHOOSE_REQUEST, since
 * one when block in onActivityResult dispatches on all three.
 */
const val REQUEST_CODE_SELECT_RECORD_PROJECT = 10000
const val REQUEST_CODE_SELECT_RECORD_GROUP = 10001

private val IgnoreString20 = { time: String ->

}

private val IgnoreString22 = { time: String ->

}
