/*
 * Lets a group leader record work for one project and group, then post it through the presenter.
 * Three tabs set mRecordType: 1 is time work, 2 or 3 is whole-job work by day or by quantity, and
 * 4 is borrowing. The tab decides which input sections are shown and which amount postRecord
 * requires. Project and group come back through onActivityResult, and picking a group or new dates
 * reloads the member list. Presenter results arrive in the update* callbacks, and mWorkDate holds
 * the chosen dates for posting, the member reload and the salary dialog.
 */
package com.belnevo.lm.ui.mine.note.group

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.GroupLeaderRecordContract
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.project.BorrowTypeBean
import com.belnevo.lm.data.model.project.ProjectUnitBean
import com.belnevo.lm.present.GroupLeaderRecordPresenter
import com.belnevo.lm.ui.customView.calendarview.LunarCalendar
import com.belnevo.lm.ui.mine.note.BorrowTypeListAdapter
import com.belnevo.lm.ui.mine.note.ChooseDateDialog
import com.belnevo.lm.ui.mine.note.NoteProjectListActivity
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.getDp2px
import com.belnevo.lm.util.getMatchNumber
import com.belnevo.lm.util.getNumber2ChineseMonth
import com.belnevo.lm.util.limitAfterTextChanged
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_group_leader_note_job.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import kotlin.jvm.internal.Lambda

/**
 * onActivityResult dispatches on these request codes, so they must differ from each other and from
 * the photo picker's 188.
 */
const val REQUEST_CODE_SELECT_RECORD_GROUP = 10001
const val REQUEST_CODE_SELECT_RECORD_PROJECT = 10000

class GroupLeaderNoteJobActivity : BaseAbstractMVPCompatActivity<GroupLeaderRecordPresenter>(),
    GroupLeaderRecordContract.View {

    /**
     * 0 means no project is chosen, and postRecord refuses to save until it is set. The value
     * comes back as the "recruit_id" extra and is passed back to the project list when it is
     * reopened.
     */
    private var mRecordProjectID: Int = 0
    /**
     * 0 means no group is chosen. The date callbacks reload members only when it is non-zero, and
     * postRecord rejects 0.
     */
    private var mRecordGroupID: Int = 0
    /**
     * Holds one of 1 to 4, set by the tab and sub-choice handlers. The default of 1 matches the
     * time-work layout that initEventAndData sets up.
     */
    private var mRecordType: Int = 1
    /**
     * Set by the two save buttons just before postRecord, and read in postRecordSuc to decide
     * whether to open a fresh screen.
     */
    private var mRecordAgain: Boolean = false
    /**
     * Id of the single selected borrow type as a string, or null when none is selected. It is
     * passed to postRecord as it stands.
     */
    private var mBorrowType: String? = null
    private val mBorrowTypeListAdapter = BorrowTypeListAdapter(null)
    private val mRecordGroupMemberListAdapter = RecordGroupMemberListAdapter(null)
    /**
     * The single-date dialog is shown for borrowing (type 4), and the multi-date dialog for every
     * other type (see the mDateView handler).
     */
    private val mSingleChooseDateDialog = ChooseDateDialog("1", true)
    private val mMultiChooseDateDialog = ChooseDateDialog("1")
    /**
     * Epoch milliseconds as a string. resetTime parses it with toLong, so it must hold a number
     * before resetTime runs.
     */
    private var mCurrentTime: String = ""
    /**
     * Assigned by showPriceUnitPicker. PriceUnitLayoutListener reads it when its buttons are
     * clicked, so the picker must be built before that.
     */
    lateinit var mPriceUnitPickerView: OptionsPickerView<String>

    /**
     * True only while every member is selected. The all-select button toggles it, and each member
     * tap recomputes it.
     */
    private var mIsAllSelect: Boolean = false

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    /**
     * Dates sent with the record, passed to the member reload and handed to SalarySetBottomDialog.
     * resetTime writes them with the yyyy-MM-dd pattern, while the calendar callbacks build them
     * from the calendar's year, month and day fields.
     */
    private var mWorkDate = ArrayList<String>()

    /**
     * Replaces any chosen dates with the single day of mCurrentTime, then shows that date and its
     * lunar description.
     */
    private fun resetTime() {
        mWorkDate.clear()
        mWorkDate.add(TimeU.formatTime(mCurrentTime.toLong(), "yyyy-MM-dd"))
        mDayTimeTV.text = mWorkDate[0]
        // Year, month and day are formatted separately and parsed back to ints for LunarCalendar
        // and the month name.
        val year = TimeU.formatTime(mCurrentTime.toLong(), "yyyy")
        val month = TimeU.formatTime(mCurrentTime.toLong(), "MM")
        val day = TimeU.formatTime(mCurrentTime.toLong(), "dd")
        val lunarText = LunarCalendar.getLunarText(year.toInt(), month.toInt(), day.toInt())
        mOneDayDesTV.visibility = View.VISIBLE
        // The today suffix is added only when mCurrentTime falls on the current day.
        if (TimeU.isToday(mCurrentTime.toLong())) {
            mOneDayDesTV.text = "${getNumber2ChineseMonth(month.toInt())}${lunarText}·今天"
        } else {
            mOneDayDesTV.text = "${getNumber2ChineseMonth(month.toInt())}${lunarText}"
        }
    }

    /**
     * Sets the starting date and the time-work tab layout, wires every listener and adapter, then
     * asks the presenter for units and borrow types.
     */
    override fun initEventAndData() {
        mCurrentTime = intent.getStringExtra("record_time")
        // A missing or empty "record_time" extra falls back to the current time. postRecordSuc
        // relies on this when it passes an empty value.
        if (mCurrentTime.isNullOrEmpty()) {
            mCurrentTime = System.currentTimeMillis().toString()
        }
        // Runs after mCurrentTime is known, because it parses that value.
        resetTime()
        // This initial tab styling and section visibility match what the mTimeJobTV click handler
        // sets for type 1.
        mTimeJobTV.apply {
            this.isSelected = true
            this.textSize = 15f
            this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        mTimeJobTabView.visibility = View.VISIBLE
        mAllJobTV.apply {
            this.isSelected = false
            this.textSize = 14f
            this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        mAllJobTabView.visibility = View.GONE
        mBorrowingTV.apply {
            this.isSelected = false
            this.textSize = 14f
            this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        mBorrowingTabView.visibility = View.GONE

        mAllWorkTypeView.visibility = View.GONE
        mWorkTimeView.visibility = View.VISIBLE
        mMoreWorkTimeView.visibility = View.VISIBLE
        mProjectScaleView.visibility = View.GONE
        mSinglePriceView.visibility = View.GONE
        mWorkMoneyView.visibility = View.GONE

        mThisBorrowingView.visibility = View.GONE
        mThisBorrowBelongView.visibility = View.GONE

        // The whole-job sub-choice starts highlighted on by-day, matching type 2 in
        // updateByContractType.
        mFromDayNoteTV.isSelected = true
        mFromScaleNoteTV.isSelected = false

        initClickView()

        // Borrow types are shown four per row.
        mBorrowingTypeRV.layoutManager = GridLayoutManager(this, 4)
        mBorrowTypeListAdapter.bindToRecyclerView(mBorrowingTypeRV)
        // Keeps at most one borrow type selected. Tapping the selected item deselects it and
        // clears mBorrowType, and tapping another selects it and deselects the rest. Example: with
        // A selected, tapping B selects B, sets mBorrowType to B's id and redraws A unselected.
        mBorrowTypeListAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, index ->
                mBorrowTypeListAdapter.data.forEachIndexed { i, o ->
                    if (o is BorrowTypeBean) {
                        if (i == index) {
                            o.isSelect = !o.isSelect
                            mBorrowTypeListAdapter.setData(i, o)
                            mBorrowType = if (o.isSelect) {
                                o.id.toString()
                            } else {
                                null
                            }
                        } else {
                            if (o.isSelect) {
                                o.isSelect = false
                                mBorrowTypeListAdapter.setData(i, o)
                            }
                        }
                    }
                }
            }

        // Members are shown six per row.
        mSelectWorkerRV.layoutManager = GridLayoutManager(this, 6)
        mRecordGroupMemberListAdapter.bindToRecyclerView(mSelectWorkerRV)
        mRecordGroupMemberListAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val memberBean = mRecordGroupMemberListAdapter.data[position] as MemberBean
                // Only members with is_set_salary == 1 can be toggled. Tapping any other member
                // opens the salary dialog instead.
                if (memberBean.is_set_salary == 1) {
                    val item = mRecordGroupMemberListAdapter.data[position] as MemberBean
                    item.isSelect = !item.isSelect
                    mRecordGroupMemberListAdapter.setData(
                        position,
                        mRecordGroupMemberListAdapter.data[position]
                    )
                    // The count is recomputed from the whole list on each tap. Example: with 3
                    // members, selecting the third makes the count 3, which equals the list size,
                    // so the button switches to cancel-all and mIsAllSelect becomes true.
                    var count = 0
                    mRecordGroupMemberListAdapter.data.forEach {
                        if (it is MemberBean) {
                            if (it.isSelect) {
                                count++
                            }
                        }
                    }
                    mSelectMemberCountTV.text = "已选${count}人"
                    if (count == mRecordGroupMemberListAdapter.data.size) {
                        mAllSelectTV.text = "取消全选"
                        mIsAllSelect = true
                    } else {
                        mAllSelectTV.text = "全选"
                        mIsAllSelect = false
                    }
                } else {
                    //设置工资
                    this.showSalaryDialog(memberBean.user_id)
                }
            }
        mAllSelectTV.apply {
            this.text = "全选"
            this.isSelected = false
        }
        mIsAllSelect = false
        mSelectMemberCountTV.text = "已选0人"
        // Does nothing on an empty list. mAllSelectTV.isSelected is set in updateGroupMemberList
        // only when every member has a salary, so without it the toast is shown and no selection
        // changes.
        mAllSelectTV.onClick {
            if (mRecordGroupMemberListAdapter.data == null || mRecordGroupMemberListAdapter.data.isEmpty()) {
                return@onClick
            }
            if (!mAllSelectTV.isSelected) {
                showToast("部分成员没有设置工资标准")
                return@onClick
            }
            mIsAllSelect = !mIsAllSelect
            if (mIsAllSelect) {
                mAllSelectTV.text = "取消全选"
                mRecordGroupMemberListAdapter.data.forEachIndexed { index, item ->
                    if (item is MemberBean) {
                        if (!item.isSelect) {
                            item.isSelect = true
                            mRecordGroupMemberListAdapter.setData(index, item)
                        }
                    }
                }
                // Every item was just selected, so the count equals the list size.
                mSelectMemberCountTV.text = "已选${mRecordGroupMemberListAdapter.data.size}人"
            } else {
                mAllSelectTV.text = "全选"
                mRecordGroupMemberListAdapter.data.forEachIndexed { index, item ->
                    if (item is MemberBean) {
                        if (item.isSelect) {
                            item.isSelect = false
                            mRecordGroupMemberListAdapter.setData(index, item)
                        }
                    }
                }
                mSelectMemberCountTV.text = "已选0人"
            }
        }
        // A long press opens the salary dialog for any member, whether or not a salary is set.
        // Returning true consumes the press so no click follows.
        mRecordGroupMemberListAdapter.onItemLongClickListener =
            BaseQuickAdapter.OnItemLongClickListener { adapter, view, position ->
                val item = mRecordGroupMemberListAdapter.data[position] as MemberBean
                showSalaryDialog(item.user_id)
                true
            }

        // The delete icon on a photo removes that entry from the adapter.
        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete_icon -> {
                    mAddPhotoAdapter.remove(position)
                }
            }
        }
        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == mAddPhotoAdapter.data.size - 1) {
                if (mAddPhotoAdapter.data.size == 10) {
                    showToast("最多选择9张图片")
                } else {
                    // maxSelectNum leaves room up to nine photos. Example: 4 items (3 photos plus
                    // the placeholder) allows 6 more. The 188 request code is matched in
                    // onActivityResult.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(10 - mAddPhotoAdapter.data.size)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .forResult(188)
                }
            }
        }
        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        mPhotoRv.addItemDecoration(SpaceItemDecoration(getDp2px(11f)))
        mPhotoRv.adapter = mAddPhotoAdapter
        // Adds the placeholder that the click handler treats as the last item. Its null key keeps
        // it out of postRecord's picture list.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
        // Results arrive in updateUnitList and updateBorrowTypeList.
        mPresenter.getProjectRecordUnit()
        mPresenter.getBorrowTypeList()
    }

    /**
     * The dialog gets the current type, group and dates, so it works on what is on screen when it
     * opens.
     */
    private fun showSalaryDialog(user_id: Int) {
        val dialog = SalarySetBottomDialog(mRecordType, mRecordGroupID, user_id, mWorkDate)
        dialog.show(supportFragmentManager, "mSalarySetBottomDialog")
    }

    private fun initClickView() {
        // Time work (type 1): shows the work-time and overtime sections plus datemore, and hides
        // the quantity, price, money and borrowing sections.
        mTimeJobTV.onClick {
            mRecordType = 1
            mTimeJobTV.apply {
                this.isSelected = true
                this.textSize = 15f
                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            mTimeJobTabView.visibility = View.VISIBLE
            mAllJobTV.apply {
                this.isSelected = false
                this.textSize = 14f
                this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            mAllJobTabView.visibility = View.GONE
            mBorrowingTV.apply {
                this.isSelected = false
                this.textSize = 14f
                this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            mBorrowingTabView.visibility = View.GONE
            mAllWorkTypeView.visibility = View.GONE
            mWorkTimeView.visibility = View.VISIBLE
            mMoreWorkTimeView.visibility = View.VISIBLE
            mProjectScaleView.visibility = View.GONE
            mSinglePriceView.visibility = View.GONE
            mWorkMoneyView.visibility = View.GONE
            mThisBorrowingView.visibility = View.GONE
            mThisBorrowBelongView.visibility = View.GONE
            datemore.visibility = View.VISIBLE
        }
        // Whole-job tab: always restarts at type 2 (by day), even if by quantity was chosen
        // before, and lets updateByContractType set the sub-sections.
        mAllJobTV.onClick {
            mTimeJobTV.apply {
                this.isSelected = false
                this.textSize = 14f
                this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            mTimeJobTabView.visibility = View.GONE
            mAllJobTV.apply {
                this.isSelected = true
                this.textSize = 15f
                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            mAllJobTabView.visibility = View.VISIBLE
            mBorrowingTV.apply {
                this.isSelected = false
                this.textSize = 14f
                this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            mBorrowingTabView.visibility = View.GONE
            mAllWorkTypeView.visibility = View.VISIBLE
            mThisBorrowingView.visibility = View.GONE
            mThisBorrowBelongView.visibility = View.GONE
            mRecordType = 2
            updateByContractType()
            datemore.visibility = View.GONE
        }
        mBorrowingTV.onClick {
            // Borrowing (type 4): hides all work sections and shows the borrowing ones. resetTime
            // cuts any multi-day choice back to one day, because borrowing uses the single-date
            // dialog.
            mRecordType = 4
            mTimeJobTV.apply {
                this.isSelected = false
                this.textSize = 14f
                this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            mTimeJobTabView.visibility = View.GONE
            mAllJobTV.apply {
                this.isSelected = false
                this.textSize = 14f
                this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            mAllJobTabView.visibility = View.GONE
            mBorrowingTV.apply {
                this.isSelected = true
                this.textSize = 15f
                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            mBorrowingTabView.visibility = View.VISIBLE
            mAllWorkTypeView.visibility = View.GONE
            mWorkTimeView.visibility = View.GONE
            mMoreWorkTimeView.visibility = View.GONE
            mProjectScaleView.visibility = View.GONE
            mSinglePriceView.visibility = View.GONE
            mWorkMoneyView.visibility = View.GONE
            mThisBorrowingView.visibility = View.VISIBLE
            mThisBorrowBelongView.visibility = View.VISIBLE
            datemore.visibility=View.GONE
            resetTime()
        }
        // The sub-choice switches between type 3 (by quantity) and type 2 (by day) and redraws the
        // sections.
        mFromScaleNoteTV.onClick {
            mRecordType = 3
            updateByContractType()
        }
        mFromDayNoteTV.onClick {
            mRecordType = 2
            updateByContractType()
        }
        // Passes the current project id to the list screen. The choice comes back under
        // REQUEST_CODE_SELECT_RECORD_PROJECT.
        mProjectNameTV.onClick {
            //选择项目
            startActivityForResult<NoteProjectListActivity>(
                REQUEST_CODE_SELECT_RECORD_PROJECT, "param1" to "1", "recruit_id" to mRecordProjectID
            )
        }
        // Passes the current group id. The result is handled under
        // REQUEST_CODE_SELECT_RECORD_GROUP, which also reloads members.
        mWorkGroupTV.onClick {
            //班组名称
            startActivityForResult<NoteGroupListActivity>(
                REQUEST_CODE_SELECT_RECORD_GROUP, "group_id" to mRecordGroupID
            )
        }
        // One day, half day and custom time are mutually exclusive. Selecting one day stores -3,
        // and tapping it again stores 0, which postRecord rejects for types 1 and 2.
        mOneTimeTV.onClick {
            //一天
            mHalfTimeTV.isSelected = false
            mCustomerTimeTV.isSelected = false
            mOneTimeTV.isSelected = !mOneTimeTV.isSelected
            mWorkHour = if (mOneTimeTV.isSelected) {
                -3
            } else {
                0
            }
        }
        // Half day stores -2 when selected and 0 when tapped off, and clears the other two
        // duration choices.
        mHalfTimeTV.onClick {
            //半天
            mOneTimeTV.isSelected = false
            mCustomerTimeTV.isSelected = false
            mHalfTimeTV.isSelected = !mHalfTimeTV.isSelected
            mWorkHour = if (mHalfTimeTV.isSelected) {
                -2
            } else {
                0
            }
        }
        // The hour picker sets mWorkHour and the selection (customerTimeClick).
        mCustomerTimeTV.onClick { customerTimeClick(it) }

        // Clears the custom overtime choice and toggles this one, leaving mExtraHour at 0.
        mNoMoreWorkTimeTV.onClick {
            //无加班
            mMoreCustomerTimeTV.isSelected = false
            mNoMoreWorkTimeTV.isSelected = !mNoMoreWorkTimeTV.isSelected
            mExtraHour = if(mNoMoreWorkTimeTV.isSelected) {
                0
            }else {
                0
            }
        }
        mMoreCustomerTimeTV.onClick { moreCustomerTimeClick(it) }
        //项目量单位
        mProjectScaleUnit.onClick { if (mUnitList.isNotEmpty()) priceUnitClick(it) }
        mUnitTV.onClick { if (mUnitList.isNotEmpty()) showPriceUnitPicker() }

        // The first callback's text is shown as a toast. Each change to quantity or unit price
        // recomputes the money field.
        mProjectScaleTV.limitAfterTextChanged({
            showToast(it)
        }, {
            countScaleAmount()
        })
        mSinglePriceTV.limitAfterTextChanged({
            showToast(it)
        }, {
            countScaleAmount()
        })
        // The money and borrowing amount fields only report messages; they trigger no
        // recalculation.
        mWorkMoneyTV.limitAfterTextChanged({
            showToast(it)
        },{ })
        mThisBorrowingMoneyTV.limitAfterTextChanged(
            {
                showToast(it)
            },{ }
        )

        // Saves like mSaveTV, but a successful post then opens a fresh copy of this screen.
        mSaveAgainTV.onClick {
            mRecordAgain = true
            postRecord()
        }
        // 单选日历
        mSingleChooseDateDialog.setSingleChooseDateCallBack {
            if (it != null) {
                mWorkDate.clear()
                mWorkDate.add("${it.year}-${it.month}-${it.day}")
                if (mRecordGroupID != 0) {
                    updateGroupList()
                }
                mOneDayDesTV.visibility = View.VISIBLE
                mDayTimeTV.text = mWorkDate[0]
                if (it.isCurrentDay) {
                    mOneDayDesTV.text =
                        "${getNumber2ChineseMonth(it.lunarCalendar.month)}${it.lunarCalendar.lunar}·今天"
                } else {
                    mOneDayDesTV.text =
                        "${getNumber2ChineseMonth(it.lunarCalendar.month)}${it.lunarCalendar.lunar}"
                }
            }
        }
        // 多选日历
        mMultiChooseDateDialog.setChooseDateCallBack { calendars: MutableList<com.belnevo.lm.ui.customView.calendarview.Calendar> ->
            if (calendars.isNotEmpty()) {
                mWorkDate.clear()
                calendars.forEach {
                    mWorkDate.add("${it.year}-${it.month}-${it.day}")
                }
                if (mRecordGroupID != 0) {
                    updateGroupList()
                }
                if (mWorkDate.size > 1) {
                    mOneDayDesTV.visibility = View.GONE
                    mDayTimeTV.text = "共选择" + mWorkDate.size + "天"
                } else {
                    mOneDayDesTV.visibility = View.VISIBLE
                    mDayTimeTV.text = mWorkDate[0]
                    if (calendars[0].isCurrentDay) {
                        mOneDayDesTV.text =
                            "${getNumber2ChineseMonth(calendars[0].lunarCalendar.month)}${calendars[0].lunarCalendar.lunar}·今天"
                    } else {
                        mOneDayDesTV.text =
                            "${getNumber2ChineseMonth(calendars[0].lunarCalendar.month)}${calendars[0].lunarCalendar.lunar}"
                    }
                }
            }
        }
        // The dialog depends on the current type: single-date for borrowing, multi-date otherwise.
        mDateView.onClick {
            if (mRecordType == 4) {
                //借款
                mSingleChooseDateDialog.show(supportFragmentManager, "")
            } else {
                //考勤多选
                mMultiChooseDateDialog.show(supportFragmentManager, "")
            }
        }

        mSaveTV.onClick {
            mRecordAgain = false
            postRecord()
        }
    }

    /**
     * Collects the selected worker ids and the uploaded picture keys, then checks project, group,
     * dates and workers in that order. The first failure shows a toast and nothing is sent.
     */
    private fun postRecord() {
        val workerIDList = ArrayList<String>()
        // The whole adapter list is treated as MemberBean items.
        val data = mRecordGroupMemberListAdapter.data as List<MemberBean>
        data.forEach {
            if (it.isSelect) {
                workerIDList.add(it.user_id.toString())
            }
        }
        val picList = ArrayList<String>()
        mAddPhotoAdapter.data.forEach {
            // Entries without an upload key, such as the add placeholder, are skipped, as are
            // empty keys.
            it.uploadKey?.let {
                if (it.isNotEmpty()) {
                    picList.add(it)
                }
            }
        }
        if (mRecordProjectID == 0) {
            showToast("请选择项目")
        } else if (mRecordGroupID == 0) {
            showToast("请选择班组")
        } else if (mWorkDate.isEmpty()) {
            showToast("请选择日期")
        } else if (workerIDList.isEmpty()) {
            showToast("请选择工人")
        } else {
            // The amount depends on the type. Types 1 and 2 need a work duration and send an empty
            // amount, type 3 needs the money text, and type 4 needs the borrowing amount. A
            // missing value shows a toast and returns before posting.
            val money = when (mRecordType) {
                1 -> {
                    if (mWorkHour == 0) {
                        showToast("请选择上班时长")
                        return
                    } else {
                        ""
                    }
                }
                2 -> {
                    if (mWorkHour == 0) {
                        showToast("请选择上班时长")
                        return
                    } else {
                        ""
                    }
                }
                3 -> {
                    if (mWorkMoneyTV.text.isNullOrEmpty()) {
                        showToast("输入工钱")
                        return
                    } else {
                        mWorkMoneyTV.text.toString()
                    }
                }
                4 -> {
                    if (mThisBorrowingMoneyTV.text.isNullOrEmpty()) {
                        showToast("输入本次借支金额")
                        return
                    } else {
                        mThisBorrowingMoneyTV.text.toString()
                    }
                }
                else -> {
                    ""
                }
            }
            // Every field is sent whatever the type, including price and quantity text for time
            // work. mBorrowType may be null.
            mPresenter.postRecord(
                "1",
                mRecordType.toString(),
                mRecordProjectID.toString(),
                mRecordGroupID.toString(),
                mWorkDate,
                workerIDList,
                mWorkHour.toString(),
                mExtraHour.toString(),
                mSinglePriceTV.text.toString(),
                mUnit,
                mProjectScaleTV.text.toString(),
                mBorrowType,
                money,
                mDesEditText.text.toString(),
                picList
            )
        }
    }

    /**
     * Sent as the unit in postRecord and starts at "1".
     */
    var mUnit: String = "1"

    /**
     * Holds -3 or -2 from the day buttons, 0 when no duration is chosen, or a value set by the
     * custom hour picker. Both hour fields are sent with toString.
     */
    var mWorkHour: Number = 0
    var mExtraHour: Number = 0

    /**
     * Type 2 shows the work-time sections. Any other value, reached here as 3, shows quantity,
     * unit price and money, and the sub-choice highlight is updated to match.
     */
    private fun updateByContractType() {
        if (mRecordType == 2) {
            mWorkTimeView.visibility = View.VISIBLE
            mMoreWorkTimeView.visibility = View.VISIBLE
            mProjectScaleView.visibility = View.GONE
            mSinglePriceView.visibility = View.GONE
            mWorkMoneyView.visibility = View.GONE
            mFromScaleNoteTV.isSelected = false
            mFromDayNoteTV.isSelected = true
        } else {
            mWorkTimeView.visibility = View.GONE
            mMoreWorkTimeView.visibility = View.GONE
            mProjectScaleView.visibility = View.VISIBLE
            mSinglePriceView.visibility = View.VISIBLE
            mWorkMoneyView.visibility = View.VISIBLE
            mFromScaleNoteTV.isSelected = true
            mFromDayNoteTV.isSelected = false
        }
    }

    /**
     * Built with the activity, so it already exists when initEventAndData configures it.
     */
    private val mAddPhotoAdapter = AddPhotoAdapter(null)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker leaves the current choice unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The two REQUEST_CODE_SELECT_RECORD_* codes and 188 match the request codes used when starting the project
                // list, the group list and the photo picker.
                REQUEST_CODE_SELECT_RECORD_PROJECT -> {
                    //项目
                    mRecordProjectID = data?.getIntExtra("recruit_id", 0)!!
                    mProjectNameTV.text = data.getStringExtra("param1")
                }
                REQUEST_CODE_SELECT_RECORD_GROUP -> {
                    //班组
                    mRecordGroupID = data?.getIntExtra("group_id", 0)!!
                    mWorkGroupTV.text = data.getStringExtra("param1")
                    // A new group means a new member list for the current dates.
                    updateGroupList()
                }
                188 -> {
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        // Each uploaded picture comes back through updatePicToRemoteSuc.
                        mPresenter.updatePicToRemote(selectList)
                    }
                }
            }
        }
    }

    /**
     * Inserts before the last item so the add placeholder stays last. Example: [A, +] becomes [A,
     * B, +].
     */
    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String?) {
        mAddPhotoAdapter.addData(
            mAddPhotoAdapter.data.size - 1,
            PublishReviewBean(key, localMedia)
        )
    }

    /**
     * The result arrives in updateGroupMemberList.
     */
    fun updateGroupList() {
        mPresenter.getRecordGroupMember(mWorkDate, mRecordGroupID)
    }

    /**
     * mUnitList holds the units as loaded. mPriceUnitList has the same ids with names prefixed by
     * "元/" for the unit price picker.
     */
    var mUnitList = ArrayList<ProjectUnitBean>()
    var mPriceUnitList = ArrayList<ProjectUnitBean>()

    /**
     * Appends to both lists rather than replacing them.
     */
    override fun updateUnitList(unitList: List<ProjectUnitBean>) {
        mUnitList.addAll(unitList)
        unitList.forEach {
            mPriceUnitList.add(ProjectUnitBean(it.id, "元/" + it.name))
        }
    }

    override fun updateBorrowTypeList(borrowList: List<BorrowTypeBean>) {
        mBorrowTypeListAdapter.replaceData(borrowList)
    }

    /**
     * Fills the money field only when neither matched number is the string "0". The product is
     * formatted with two decimals, for example 12.5 × 3 gives "37.50".
     */
    private fun countScaleAmount() {
        val scale = getMatchNumber(mProjectScaleTV.text.toString())
        val price = getMatchNumber(mSinglePriceTV.text.toString())
        if (scale != "0" && price != "0") {
            mWorkMoneyTV.setText(DecimalFormat("#.00").format(scale.toDouble() * price.toDouble()))
        }
    }

    /**
     * Replaces the members and clears the selection display. The all-select button is enabled only
     * if every member has is_set_salary != 0, which also holds for an empty list.
     */
    override fun updateGroupMemberList(memberList: List<MemberBean>) {
        mRecordGroupMemberListAdapter.replaceData(memberList)
        mSelectMemberCountTV.text = "已选0人"
        mIsAllSelect = false
        mAllSelectTV.text = "全选"
        mAllSelectTV.isSelected = (mRecordGroupMemberListAdapter.data as List<MemberBean>).all {
            it.is_set_salary != 0
        }
    }

    /**
     * With "save again", a new instance starts with an empty record_time, which falls back to now.
     * This screen closes either way.
     */
    override fun postRecordSuc() {
        showToast("记工成功")
        if (mRecordAgain) {
            startActivity<GroupLeaderNoteJobActivity>("record_time" to "")
        }
        onBackPressedSupport()
    }

    /**
     * The screen stays open with all inputs kept, so the user can post again.
     */
    override fun postRecordFail() {
        showToast("记工失败")
    }


    override fun getLayoutId(): Int = R.layout.activity_group_leader_note_job
}

// 空回调：忽略传入的文本
object GroupLeaderNoteJobActivityInitClickView20 : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
    }
}

// 空回调：忽略传入的文本
object GroupLeaderNoteJobActivityInitClickView22 : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
    }
}
