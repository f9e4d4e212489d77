/*
 * Runs the form that creates a new project, or edits one passed in as the "project" extra, and
 * sends every field to EventPresenter. initEventAndData wires the pickers, sub-screens and the tag
 * and photo grids, then fills the form through updateProjectView when editing. initToolbar wires
 * the back and publish actions. Values return through onActivityResult, picker listeners and
 * presenter callbacks (showProjectStep, updatePicToRemoteSuc, publishSuc), and each change ends in
 * updateNextBtnState, which enables publishing once the required fields are set. mProjectID picks
 * the call: 0 publishes, any other value updates that project.
 */
package com.belnevo.lm.ui.event

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.EventContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.TreatmentTag
import com.belnevo.lm.data.model.`object`.ObjectDetailBean
import com.belnevo.lm.data.model.project.ProjectBean
import com.belnevo.lm.data.model.project.ProjectClassBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.EventPresenter
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.publish.ChooseTypeActivity
import com.belnevo.lm.ui.publish.TreatmentFlexAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.TimeU

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

/**
 * Implements EventContract.View so the presenter can push step lists, upload results and publish
 * success back into the form. The publish call reads both visible text and the state fields held
 * here, such as ids, codes and timestamps.
 */
class PublishAndUpdateProjectActivity : BaseAbstractMVPCompatActivity<EventPresenter>(), EventContract.View {
    /**
     * Left empty, like the two overrides after it; this form takes no action on these view
     * callbacks.
     */
    override fun showProjectClassList(list: List<ProjectClassBean>) {
    }

    override fun updatePicToRemoteFail() {
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
    }

    override fun getLayoutId(): Int = R.layout.activity_publish_project

    /**
     * City code from the area chooser or the loaded project. It is sent as it stands and may stay
     * null, because updateNextBtnState does not check it.
     */
    var mAreaCode: String? = null
    companion object {
        /**
         * Request codes for EditContentActivity launches, matched in onActivityResult. The
         * category chooser uses the literal 101 and the gallery uses PictureConfig.CHOOSE_REQUEST,
         * so any new code must differ from those.
         */
        private const val REQUEST_CODE_EDIT_NAME = 1001
        private const val REQUEST_CODE_EDIT_CONSRACTOR = 1003
        private const val REQUEST_CODE_EDIT_SUBCONSRACTOR = 1004
        private const val REQUEST_CODE_EDIT_DES = 1005
    }
    /**
     * 0 means a new project; updateProjectView stores the server id, which switches the publish
     * button from publishProject to updateProject.
     */
    private var mProjectID: Int = 0
    //步骤
    private var mProjectStepList: ArrayList<ProjectBean>? = null
    /**
     * Rebuilt on every chooseProjectStep call. The picker's button handlers read this field at
     * click time, so they act on the most recently built picker.
     */
    lateinit var mProjectStepPickerView: OptionsPickerView<String>
    //选择日期列表
    lateinit var mTimePickerView: OptionsPickerView<String>
    /**
     * Parallel picker data: mTimeMonth[i] lists the months of mTimeYear[i], and mTimeDays[i][j]
     * the days of that month. A picker choice (options1, option2, options3) therefore indexes all
     * three lists at once, and indexOf on them maps a stored date back to indexes.
     */
    val mTimeYear: ArrayList<String> = AppDataHelper.years()
    val mTimeMonth: MutableList<List<String>> = AppDataHelper.yearToMonth()
    val mTimeDays: ArrayList<List<List<String>>> = AppDataHelper.monthToDay()

    /**
     * Step id and category id as strings. Both are empty until chosen or loaded, and both must be
     * non-empty to enable publishing.
     */
    private var mStepID = ""
    private var mProjectClass = ""
    /**
     * Step names in the same order as mProjectStepList, so a picker index selects the matching
     * ProjectBean.
     */
    private var mProjectStepTitleList = ArrayList<String>()

    /**
     * Created with null data; content comes from replaceData, here and in updateProjectView.
     */
    private val mTreatmentFlexAdapter: TreatmentFlexAdapter = TreatmentFlexAdapter(null)
    /**
     * Always ends with a PublishReviewBean(null, null) entry that acts as the add button. Photos
     * are inserted at data.size - 1 so that entry stays last.
     */
    private val mAddPhotoAdapter: AddPhotoAdapter = AddPhotoAdapter(null)

    /**
     * Starts with publish disabled and wires every input. It adds the photo placeholder and only
     * then loads an edit project, since updateProjectView inserts photos in front of that
     * placeholder and replaces the tag list set here.
     */
    override fun initEventAndData() {
        findViewById<TextView>(R.id.mPublishBtn).isEnabled = false

        val context = this
        findViewById<RecyclerView>(R.id.mTreatmentRv).layoutManager =
            FlexboxLayoutManager(context).also {
                it.flexWrap = FlexWrap.WRAP
                it.alignItems = AlignItems.CENTER
                it.flexDirection = FlexDirection.ROW
            }
        // Tags flagged isDefault cannot be removed. Any other tag is dropped and the publish
        // button state is rechecked.
        mTreatmentFlexAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mTagDeleteIcon -> {
                    val addPhotoBean: TreatmentTag = mTreatmentFlexAdapter.data[position]
                    if (addPhotoBean.isDefault) return@setOnItemChildClickListener
                    mTreatmentFlexAdapter.remove(position)
                    updateNextBtnState()
                }
            }
        }
        // Selecting an unselected tag is refused once 8 are already selected; deselecting is
        // always allowed. Example: with 8 selected, tapping a ninth shows a toast and nothing
        // changes, while tapping one of the 8 clears it.
        mTreatmentFlexAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            //限制最多可选8个
            if (!mTreatmentFlexAdapter.data[position].isSelect) {
                var selectCount = 0
                for (item in mTreatmentFlexAdapter.data) {
                    if (item.isSelect) {
                        selectCount++
                    }
                }
                if (selectCount == 8) {
                    Toast.makeText(this, "最多添加8个标签", Toast.LENGTH_SHORT).show()
                    return@setOnItemClickListener
                }
            }
            mTreatmentFlexAdapter.data[position].isSelect = !mTreatmentFlexAdapter.data[position].isSelect
            // Writes the toggled item back through setData so the adapter redraws that position.
            mTreatmentFlexAdapter.setData(position, mTreatmentFlexAdapter.data[position])
            updateNextBtnState()
        }
        findViewById<RecyclerView>(R.id.mTreatmentRv).adapter = mTreatmentFlexAdapter
        // Starts from the default tag list; updateProjectView may later replace it with server
        // tags merged into the defaults.
        mTreatmentFlexAdapter.replaceData(AppDataHelper.projectTagList())

        // Editing happens in EditContentActivity. The current text, a title, a hint and a length
        // limit (as a string) go in, and the result comes back under Constants.EDIT_KEY in
        // onActivityResult.
        findViewById<TextView>(R.id.mProjectNameTV).onClick {
            startActivityForResult<EditContentActivity>(
                REQUEST_CODE_EDIT_NAME,
                Constants.EDIT_KEY to findViewById<TextView>(R.id.mProjectNameTV).text.toString(),
                Constants.EDIT_TITLE to getString(R.string.project_name),
                Constants.EDIT_HINT to getString(R.string.plz_input_project_name),
                Constants.EDIT_LIMIT to "20"
            )
        }
        findViewById<TextView>(R.id.mAreaTv).onClick {
            // The chooser returns through this callback rather than onActivityResult, and a null
            // result leaves the area unchanged. The label joins the province and city text with no
            // separator, and only the city code is kept.
            ChoosePCDActivity.startForResult(2) {
                if (it != null) {
                    findViewById<TextView>(R.id.mAreaTv).text = it.provinceText + it.cityText
                    mAreaCode = it.cityCoder
                    updateNextBtnState()
                }
            }
        }
        // Steps are fetched once. With no list yet, the presenter loads them and showProjectStep
        // opens the picker; later taps reuse the cached list.
        findViewById<TextView>(R.id.mEventStepTV).onClick {
            if (mProjectStepList == null || mProjectStepList!!.isEmpty()) {
                mPresenter.getProjectStep()
            } else {
                chooseProjectStep()
            }
        }
        // Handled as request 101 in onActivityResult. The current category id goes in as a
        // one-item list, with multi-select off.
        findViewById<TextView>(R.id.mProjectTypeTV).onClick {
            startActivityForResult<ChooseTypeActivity>(
                101,
                "choose_type" to 1,
                "param1" to arrayListOf(mProjectClass),
                "is_more_select" to false
            )
        }

        // Same EditContentActivity round trip as the name, with a limit of 15; the subcontractor
        // field below works the same way. The description field uses a limit of 500.
        findViewById<AppCompatTextView>(R.id.mAllUnitTV).onClick {
            startActivityForResult<EditContentActivity>(
                REQUEST_CODE_EDIT_CONSRACTOR,
                Constants.EDIT_KEY to findViewById<AppCompatTextView>(R.id.mAllUnitTV).text.toString(),
                Constants.EDIT_TITLE to getString(R.string.construction),
                Constants.EDIT_HINT to getString(R.string.plz_input),
                Constants.EDIT_LIMIT to "15"
            )
        }
        findViewById<TextView>(R.id.mChildUnitTV).onClick {
            startActivityForResult<EditContentActivity>(
                REQUEST_CODE_EDIT_SUBCONSRACTOR,
                Constants.EDIT_KEY to findViewById<TextView>(R.id.mChildUnitTV).text.toString(),
                Constants.EDIT_TITLE to getString(R.string.subconstruction),
                Constants.EDIT_HINT to getString(R.string.plz_input),
                Constants.EDIT_LIMIT to "15"
            )
        }
        // Keeps the add-tag button enabled only while the input has text; initToolbar starts it
        // disabled.
        findViewById<AppCompatEditText>(R.id.mAddTreatmentEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                findViewById<AppCompatImageButton>(R.id.mAddTreatmentBtn).isEnabled =
                    !findViewById<AppCompatEditText>(R.id.mAddTreatmentEt).text.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Checks again for empty text and for 8 selected tags. It then inserts the new tag at the
        // front and clears the input, which disables the button again through the watcher above.
        findViewById<AppCompatImageButton>(R.id.mAddTreatmentBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<AppCompatEditText>(R.id.mAddTreatmentEt).text.isNullOrEmpty()) {
                    Toast.makeText(this@PublishAndUpdateProjectActivity, "请输入要添加的标签", Toast.LENGTH_SHORT).show()
                    return
                }
                var selectCount = 0
                for (item in mTreatmentFlexAdapter.data) {
                    if (item.isSelect) {
                        selectCount++
                    }
                }
                if (selectCount == 8) {
                    Toast.makeText(this@PublishAndUpdateProjectActivity, "最多添加8个标签", Toast.LENGTH_SHORT).show()
                    return
                }
                mTreatmentFlexAdapter.addData(
                        0,
                        TreatmentTag(
                                findViewById<AppCompatEditText>(R.id.mAddTreatmentEt).text.toString(),
                                true,
                                false
                        )
                )
                findViewById<AppCompatEditText>(R.id.mAddTreatmentEt).setText("")
                updateNextBtnState()
            }
        })
        findViewById<TextView>(R.id.mProjectDesET).onClick {
            startActivityForResult<EditContentActivity>(
                REQUEST_CODE_EDIT_DES,
                Constants.EDIT_KEY to findViewById<TextView>(R.id.mProjectDesET).text.toString(),
                Constants.EDIT_TITLE to getString(R.string.description),
                Constants.EDIT_HINT to getString(R.string.plz_des_project),
                Constants.EDIT_LIMIT to "500"
            )
        }

        //时间选择
        findViewById<AppCompatTextView>(R.id.mEventStartTimeTV).onClick {
            // A new picker is built on every tap. Its listener takes three indexes, reads the
            // year, month and day from the parallel lists, and stores both the parts and
            // mStartTime, built by TimeU.formatTs from a midnight timestamp string.
            val options1Items = mTimeYear
            val options2Items = mTimeMonth
            val options3Items = mTimeDays
            //条件选择器
            mTimePickerView = OptionsPickerBuilder(this@PublishAndUpdateProjectActivity, object : OnOptionsSelectListener {
                // Example: options (1, 2, 4) read mTimeYear[1], mTimeMonth[1][2] and
                // mTimeDays[1][2][4]. These build the hyphen-joined string passed to formatTs and
                // the dot-joined label.
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                    selectStartYear = mTimeYear[options1]
                    selectStartMon = mTimeMonth[options1][option2]
                    selectStartDay = mTimeDays[options1][option2][options3]
                    mStartTime = TimeU.formatTs("${selectStartYear}-${selectStartMon}-${selectStartDay} 00:00:00").toString()
                    findViewById<AppCompatTextView>(R.id.mEventStartTimeTV).text = "${mTimeYear[options1]}.${mTimeMonth[options1][option2]}.${mTimeDays[options1][option2][options3]}"
                    updateNextBtnState()
                }
            }).setLayoutRes(R.layout.pickerview_custom_budget_picker, object : CustomListener {
                // Wires the custom layout's buttons: confirm calls returnData and then dismiss,
                // while cancel and the close icon only dismiss. They reference the mTimePickerView
                // field, so they act on whichever picker was built last.
                override fun customLayout(v: View?) {
                    v!!.findViewById<TextView>(R.id.mPickerAmountTitleTV).text = "选择开始时间"
                    v.findViewById<TextView>(R.id.mPickerAmountSureTV).onClick {
                        mTimePickerView.returnData()
                        mTimePickerView.dismiss()
                    }
                    v.findViewById<TextView>(R.id.mPickerAmountCancelTV).onClick {
                        mTimePickerView.dismiss()
                    }
                    v.findViewById<AppCompatImageView>(R.id.mPickerAmountDismissIcon).onClick { mTimePickerView.dismiss() }
                }
            }).isAlphaGradient(false)
                    .setOutSideCancelable(true)
                    .setBackgroundId(Color.parseColor("#991C1C1C"))
                    .setDividerColor(Color.TRANSPARENT)
                    .build<String>()
            mTimePickerView.setNPicker(options1Items, options2Items, options3Items)
            mTimePickerView.show()
            // Right after show, mStartTime and the label are refreshed from the stored start
            // parts, which default to today's date. Opening the picker is therefore enough to give
            // mStartTime a value before any confirm.
            mStartTime = TimeU.formatTs("${selectStartYear}-${selectStartMon}-${selectStartDay} 00:00:00").toString()

            findViewById<AppCompatTextView>(R.id.mEventStartTimeTV).text = "${selectStartYear}.${selectStartMon}.${selectStartDay}"
            // Runs only when both dates are set. Each stored date is turned back into picker
            // indexes: the year by its first four characters, then the month within that year,
            // then the day within that month. A level that is not found stays -1, and the levels
            // below it are not looked up. Example: if selectStartMon is "03" and mTimeMonth[i]
            // holds "03" at index 2, mStartMonths is 2; if it holds "3" instead, it stays -1 and
            // so does mStartDays.
            if (!mStartTime.isNullOrEmpty() && !mEndTime.isNullOrEmpty()) {
                //开始时间
                val mStartYears = mTimeYear.indexOf(selectStartYear.substring(0, 4))
                var mStartMonths = -1
                if (mStartYears >= 0) {
                    mStartMonths = mTimeMonth[mStartYears].indexOf(selectStartMon)
                }
                var mStartDays = -1
                if (mStartYears >= 0 && mStartMonths >= 0) {
                    mStartDays = mTimeDays[mStartYears][mStartMonths].indexOf(selectStartDay)
                }
                //结束时间
                val mEndYears = mTimeYear.indexOf(selectEndYear.substring(0, 4))
                var mEndMonths = -1
                if (mEndYears >= 0) {
                    mEndMonths = mTimeMonth[mEndYears].indexOf(selectEndMon)
                }
                var mEndDays = -1
                if (mEndYears >= 0 && mEndMonths >= 0) {
                    mEndDays = mTimeDays[mEndYears][mEndMonths].indexOf(selectEndDay)
                }
                mTimePickerView.setSelectOptions(
                    mStartYears,
                    mStartMonths,
                    mStartDays,
                    mEndYears,
                    mEndMonths,
                    mEndDays,
                )
            }
        }

        // Mirrors the start-time handler but writes the end fields. The index lookup below is the
        // same and again passes both the start and end triples to setSelectOptions.
        findViewById<AppCompatTextView>(R.id.mEventEndTimeTV).onClick {
            val options2Items = mTimeMonth
            val options3Items = mTimeDays
            //条件选择器
            mTimePickerView = OptionsPickerBuilder(this@PublishAndUpdateProjectActivity, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                    selectEndYear = mTimeYear[options1]
                    selectEndMon = mTimeMonth[options1][option2]
                    selectEndDay = mTimeDays[options1][option2][options3]
                    mEndTime = TimeU.formatTs("${selectEndYear}-${selectEndMon}-${selectEndDay} 00:00:00").toString()
                    findViewById<AppCompatTextView>(R.id.mEventEndTimeTV).text = "${selectEndYear}.${selectEndMon}.${selectEndDay}"
                    updateNextBtnState()
                }
            }).setLayoutRes(R.layout.pickerview_custom_budget_picker, object : CustomListener {
                override fun customLayout(v: View?) {
                    v!!.findViewById<TextView>(R.id.mPickerAmountTitleTV).text = "选择结束时间"
                    v.findViewById<TextView>(R.id.mPickerAmountSureTV).onClick {
                        mTimePickerView.returnData()
                        mTimePickerView.dismiss()
                    }
                    v.findViewById<TextView>(R.id.mPickerAmountCancelTV).onClick { mTimePickerView.dismiss() }
                    v.findViewById<AppCompatImageView>(R.id.mPickerAmountDismissIcon).onClick { mTimePickerView.dismiss() }
                }
            }).isAlphaGradient(false)
                    .setOutSideCancelable(true)
                    .setBackgroundId(Color.parseColor("#991C1C1C"))
                    .setDividerColor(Color.TRANSPARENT)
                    .build<String>()
            mTimePickerView.setNPicker(mTimeYear, options2Items, options3Items)
            mTimePickerView.show()
            // As with the start picker, the end value and label are set from the stored end parts
            // as soon as the picker shows.
            mEndTime = TimeU.formatTs("${selectEndYear}-${selectEndMon}-${selectEndDay} 00:00:00").toString()
            findViewById<AppCompatTextView>(R.id.mEventEndTimeTV).text = "${selectEndYear}.${selectEndMon}.${selectEndDay}"
            if (!mStartTime.isNullOrEmpty() && !mEndTime.isNullOrEmpty()) {
                //开始时间
                val mStartYears = mTimeYear.indexOf(selectStartYear.substring(0, 4))
                var mStartMonths = -1
                if (mStartYears >= 0) {
                    mStartMonths = mTimeMonth[mStartYears].indexOf(selectStartMon)
                }
                var mStartDays = -1
                if (mStartYears >= 0 && mStartMonths >= 0) {
                    mStartDays = mTimeDays[mStartYears][mStartMonths].indexOf(selectStartDay)
                }
                //结束时间
                val mEndYears = mTimeYear.indexOf(selectEndYear.substring(0, 4))
                var mEndMonths = -1
                if (mEndYears >= 0) {
                    mEndMonths = mTimeMonth[mEndYears].indexOf(selectEndMon)
                }
                var mEndDays = -1
                if (mEndYears >= 0 && mEndMonths >= 0) {
                    mEndDays = mTimeDays[mEndYears][mEndMonths].indexOf(selectEndDay)
                }
                mTimePickerView.setSelectOptions(
                    mStartYears,
                    mStartMonths,
                    mStartDays,
                    mEndYears,
                    mEndMonths,
                    mEndDays,
                )
            }
        }

        // Only the last item, the placeholder, opens the gallery. total is 10 because data.size
        // counts the placeholder, so mediaTotal is how many of the 9 allowed photos are left.
        // Example: 3 photos give size 4 and maxSelectNum 6; 9 photos give size 10, mediaTotal 0
        // and a toast.
        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            //点击添加按钮
            if (position == mAddPhotoAdapter.data.size - 1) {
                val total = 10
                val mediaTotal = total - mAddPhotoAdapter.data.size
                if (mediaTotal == 0) {
                    showToast("最多选择9张图片")
                    return@setOnItemClickListener
                }
                //选择照片
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage()).maxSelectNum(mediaTotal).imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE).previewImage(true).isCamera(true).compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }
        // Removes the tapped entry. The publish call later sends mAddPhotoAdapter.data whole, so
        // whatever entries remain, the trailing placeholder included, go to the presenter.
        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete_icon -> {
                    mAddPhotoAdapter.remove(position)
                }
            }
        }
        //添加最后一个数据
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))

        // At this point the placeholder is the only item, so it sits at data.size - 1 before any
        // photo arrives. The grid uses 3 columns with an 11dp spacing decoration.
        findViewById<RecyclerView>(R.id.mPhotoRv).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.mPhotoRv).addItemDecoration(
                SpaceItemDecoration(CommonUtils.dip2px(context, 11f)))
        findViewById<RecyclerView>(R.id.mPhotoRv).adapter = mAddPhotoAdapter

        //获取到的项目点进来的详情
        val projectBean: ObjectDetailBean? = intent?.getParcelableExtra("project")
        // An edit launch passes an ObjectDetailBean under "project". Without it the form stays
        // empty and mProjectID stays 0, so publishing creates a new project.
        if (projectBean != null) {
            updateProjectView(projectBean)
        }
    }

    /**
     * Copies a loaded project into both the visible fields and the state fields the publish call
     * reads: mProjectID, mProjectClass, mAreaCode, mStepID, mStartTime, mEndTime and the select*
     * date parts. Optional text fields are written only when the server value is non-empty;
     * otherwise they keep their layout defaults.
     */
    private fun updateProjectView(projectBean: ObjectDetailBean) {
        mProjectID = projectBean.id
        //项目名称
        if (!projectBean.title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.mProjectNameTV).text = projectBean.title
        }
        //所属分类
        if (projectBean.class_info != null) {
            findViewById<TextView>(R.id.mProjectTypeTV).text = projectBean.class_info!!.name
            mProjectClass = projectBean.class_info!!.id.toString()
        }
        //地区
        if (projectBean.area_text.isNotEmpty()) {
            findViewById<TextView>(R.id.mAreaTv).text = projectBean.area_text
            mAreaCode = projectBean.area_code
        }
        //当前状态
        if (projectBean.project_step_info.isNotEmpty()) {
            findViewById<TextView>(R.id.mEventStepTV).text = projectBean.project_step_info
            mStepID = projectBean.project_step.toString()
        }
        //时间
        findViewById<AppCompatTextView>(R.id.mEventStartTimeTV).text = TimeU.formatTime(projectBean.begin_time.toLong() * 1000, "yyyy.MM.dd")
        findViewById<AppCompatTextView>(R.id.mEventEndTimeTV).text = TimeU.formatTime(projectBean.end_time.toLong() * 1000, "yyyy.MM.dd")
        // The labels and select* parts come from begin_time and end_time multiplied by 1000, while
        // mStartTime and mEndTime keep the raw server values; for example, a value of 5 is
        // formatted as 5000. The dates are always written, with no empty check, so the pickers can
        // later reopen on them.
        mStartTime = projectBean.begin_time.toString()
        mEndTime = projectBean.end_time.toString()
        selectStartYear = TimeU.formatTime(projectBean.begin_time.toLong() * 1000, "yyyy")
        selectEndYear = TimeU.formatTime(projectBean.end_time.toLong() * 1000, "yyyy")
        selectStartMon = TimeU.formatTime(projectBean.begin_time.toLong() * 1000, "MM")
        selectEndMon = TimeU.formatTime(projectBean.end_time.toLong() * 1000, "MM")
        selectStartDay = TimeU.formatTime(projectBean.begin_time.toLong() * 1000, "dd")
        selectEndDay = TimeU.formatTime(projectBean.end_time.toLong() * 1000, "dd")
        //预算
        if (projectBean.min_price != 0) {
            findViewById<AppCompatEditText>(R.id.mMinPriceTV).setText("${projectBean.min_price}")
        }
        if (projectBean.max_price != 0) {
            findViewById<AppCompatEditText>(R.id.mMaxPriceTV).setText("${projectBean.max_price}")
        }
        //总包
        if (!projectBean.contractor.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.mAllUnitTV).text = projectBean.contractor
        }
        //分包
        if (!projectBean.subcontractor.isNullOrEmpty()) {
            findViewById<TextView>(R.id.mChildUnitTV).text = projectBean.subcontractor
        }
        //标签
        val defaultTreatments = AppDataHelper.projectTagList()
        val tagList: ArrayList<TreatmentTag> = ArrayList<TreatmentTag>()
        // tag has no fixed element type here. It is read only when it is a List, and its elements
        // are then cast to String.
        if (projectBean.tag is List<*>) {
            if (projectBean.tag?.isNotEmpty() == true) {
                for (tag in projectBean.tag as List<String>) {
                    tagList.add(TreatmentTag(tag, true, false))
                }
            }
        }
        for (serverTag in tagList) {
            for (defaultTag in defaultTreatments) {
                if (defaultTag.content == serverTag.content) {
                    defaultTag.isSelect = true
                    serverTag.isDefault = true
                    break
                }
            }
        }
        tagList.addAll(defaultTreatments)
        defaultTreatments.clear()
        defaultTreatments.addAll(tagList.distinct())
        mTreatmentFlexAdapter.replaceData(defaultTreatments)
        //描述
        if (!projectBean.project_desc.isNullOrEmpty()) {
            findViewById<TextView>(R.id.mProjectDesET).text = projectBean.project_desc
        }
        //图片
        if (projectBean.images.isNotEmpty()) {
            // Server images go in before the placeholder, each using its value as both the key and
            // the LocalMedia path.
            for (index in 0 until projectBean.images.size) {
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(projectBean.images[index], LocalMedia(projectBean.images[index], 0, 0, "")))
            }
        }
        // Rechecks the publish button, since the loaded values may now fill every required field.
        updateNextBtnState()
    }

    /**
     * Besides the back icon, sets the add-tag button's starting state and the publish action.
     * Publish reads the text views at click time plus the state fields, and sends both adapters'
     * data lists as they stand.
     */
    override fun initToolbar() {
        findViewById<AppCompatImageView>(R.id.mBackIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressedSupport()
            }
        })
        findViewById<AppCompatImageButton>(R.id.mAddTreatmentBtn).isEnabled = false

        findViewById<TextView>(R.id.mPublishBtn).onClick {
            // Branches on mProjectID: 0 sends a new project, while a loaded id sends the same
            // fields plus that id as an update.
            if (mProjectID == 0) {
                mPresenter.publishProject(
                        findViewById<TextView>(R.id.mProjectNameTV).text.toString(),
                        mProjectClass,
                        mAreaCode,
                        mStepID,
                        mStartTime,
                        mEndTime,
                        findViewById<AppCompatEditText>(R.id.mMinPriceTV).text.toString(),
                        findViewById<AppCompatEditText>(R.id.mMaxPriceTV).text.toString(),
                        findViewById<AppCompatTextView>(R.id.mAllUnitTV).text.toString(),
                        findViewById<TextView>(R.id.mChildUnitTV).text.toString(),
                        mTreatmentFlexAdapter.data,
                        findViewById<TextView>(R.id.mProjectDesET).text.toString(),
                        mAddPhotoAdapter.data
                )
            } else {
                mPresenter.updateProject(
                        mProjectID,
                        findViewById<TextView>(R.id.mProjectNameTV).text.toString(),
                        mProjectClass,
                        mAreaCode,
                        mStepID,
                        mStartTime,
                        mEndTime,
                        findViewById<AppCompatEditText>(R.id.mMinPriceTV).text.toString(),
                        findViewById<AppCompatEditText>(R.id.mMaxPriceTV).text.toString(),
                        findViewById<AppCompatTextView>(R.id.mAllUnitTV).text.toString(),
                        findViewById<TextView>(R.id.mChildUnitTV).text.toString(),
                        mTreatmentFlexAdapter.data,
                        findViewById<TextView>(R.id.mProjectDesET).text.toString(),
                        mAddPhotoAdapter.data
                )
            }
        }
    }

    /**
     * Start and end date parts, defaulting to today's year, month and day as TimeU formats them.
     * updateProjectView and the picker listeners overwrite them, and the picker handlers read them
     * back into indexes and timestamps.
     */
    var selectStartYear = TimeU.formatTime(System.currentTimeMillis(), "yyyy")
    var selectEndYear = TimeU.formatTime(System.currentTimeMillis(), "yyyy")
    var selectStartMon = TimeU.formatTime(System.currentTimeMillis(), "MM")
    var selectEndMon = TimeU.formatTime(System.currentTimeMillis(), "MM")
    var selectStartDay = TimeU.formatTime(System.currentTimeMillis(), "dd")
    var selectEndDay = TimeU.formatTime(System.currentTimeMillis(), "dd")
    /**
     * Empty until a date is picked, a picker is opened or a project is loaded; publishing stays
     * disabled while either one is empty.
     */
    var mStartTime = ""
    var mEndTime = ""
    /**
     * Any result other than RESULT_OK is ignored, so a cancelled edit leaves the fields unchanged.
     * Text results replace a field only when non-empty, but every edit branch rechecks the publish
     * button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val extraKey = Constants.EDIT_KEY

        when (requestCode) {
            // Chosen images are uploaded through the presenter and appear in the grid only when
            // updatePicToRemoteSuc calls back.
            PictureConfig.CHOOSE_REQUEST -> {
                val selectedList = PictureSelector.obtainMultipleResult(data)
                if (selectedList.isNotEmpty()) {
                    //上传图片
                    mPresenter.updatePicToRemote(selectedList)
                }
            }
            REQUEST_CODE_EDIT_NAME -> {
                val stringExtra = data?.getStringExtra(extraKey)
                if (!stringExtra.isNullOrEmpty()) {
                    //替换项目名称
                    findViewById<TextView>(R.id.mProjectNameTV).text = stringExtra
                }
                updateNextBtnState()
            }
            // Only the first returned category is used, in line with the single-select launch; its
            // name is shown and its id is stored.
            101 -> {
                //选择分类
                val typeList = data?.getParcelableArrayListExtra<ProjectType>("select_work_type") as ArrayList<ProjectType>
                if (typeList.isNotEmpty()) {
                    findViewById<TextView>(R.id.mProjectTypeTV).text = typeList[0].name
                    mProjectClass = typeList[0].id.toString()
                }
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_CONSRACTOR -> {
                val stringExtra = data?.getStringExtra(extraKey)
                if (!stringExtra.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.mAllUnitTV).text = stringExtra
                }
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_SUBCONSRACTOR -> {
                val stringExtra = data?.getStringExtra(extraKey)
                if (!stringExtra.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.mChildUnitTV).text = stringExtra
                }
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_DES -> {
                val stringExtra = data?.getStringExtra(extraKey)
                if (!stringExtra.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.mProjectDesET).text = stringExtra
                }
                updateNextBtnState()
            }
        }
    }

    /**
     * Inserts each uploaded image before the placeholder, keeping the remote key together with the
     * local media.
     */
    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String?) {
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(key, localMedia))
    }

    /**
     * Enables publishing only when the name, category, step, start and end are all non-empty.
     * Area, budget, units, tags, description and photos never affect it.
     */
    fun updateNextBtnState() {
        if (findViewById<TextView>(R.id.mProjectNameTV).text.isNullOrEmpty() ||
                mProjectClass.isNullOrEmpty() || mStepID.isNullOrEmpty()
                || mStartTime.isEmpty() || mEndTime.isEmpty()
        ) {
            findViewById<TextView>(R.id.mPublishBtn).isEnabled = false
            return
        }
        findViewById<TextView>(R.id.mPublishBtn).isEnabled = true
    }

    /**
     * Shows a toast and leaves the screen; the returned projectId is not used.
     */
    override fun publishSuc(projectId: Int) {
        showToast("发布成功")
        onBackPressedSupport()
    }

    /**
     * Caches the step list, rebuilds the title list in the same order, and then opens the picker.
     * This is reached after getProjectStep is requested from the step field.
     */
    override fun showProjectStep(list: ArrayList<ProjectBean>) {
        mProjectStepList = list
        if (mProjectStepList != null) {
            mProjectStepTitleList.clear()
            for (item in mProjectStepList!!) {
                mProjectStepTitleList.add(item.step_name)
            }
        }
        chooseProjectStep()
    }

    //选择添加项目步骤
    private fun chooseProjectStep() {
        // Builds a new single-column picker over mProjectStepTitleList each time. On confirm, the
        // chosen index reads the matching ProjectBean for its name and its step id, then rechecks
        // the publish button.
        mProjectStepPickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                if (mProjectStepList == null) return
                val step = mProjectStepList!![options1]
                findViewById<TextView>(R.id.mEventStepTV).text = step.step_name
                mStepID = step.step.toString()
                updateNextBtnState()
            }
        })
                .setLayoutRes(R.layout.pickerview_amount_range, object : CustomListener {
                    override fun customLayout(v: View) {
                        v.findViewById<TextView>(R.id.mPickerAmountSureTV).onClick { mProjectStepPickerView.returnData()
                            mProjectStepPickerView.dismiss()
                        }
                        v.findViewById<TextView>(R.id.mPickerAmountCancelTV).onClick { mProjectStepPickerView.dismiss() }
                        v.findViewById<AppCompatImageView>(R.id.mPickerAmountDismissIcon).onClick {
                            mProjectStepPickerView.dismiss()
                        }
                        v.findViewById<AppCompatTextView>(R.id.mPickerAmountTitleTV).text = "请选择项目步骤"
                    }
                })
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .setBackgroundId(Color.parseColor("#991C1C1C"))
                .build()
        mProjectStepPickerView.setPicker(mProjectStepTitleList)
        mProjectStepPickerView.show()
    }
}
