/*
 * Collects a user's profile after login and submits it through the presenter. `initToolbar` reads
 * the `status_id` extra: "2" shows the job-seeker rows, and any other value hides them.
 * `initEventAndData` wires each row to a picker or a child activity. Picker listeners and
 * `onActivityResult` write the chosen values into the fields, and each of them calls
 * `updateNextBtnState` to re-check whether submit may be enabled. A one-shot AMap location fills
 * the expected city. Submit calls `completeInfo`; `completeSuc` then calls `updateCurrentID`, and
 * `setIDSuc` finishes the activity with `RESULT_OK`.
 */
package com.belnevo.lm.ui.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belnevo.lm.LuMenApp
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CompleteContract
import com.belnevo.lm.data.model.AmountRangeBean
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.CompleteInfoPresenter
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.map.PickAddressLocationActivity
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.GetJsonDataUtil
import com.belnevo.lm.util.TimeU

import kotlinx.android.synthetic.main.activity_complete_info_message.*
import kotlinx.android.synthetic.main.pickerview_amount_range.view.*

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class CompleteInfoActivity : BaseAbstractMVPCompatActivity<CompleteInfoPresenter>(), CompleteContract.View {
    /**
     * Request code for the name editor; codes 101 (work types) and 102 (address) are literals used
     * both at launch and in `onActivityResult`.
     */
    private val REQUEST_CODE_EDIT_NAME = 200
    /**
     * Three-level salary picker data: salary type, start amount per type, and end amounts per
     * start amount. `parseAmountRange` fills it once.
     */
    private var mAmountRangeJson = java.util.ArrayList<AmountRangeBean>()
    private var options2Items = java.util.ArrayList<java.util.ArrayList<AmountRangeBean>>()
    private var options3Items = java.util.ArrayList<java.util.ArrayList<java.util.ArrayList<AmountRangeBean>>>()
    /**
     * Guards against parsing twice; a second parse would append duplicate rows to `options2Items`
     * and `options3Items`.
     */
    private var mHasParseRange = false
    val mTimeYear: List<String> = AppDataHelper.getYearList()
    val mTimeMonth: List<String> = AppDataHelper.endTimeMonthLong()
    private var mMoreWorkTypeList = ArrayList<String>() // 工种
    /**
     * 0 means nothing chosen yet. The salary picker sets 1 (hourly), 2 (daily) or 3 (monthly), and
     * status "2" needs a non-zero value to enable submit.
     */
    private var mSalaryType = 0                            // 区间金额换算类型
    /**
     * Both bounds hold the picker's text as-is and are reset to "0" when negotiable is chosen.
     */
    private var mSalaryMin = "0"                         // 期望金额
    private var mSalaryMax = "0"
    val workStatusList = AppDataHelper.createWorkStatusList() // 工种状态
    var mWorkTimeList = AppDataHelper.createWorkAgeList()            // 工作年限
    val workProficiency = AppDataHelper.createWorkProficiency()      // 熟练程度
    /**
     * Only "1" and "2" have submit and enable logic; any other value leaves the submit button
     * permanently disabled.
     */
    private var mCurrentID = ""            // 当前状态
    private var mSex = 1                    // 性别
    private var mExpectCityCode = ""        // 期望城市
    /**
     * Holds the picked index as a string; the default "0" is already non-empty, so it never blocks
     * submit.
     */
    var mWorkStatus = "0"            // 工种状态
    var mWorkYear = ""                // 工作年份
    /**
     * One-based index into `workProficiency`; it defaults to "1" without any pick.
     */
    var mProficiency = "1"            // 熟练程度
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    lateinit var mAmountRangePickerView: OptionsPickerView<AmountRangeBean>
    lateinit var mTimePickerView: OptionsPickerView<String>
    lateinit var mWorkerStatusPickerView: OptionsPickerView<String>
    lateinit var mWorkPowerPickerView: OptionsPickerView<String>
    lateinit var mWorkTimePickerView: OptionsPickerView<String>
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the PermissionsDispatcher-generated dispatcher, which calls
        // `getLocation` only when the permission was granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun getLocation() {
        // The client is created only once, so repeated calls neither restart nor duplicate
        // location.
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            mLocationClient?.setLocationListener { location ->
                val cityData = GetJsonDataUtil().getJson(this, "all_area.json")
                val cityDate = Gson().fromJson<java.util.ArrayList<AreaBean>>(
                    cityData, object : TypeToken<java.util.ArrayList<AreaBean>>() {

                    }.type
                )
                // Only a result with error code 0 is used; other results leave the city fields
                // untouched.
                if (null != location && location.errorCode == 0) {
                    if (!cityDate.isNullOrEmpty()) {
                        // The located city name is shown even if no area entry matches below; in
                        // that case `mExpectCityCode` stays empty and submit stays disabled.
                        mHopeAddressTV.text = location.city
                        for (i in cityDate) {
                            // Compares the first two characters of the AMap adCode with the first
                            // two characters of each top-level area code. On a match, the located
                            // city (first four digits), else the first child, becomes the expected
                            // city code. If several entries match, the last one wins.
                            val provinceCode = location.adCode.substring(0, 2)
                            if (provinceCode == i.code.toString().substring(0, 2)) {
                                // Example: adCode "330106" gives province "33" and prefix "3301",
                                // so the first child whose code starts with "3301" is picked.
                                val mCity = i.child.firstOrNull { it.code.toString().startsWith(location.adCode.substring(0, 4)) } ?: i.child[0]
                                mExpectCityCode = mCity.code.toString()
                                mPresenter.setCurrentAreaCode(mCity.code.toString())
                                updateNextBtnState()
                            }
                        }
                    }
                }
            }
            //设置定位参数
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //获取一次定位结果
            mLocationOption?.isOnceLocation = true
            // Single high-accuracy fix, so the listener above runs once per start.
            mLocationClient?.setLocationOption(mLocationOption)
            // 启动定位
            mLocationClient?.startLocation()
        }
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
        // The status chosen on the previous screen decides which rows are visible and which submit
        // rules apply.
        this.mCurrentID = intent.getStringExtra("status_id")
        if (mCurrentID == "2") { //找活

            work_type_view.visibility = View.VISIBLE
            amount_view.visibility = View.VISIBLE
            address_view.visibility = View.VISIBLE
            status_view.visibility = View.VISIBLE
            work_time_view.visibility = View.VISIBLE  // 工作经历
            usely_view.visibility = View.VISIBLE  // 拿手绝活

            // Submit starts disabled in both branches and is enabled only by `updateNextBtnState`.
            mSubmitView.isEnabled = false
            mSubmitView.backgroundResource = R.drawable.bg_start_find_job_selector
        } else {            // 老板->招工
            work_type_view.visibility = View.GONE
            amount_view.visibility = View.GONE
            address_view.visibility = View.GONE
            status_view.visibility = View.GONE
            work_time_view.visibility = View.GONE  // 工作经历
            usely_view.visibility = View.GONE  // 拿手绝活

            mSubmitView.isEnabled = false
            mSubmitView.backgroundResource = R.drawable.bg_start_find_worker_selector
        }
    }

    /**
     * 解析期望金额
     */
    private fun parseAmountRange() {
        // Read through the application instance rather than the activity.
        val cityData = GetJsonDataUtil().getJson(LuMenApp.getInstance(), "amount_range.json")
        mAmountRangeJson = Gson().fromJson<java.util.ArrayList<AmountRangeBean>>(
            cityData, object : TypeToken<java.util.ArrayList<AmountRangeBean>>() {

            }.type
        )
        // For each type, one list of start amounts and, per start amount, a list of end amounts. A
        // start with no end list gets a single empty `AmountRangeBean`, so levels two and three
        // stay the same length, e.g. 3 starts give 3 end lists.
        for (i in 0 until mAmountRangeJson.size) {
            val amountCityList = java.util.ArrayList<AmountRangeBean>()
            val amountAreaList = java.util.ArrayList<java.util.ArrayList<AmountRangeBean>>()
            for (j in 0 until mAmountRangeJson[i].amount_list.size) {
                amountCityList.add(mAmountRangeJson[i].amount_list[j])
                val cityAreaList = java.util.ArrayList<AmountRangeBean>()
                if (mAmountRangeJson[i].amount_list[j].amount_list == null || mAmountRangeJson[i].amount_list[j].amount_list.size == 0) {
                    cityAreaList.add(AmountRangeBean())
                } else {
                    cityAreaList.addAll(
                        java.util.ArrayList(
                            mAmountRangeJson[i].amount_list[j].amount_list
                        )
                    )
                }
                amountAreaList.add(cityAreaList)
            }
            options2Items.add(amountCityList)
            options3Items.add(amountAreaList)
        }
        // Set before showing, so later taps on the amount row reuse these lists instead of
        // re-parsing.
        mHasParseRange = true
        showAmountRangeView(mAmountRangeJson, options2Items, options3Items)
    }

    private fun showAmountRangeView(
        typeList: List<AmountRangeBean>,
        startAmountList: List<List<AmountRangeBean>>,
        endAmountList: List<List<List<AmountRangeBean>>>
    ) {

        // A new picker is built each time it is shown, closing over the lists passed in.
        mAmountRangePickerView = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, options2, options3, v ->

                val option2 = startAmountList[options1][options2].amount_content
                val option3 = endAmountList[options1][options2][options3].amount_content
                val option1 = typeList[options1].amount_content
                // The type is matched by its display text; any other text changes no salary field
                // but still re-checks the submit state.
                when (option1) {
                    "时薪（元）" -> {
                        mSalaryType = 1
                        // Choosing negotiable as the start amount ignores the end amount and
                        // stores "0" for both bounds.
                        if ("面议" == option2) {
                            mHopeAmountTV.text = "面议"
                            mSalaryMin = "0"
                            mSalaryMax = "0"
                        } else {
                            mSalaryMin = option2
                            mSalaryMax = option3
                            mHopeAmountTV.text = "$mSalaryMin~${mSalaryMax}元/小时"

                        }
                    }
                    "日薪（元）" -> {
                        mSalaryType = 2
                        if ("面议" == option2) {
                            mHopeAmountTV.text = "面议"
                            mSalaryMin = "0"
                            mSalaryMax = "0"
                        } else {
                            mSalaryMin = option2
                            mSalaryMax = option3
                            mHopeAmountTV.text = "$mSalaryMin~${mSalaryMax}元/日"
                        }
                    }
                    "月薪（元）" -> {
                        mSalaryType = 3
                        if ("面议" == option2) {
                            mHopeAmountTV.text = "面议"
                            mSalaryMin = "0"
                            mSalaryMax = "0"
                        } else {
                            mSalaryMin = option2
                            mSalaryMax = option3
                            // The monthly display drops the last three characters of each bound,
                            // e.g. "5000" and "10000" show as "5k~10k元/月". This needs bounds of at
                            // least three characters.
                            mHopeAmountTV.text = "${mSalaryMin.substring(
                                0,
                                mSalaryMin.length - 3
                            )}k~${mSalaryMax.substring(
                                0,
                                mSalaryMax.length - 3
                            )}k元/月"
                        }
                    }
                }
                updateNextBtnState()
            })
            .setLayoutRes(
                R.layout.pickerview_amount_range
            )
            { v ->
                v?.apply {

                    val mTvCancel = v.constrain_layout.cancelTV
                    val mTvConfirm = v.constrain_layout.confirmTV

                    mTvCancel.onClick {
                        mAmountRangePickerView.dismiss()
                    }

                    // `returnData` delivers the current wheel positions to the select listener
                    // above before the dialog closes.
                    mTvConfirm.onClick {
                        // 关闭弹窗
                        mAmountRangePickerView.returnData()
                        mAmountRangePickerView.dismiss()
                    }
                }
            }
            .isRestoreItem(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build<AmountRangeBean>()
        // Opens on a first-column index chosen from the last salary type: hourly 1, daily 2,
        // monthly or none 0.
        when (mSalaryType) {
            1 -> mAmountRangePickerView.setSelectOptions(1)
            2 -> mAmountRangePickerView.setSelectOptions(2)
            3 -> mAmountRangePickerView.setSelectOptions(0)
            else -> mAmountRangePickerView.setSelectOptions(0)
        }
        mAmountRangePickerView.setPicker(typeList, startAmountList, endAmountList)
        mAmountRangePickerView.show()
    }

    override fun initEventAndData() {
        // Matches the default `mSex` of 1.
        mMaleIV.isSelected = true
        // Starts location only if the fine-location permission is already granted or granted after
        // the prompt.
        getLocationWithPermissionCheck()
        // The result arrives in `updateLoginUserInfoView`.
        mPresenter.getLoginUser()
        mRealNameTV.onClick {
            // Passes the current name as the initial text with a 15-character limit; the edited
            // text comes back under the same `EDIT_KEY`.
            startActivityForResult<EditContentActivity>(
                REQUEST_CODE_EDIT_NAME, Constants.EDIT_KEY to mRealNameTV.text.toString(),
                Constants.EDIT_TITLE to getString(R.string.real_name),
                Constants.EDIT_HINT to getString(R.string.plz_input_real_name),
                Constants.EDIT_LIMIT to "15"
            )
        }
        mMaleIV.onClick {
            mMaleIV.isSelected = true
            mFemaleIV.isSelected = false
            mSex = 1
        }
        mFemaleIV.onClick {
            mFemaleIV.isSelected = true
            mMaleIV.isSelected = false
            mSex = 2
        }

        real_type.onClick {
            val dialog = TitleContentNoticeDialog()
            dialog.show(supportFragmentManager, "")
        }
        mBirthdayTV.onClick { // 出生时间
            mTimePickerView = OptionsPickerBuilder(this@CompleteInfoActivity,
                OnOptionsSelectListener { options1, options2, _, _ ->
                    mBirthdayTV.text = "${mTimeYear[options1]}.${mTimeMonth[options2]}"
                    updateNextBtnState()
                })
                .build<String>()
            // Years and months are two separate columns, and there is no third column.
            mTimePickerView.setNPicker(mTimeYear, mTimeMonth, null)
            mTimePickerView.show()
        }
        mWorkTypeTV.onClick { // 工种
            // Multi-select; the chosen list is read back under request code 101.
            startActivityForResult<ChooseWorkTypeActivity>(101, "is_more_select" to true)
        }
        mHopeAmountTV.onClick { // 期望金额
            // The first tap parses the JSON and shows the picker, and later taps show the cached
            // lists.
            if (mHasParseRange) {
                showAmountRangeView(mAmountRangeJson, options2Items, options3Items)
            } else {
                parseAmountRange()
            }
        }
        mHopeAddressTV.onClick { // 期望地址
            startActivityForResult<PickAddressLocationActivity>(
                102,
                "is_more_select" to false
            )
        }
        mWorkStatusTV.onClick { // 工种状态
            mWorkerStatusPickerView = OptionsPickerBuilder(this@CompleteInfoActivity,
                OnOptionsSelectListener { options1, _, _, _ ->
                    mWorkStatus = options1.toString()
                    mWorkStatusTV.text = workStatusList[options1]
                    updateNextBtnState()
                })
                .build<String>()
            mWorkerStatusPickerView.setPicker(workStatusList)
            mWorkerStatusPickerView.show()
        }
        mWorkTimeTV.onClick { // 工作年限
            mWorkTimePickerView = OptionsPickerBuilder(this@CompleteInfoActivity,
                OnOptionsSelectListener { options1, _, _, _ ->
                    mWorkYear = mWorkTimeList[options1]
                    mWorkTimeTV.text = mWorkTimeList[options1]
                    updateNextBtnState()
                })
                .build<String>()
            mWorkTimePickerView.setPicker(mWorkTimeList)
            mWorkTimePickerView.show()
        }
        mUselyTV.onClick { // 拿手绝活
            mWorkPowerPickerView = OptionsPickerBuilder(this@CompleteInfoActivity,
                OnOptionsSelectListener { options1, _, _, _ ->
                    mProficiency = (options1 + 1).toString()
                    mUselyTV.text = workProficiency[options1]
                    updateNextBtnState()
                })
                .build<String>()
            mWorkPowerPickerView.setPicker(workProficiency)
            mWorkPowerPickerView.show()
        }
        mSubmitView.onClick { // 根据不同状态账号,调用不同的接口
            // "1" sends only sex, name and birthday with the other fields null. "2" sends every
            // collected field, and any other status sends nothing.
            when (mCurrentID) {
                "1" -> mPresenter.completeInfo(
                    mSex,
                    mRealNameTV.text.toString(),
                    mBirthdayTV.text.toString(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "1"
                )
                "2" -> {
                    mPresenter.completeInfo(
                        mSex,
                        mRealNameTV.text.toString(),
                        mBirthdayTV.text.toString(),
                        mMoreWorkTypeList,
                        this@CompleteInfoActivity.mSalaryType,
                        mSalaryMax,
                        mSalaryMin,
                        mExpectCityCode,
                        mWorkStatus,
                        mWorkYear,
                        mProficiency,
                        "2"

                    )
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complete_info_message
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result leaves every field unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        // Names are joined with "、" and the trailing separator is cut, e.g. two types A and B show
        // "A、B". The id list is cleared first, so a new pick replaces the old one.
        if (requestCode == 101) {
            val result = data.getParcelableArrayListExtra<ProjectType>("select_work_type")
            if (result != null && result.isNotEmpty()) {
                this.mMoreWorkTypeList.clear()
                var workTypeStr = ""
                result.map {
                    workTypeStr = workTypeStr + it.name + "、"
                    mMoreWorkTypeList.add(it.id.toString())
                }
                mWorkTypeTV.text = workTypeStr.substring(0, workTypeStr.length - 1)
                updateNextBtnState()
            }
        } else  if (requestCode == 102) {
            // Only the first returned area is used, for both its name and its code.
            val result = data.getParcelableArrayListExtra<AreaBean>("select_address_location")
            if (result != null && result.isNotEmpty()) {
                mHopeAddressTV.text = result[0].name
                mExpectCityCode = result[0].code.toString()
                updateNextBtnState()
            }
        }else if (requestCode == REQUEST_CODE_EDIT_NAME) {
            val result = data.getStringExtra(Constants.EDIT_KEY)
            if (result != null && result.isNotEmpty()) {
                mRealNameTV.text = result
            }
            // Runs even when the editor returns empty text, which keeps the old name.
            updateNextBtnState()
        }
    }

    /**
     * 根据状态值更新点击提交状态
     */
    fun updateNextBtnState() {
        // Other status values leave the button's current enabled state unchanged.
        when (mCurrentID) {
            "1" -> {
                mSubmitView.isEnabled =
                    mRealNameTV.text.isNotEmpty() && mBirthdayTV.text.isNotEmpty()
            }

            "2" -> {
                // The proficiency default is "1", so it never blocks here; the expected city code
                // comes from location or from the address picker.
                mSubmitView.isEnabled =
                    mRealNameTV.text.isNotEmpty() && mBirthdayTV.text.isNotEmpty() && mMoreWorkTypeList.isNotEmpty() &&
                    mSalaryType != 0 && (mExpectCityCode.isNotEmpty()) && mWorkStatus.isNotEmpty()
                    && mWorkYear.isNotEmpty() && mProficiency.isNotEmpty()

            }
        }
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        mRealNameTV.text = loginUser.name
        // An empty or "0" birthday leaves the field blank, so the user must pick one.
        if (!loginUser.birthday.isNullOrEmpty() && loginUser.birthday != "0") {
            // Converts the stored "yyyy-MM" form to the "yyyy.MM" display used by the birthday
            // picker.
            val time = TimeU.date2TimeStamp(loginUser.birthday, "yyyy-MM")
            mBirthdayTV.text = TimeU.TimeStamp2Date(time, "yyyy.MM")
        }
        updateNextBtnState()
    }


    override fun completeSuc() {
        // Second step after a successful `completeInfo`; the screen stays open until `setIDSuc`
        // arrives.
        mPresenter.updateCurrentID(this.mCurrentID)
    }

    override fun setIDSuc(mCurrentID: String) {
        // Signals success to the caller with an empty intent; the parameter is not read.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun completeFail() {

    }

    override fun onDestroy() {
        // The location client is stopped and released before the activity is destroyed, and
        // nulling it means a later `getLocation` would build a new one.
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }

}
