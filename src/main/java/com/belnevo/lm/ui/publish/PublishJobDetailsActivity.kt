/*
 * Builds and submits a recruitment post in one of two modes: long-term wage work (mEmployType 1)
 * or contract work priced per unit (mEmployType 2). Each field opens a child screen for a result.
 * onActivityResult copies the returned value into a backing field and its TextView, then calls
 * updateNextBtnState to enable or disable the publish button. Salary ranges come from a
 * three-column picker that the presenter fills through showAmountRangeDialog. Photos are uploaded
 * by the presenter and come back one at a time through updatePicToRemoteSuc. With a recruitment_id
 * extra, the presenter loads the saved post and updateJobDetail refills the same fields and
 * backing state before the user edits.
 */
package com.belnevo.lm.ui.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.services.core.PoiItem
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.xiaozhi.cangbao.core.bean.login.RecruitBean
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PublishDetailsContract
import com.belnevo.lm.data.model.AmountRangeBean
import com.belnevo.lm.data.model.JobDetailBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.PublishDetailsPresenter
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.map.LocationMapActivity
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.CommonUtils
import kotlinx.android.synthetic.main.publish_job_detail.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Most form state is held in the m-prefixed fields below rather than read back from views. Project
 * name, description, contractor and subcontractor are the exceptions: they are read from their
 * TextViews when publishing.
 */
class PublishJobDetailsActivity : BaseAbstractMVPCompatActivity<PublishDetailsPresenter>(), PublishDetailsContract.View {
    /**
     * A failed publish leaves the form and its state unchanged; nothing is shown here.
     */
    override fun publishFail() {
    }

    /**
     * Assigned inside showAmountRangeDialog, so its finish and cancel listeners only run on a
     * picker built by that call.
     */
    lateinit var mAmountRangePickerView: OptionsPickerView<AmountRangeBean>
    /**
     * Built again on every tap of mUnitTV, with the options taken from mPriceUnit.
     */
    lateinit var mPriceUnitPickerView: OptionsPickerView<String>
    /**
     * 0 means no salary chosen. It is reset to 0 when switching to contract mode and decides the
     * picker's preselected first column.
     */
    private var mSalaryType = 0 // 薪水类型 1时薪 2日薪 3月薪
    /**
     * Codes for the child editors. The inline codes 101 (work type), 102 (map location) and
     * PictureConfig.CHOOSE_REQUEST share the same onActivityResult switch, so new codes must not
     * reuse any of them.
     */
    private val REQUEST_CODE_EDIT_PROJECT_NAME = 1001
    private val REQUEST_CODE_EDIT_JOB_DES = 1002
    private val REQUEST_CODE_EDIT_SINGLE_PRICE = 1003
    private val REQUEST_CODE_EDIT_SCALE = 1004
    private val REQUEST_CODE_EDIT_TOTAL_PRICE = 1005
    private val REQUEST_CODE_EDIT_CONSRACTOR = 1006
    private val REQUEST_CODE_EDIT_SUBCONSRACTOR = 1007
    /**
     * Unit entries indexed by mUnit - 1. Each entry supplies priceUnit for mUnitTV and scale for
     * mProjectScaleUnit.
     */
    var mPriceUnit = AppDataHelper.priceUnit()
    private var mEmployType = 1 // 工作类型 1长期 2包工工作
    /**
     * -1 means a new post. Any other value loads the saved post in initEventAndData and is passed
     * with both publish calls.
     */
    private var mJobDetailBeanID = -1 // 编辑的招工信息的ID
    private var mType = 1 // 1招工 2招班组
    /**
     * Stays -1 until a work type is chosen or loaded, which keeps the publish button disabled.
     */
    private var mWorkTypeID = -1 // 工种id
    /**
     * Bounds are kept as strings. "0" for both stands for a negotiable or unset range, both when
     * picking and when loading.
     */
    private var mSalaryMin = "0" // 薪水开始
    private var mSalaryMax = "0" // 薪水结束
    private var mArea = ""
    private var mAddress = ""
    /**
     * Coordinates are strings from the map result or the loaded post. Any empty one keeps
     * publishing disabled.
     */
    private var lng = ""
    private var lat = ""
    /**
     * 1-based index into mPriceUnit, while the picker reports 0-based options. Example: option 2
     * gives mUnit 3 and reads mPriceUnit[2].
     */
    var mUnit = 1 //包工工作 单价单位
    private var mSinglePrice = ""// 单价
    private var mScale = "" //单价 规模
    private var mTotalAmount = "" //总价
    /**
     * The grid holds uploaded photos plus a trailing placeholder added in initEventAndData. New
     * photos are inserted at size - 1 so the placeholder stays last as the add button.
     */
    private val mAddPhotoAdapter = AddPhotoAdapter(null)


    /**
     * Missing extras fall back to -1 (new post) and 1 (hiring workers); mType sets the title and
     * is sent with the post.
     */
    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
        mJobDetailBeanID = intent.getIntExtra("recruitment_id", -1)
        mType = intent.getIntExtra("select_recruit_type", 1)
        if (mType == 1) {
            toolbar_title.text = "招工人"
        } else {
            toolbar_title.text = "招班组"
        }
        // mUnit is still its default 1 here, so both labels show the first unit entry.
        mUnitTV.text = mPriceUnit[mUnit - 1].priceUnit
        mProjectScaleUnit.text = mPriceUnit[mUnit - 1].scale
    }

    override fun getLayoutId() = R.layout.publish_job_detail

    /**
     * Starts in long-term mode with publish disabled. It then wires each field to its editor,
     * builds the photo grid, and requests the saved post last when editing.
     */
    override fun initEventAndData() {
        mPublishBtn.isEnabled = false
        mTimeJobTV.isSelected = true
        mTimeJobTabView.visibility = View.VISIBLE
        mAllJobTV.isSelected = false
        mAllJobTabView.visibility = View.GONE
        mTimeJobView.visibility = View.VISIBLE
        mAllJobView.visibility = View.GONE
        mProjectNameView.visibility = View.VISIBLE
        // Switching to long-term mode clears the contract price, scale and total. Values from the
        // other mode are then neither shown nor sent.
        mTimeJobTV.onClick {
            mEmployType = 1
            mTimeJobTabView.visibility = View.VISIBLE
            mTimeJobTV.isSelected = true
            mAllJobTV.isSelected = false
            mAllJobTabView.visibility = View.GONE
            mTimeJobView.visibility = View.VISIBLE
            mAllJobView.visibility = View.GONE
            mProjectNameView.visibility = View.VISIBLE
            mSinglePriceTV.text = ""
            mSinglePrice = ""
            mProjectScaleTV.text = ""
            mScale = ""
            mAllPriceTV.text = ""
            mTotalAmount = ""
            updateNextBtnState()
        }
        // Switching to contract mode clears the salary label and resets type and bounds to
        // 0/"0"/"0".
        mAllJobTV.onClick {
            mEmployType = 2
            mAllJobTV.isSelected = true
            mAllJobTabView.visibility = View.VISIBLE
            mTimeJobTabView.visibility = View.GONE
            mTimeJobTV.isSelected = false
            mTimeJobView.visibility = View.GONE
            mAllJobView.visibility = View.VISIBLE
            mProjectNameView.visibility = View.GONE
            mPriceAmountTV.text = ""
            mSalaryType = 0
            mSalaryMin = "0"
            mSalaryMax = "0"
            updateNextBtnState()
        }
        // Single-selection chooser. The current ID, or "-1" when none, is passed as the only
        // element of param1.
        mWorkTypeTV.onClick {
            AnkoInternals.internalStartActivityForResult(this@PublishJobDetailsActivity, ChooseWorkTypeActivity::class.java, 101,
                    arrayOf("is_more_select" to false, "param1" to arrayListOf(mWorkTypeID.toString())))
        }
        mSinglePriceTV.onClick {
            AnkoInternals.internalStartActivityForResult(this@PublishJobDetailsActivity, TotalPriceEditActivity::class.java, REQUEST_CODE_EDIT_SINGLE_PRICE, arrayOf(Constants.EDIT_TITLE to getString(R.string.single_price)))
        }
        mProjectScaleTV.onClick {
            AnkoInternals.internalStartActivityForResult(this@PublishJobDetailsActivity, EditPriceScaleActivity::class.java, REQUEST_CODE_EDIT_SCALE, arrayOf())
        }
        // The presenter prepares the picker lists and answers through showAmountRangeDialog.
        mPriceAmountTV.onClick {
            mPresenter.initRangeDialog()
        }
        mAllUnitTV.onClick {
            // Contractor name editor, limited to 15 characters, prefilled with the current text.
            AnkoInternals.internalStartActivityForResult(this@PublishJobDetailsActivity, EditContentActivity::class.java, REQUEST_CODE_EDIT_CONSRACTOR,
                    arrayOf(Constants.EDIT_KEY to mAllUnitTV.getText().toString(), Constants.EDIT_TITLE to getString(R.string.construction)
                            , Constants.EDIT_HINT to getString(R.string.plz_input), Constants.EDIT_LIMIT to "15"))
        }
        mChildUnitTV.onClick {
            AnkoInternals.internalStartActivityForResult(this@PublishJobDetailsActivity, EditContentActivity::class.java, REQUEST_CODE_EDIT_SUBCONSRACTOR,
                    arrayOf(Constants.EDIT_KEY to mChildUnitTV.getText().toString(), Constants.EDIT_TITLE to getString(R.string.subconstruction),
                            Constants.EDIT_HINT to getString(R.string.plz_input), Constants.EDIT_LIMIT to "15"))
        }
        mProjectNameTV.onClick {
            AnkoInternals.internalStartActivityForResult(this@PublishJobDetailsActivity, EditContentActivity::class.java, REQUEST_CODE_EDIT_PROJECT_NAME,
                    arrayOf(Constants.EDIT_KEY to mProjectNameTV.getText().toString(), Constants.EDIT_TITLE to getString(R.string.project_name_),
                            Constants.EDIT_HINT to getString(R.string.plz_input_project_name_), Constants.EDIT_LIMIT to "15"))
        }
        mDetailAddressTV.onClick {
            // The map screen returns a PoiItem under select_address_location, handled in the 102
            // branch below.
            AnkoInternals.internalStartActivityForResult(this@PublishJobDetailsActivity, LocationMapActivity::class.java, 102, arrayOf())
        }

        // Only a tap on the last item, the placeholder, opens the gallery. The remaining count is
        // 10 minus the item count, placeholder included. Example: 3 photos plus the placeholder
        // give size 4, so up to 6 more can be chosen. At size 10 the toast shows instead.
        mAddPhotoAdapter.setOnItemClickListener { _, _, position ->
            if (position == mAddPhotoAdapter.data.size - 1) {
                if (10 - mAddPhotoAdapter.data.size != 0) {
                    PictureSelector.create(this@PublishJobDetailsActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(10 - mAddPhotoAdapter.data.size)// 最大图片选择数量 int
                            .imageSpanCount(3)// 每行显示个数 int
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片 true or false
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .compress(true)// 是否压缩 true or false
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                } else {
                    showToast("最多选择9张图片")
                }
            }
        }
        // Removing a photo rechecks the publish button.
        mAddPhotoAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.delete_icon) {
                mAddPhotoAdapter.remove(position)
                updateNextBtnState()
            }
        }
        // The placeholder is seeded before the adapter is attached, so the grid always opens with
        // the add item.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        mPhotoRv.adapter = mAddPhotoAdapter
        // Description editor allows up to 500 characters, much more than the 15 allowed for the
        // name fields.
        mJobDesET.onClick {
            AnkoInternals.internalStartActivityForResult(this@PublishJobDetailsActivity, EditContentActivity::class.java, REQUEST_CODE_EDIT_JOB_DES,
                    arrayOf(Constants.EDIT_KEY to mJobDesET.getText().toString(), Constants.EDIT_TITLE to getString(R.string.description),
                            Constants.EDIT_HINT to getString(R.string.plz_des_job), Constants.EDIT_LIMIT to "500"))
        }
        mAllPriceTV.onClick {
            AnkoInternals.internalStartActivityForResult(this@PublishJobDetailsActivity, TotalPriceEditActivity::class.java, REQUEST_CODE_EDIT_TOTAL_PRICE, arrayOf(Constants.EDIT_KEY to mTotalAmount))
        }
        // Long-term posts send salary type, bounds and project name. Contract posts send unit
        // price, scale, unit and total instead. Both pass the adapter's full list, placeholder
        // included.
        mPublishBtn.onClick {
            if (mEmployType == 1) {
                mPresenter.publishJobTime(mJobDetailBeanID, mType, mWorkTypeID, mEmployType, mSalaryType, mSalaryMin, mSalaryMax,
                        mArea, mAddress, lng, lat, mProjectNameTV.getText().toString(), mJobDesET.getText().toString(), mAddPhotoAdapter.data, mAllUnitTV.text.toString(), mChildUnitTV.text.toString())
            } else {
                mPresenter.publishJobALL(mJobDetailBeanID, mType, mWorkTypeID, mEmployType, mSinglePrice, mScale, mUnit, mTotalAmount,
                        mArea, mAddress, lng, lat, mJobDesET.getText().toString(), mAddPhotoAdapter.data, mAllUnitTV.text.toString(), mChildUnitTV.text.toString())
            }
        }
        // Choosing a unit updates mUnit and both unit labels but keeps the price and scale already
        // entered.
        mUnitTV.onClick {
            mPriceUnitPickerView = OptionsPickerBuilder(this@PublishJobDetailsActivity, OnOptionsSelectListener { options1, _, _, _ ->
                // 单位编号从1开始
                mUnit = options1 + 1
                val item = mPriceUnit[options1]
                mUnitTV.text = item.priceUnit
                mProjectScaleUnit.text = item.scale
            }).build<String>()
            mPriceUnitPickerView.setPicker(mPriceUnit.map { it.priceUnit })
            mPriceUnitPickerView.show()
        }
        // Edit mode: the presenter answers through updateJobDetail.
        if (mJobDetailBeanID != -1)
            mPresenter.getEditJobDetail(mJobDetailBeanID.toString())
    }

    /**
     * Cancelled results are ignored. Each branch stores the returned value and ends by rechecking
     * the publish button, except the photo branch, which waits for the uploads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Area is the district name. The address joins province, district and snippet with no
            // separator, and coordinates come from the POI's latLonPoint.
            102 -> {
                val item = data?.getParcelableExtra<PoiItem>("select_address_location") as PoiItem
                mArea = item.adName
                mAddress = item.provinceName + item.adName + item.snippet
                lng = item.latLonPoint.longitude.toString()
                lat = item.latLonPoint.latitude.toString()
                mDetailAddressTV.text = mAddress
                updateNextBtnState()
            }
            // Only the first returned work type is used; an empty or missing list leaves the
            // current one.
            101 -> {
                val project_types = data?.getParcelableArrayListExtra<ProjectType>("select_work_type")
                if (project_types.isNullOrEmpty()) return
                if (data == null) return
                mWorkTypeTV.text = project_types[0].name
                mWorkTypeID = project_types[0].id
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_PROJECT_NAME -> {
                val projectName = data?.getStringExtra(Constants.EDIT_KEY)
                // A missing or empty result keeps the previous text; the same rule holds for the
                // branches below.
                if (!projectName.isNullOrEmpty()) mProjectNameTV.text = projectName
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_JOB_DES -> {
                val jobDes = data?.getStringExtra(Constants.EDIT_KEY)
                if (!jobDes.isNullOrEmpty()) mJobDesET.text = jobDes
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_SINGLE_PRICE -> {
                val jobPrice = data?.getStringExtra(Constants.EDIT_KEY)
                if (!jobPrice.isNullOrEmpty()) {
                    // The backing field is what gets sent, so it is set together with the label.
                    mSinglePrice = jobPrice
                    mSinglePriceTV.text = mSinglePrice
                }
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_SCALE -> {
                val jobScale = data?.getStringExtra(Constants.EDIT_KEY)
                if (!jobScale.isNullOrEmpty()) {
                    mScale = jobScale
                    mProjectScaleTV.text = mScale
                }
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_TOTAL_PRICE -> {
                val jobAllPrice = data?.getStringExtra(Constants.EDIT_KEY)
                if (!jobAllPrice.isNullOrEmpty()) {
                    mTotalAmount = jobAllPrice
                    // The field keeps the plain number; only the label gets the 元 suffix, e.g.
                    // 3000 shows as 3000元.
                    mAllPriceTV.text = mTotalAmount + "元"
                }
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_CONSRACTOR -> {
                val jobAllPrice = data?.getStringExtra(Constants.EDIT_KEY)
                if (!jobAllPrice.isNullOrEmpty()) {
                    mAllUnitTV.text = jobAllPrice
                    // The counter shows the character count, e.g. a 6-character name shows 6.
                    mAllUnitCountTV.text = jobAllPrice.length.toString()
                }
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_SUBCONSRACTOR -> {
                val jobAllPrice = data?.getStringExtra(Constants.EDIT_KEY)
                if (!jobAllPrice.isNullOrEmpty()) {
                    mChildUnitTV.text = jobAllPrice
                    mChildUnitCountTV.text = jobAllPrice.length.toString()
                }
                updateNextBtnState()
            }
            PictureConfig.CHOOSE_REQUEST -> {
                // Each chosen image goes to the presenter for upload; successful ones return
                // through updatePicToRemoteSuc.
                val selectList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty())
                    mPresenter.updatePicToRemote(selectList)
            }
        }
    }

    //验证下一步是否可按
    private fun updateNextBtnState() {
        // Checks run in order: work type, location, then the current mode's own fields. The first
        // missing value disables the button and returns.
        if (mWorkTypeID == -1) {
            mPublishBtn.isEnabled = false
            return
        }
        if (mArea.isEmpty() || mAddress.isEmpty() || lng.isEmpty() || lat.isEmpty()) {
            mPublishBtn.isEnabled = false
            return
        }
        // In long-term mode only the salary minimum is checked here. Project name, description and
        // photos do not block publishing.
        if (mEmployType == 1) {      //长期工作
            if (mSalaryMin.isEmpty()) {
                mPublishBtn.isEnabled = false
                return
            }
        }
        // In contract mode the unit price, scale and total must all be non-empty.
        if (mEmployType == 2) {        //包工工作
            if (mSinglePrice.isEmpty()) {
                mPublishBtn.isEnabled = false
                return
            }
            if (mScale.isEmpty()) {
                mPublishBtn.isEnabled = false
                return
            }
            if (mTotalAmount.isEmpty()) {
                mPublishBtn.isEnabled = false
                return
            }
        }
        mPublishBtn.isEnabled = true
    }

    /**
     * typeList is the first column. startAmountList[i] holds the minimums for type i, and
     * endAmountList[i][j] holds the maximums offered after minimum j.
     */
    override fun showAmountRangeDialog(typeList: List<AmountRangeBean>,
                                       startAmountList: List<List<AmountRangeBean>>, endAmountList: List<List<List<AmountRangeBean>>>) {
        mAmountRangePickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            val salaryMin = startAmountList[options1][option2].amount_content
            val salaryMax = endAmountList[options1][option2][options3].amount_content
            // The type is matched by its exact label text. A label other than these three changes
            // nothing but still rechecks the button.
            when (typeList[options1].amount_content) {
                "时薪（元）" -> {
                    mSalaryType = 1
                    // A negotiable minimum stores "0" for both bounds but keeps the salary type,
                    // so updateJobDetail can show the negotiable label again.
                    if ("面议" == salaryMin) {
                        mPriceAmountTV.text = "面议"
                        mSalaryMin = "0"
                        mSalaryMax = "0"
                    } else {
                        mSalaryMin = salaryMin
                        mSalaryMax = salaryMax
                        mPriceAmountTV.text = mSalaryMin + "~" + mSalaryMax + "元/小时"
                    }
                }
                "日薪（元）" -> {
                    mSalaryType = 2
                    if ("面议" == salaryMin) {
                        mPriceAmountTV.text = "面议"
                        mSalaryMin = "0"
                        mSalaryMax = "0"
                    } else {
                        mSalaryMin = salaryMin
                        mSalaryMax = salaryMax
                        mPriceAmountTV.text = mSalaryMin + "~" + mSalaryMax + "元/日"
                    }
                }
                "月薪（元）" -> {
                    mSalaryType = 3
                    if ("面议" == salaryMin) {
                        mPriceAmountTV.text = "面议"
                        mSalaryMin = "0"
                        mSalaryMax = "0"
                    } else {
                        mSalaryMin = salaryMin
                        mSalaryMax = salaryMax
                        // Monthly amounts drop their last three characters and gain k. Example:
                        // 5000 and 8000 show as 5k~8k元/月.
                        mPriceAmountTV.text = mSalaryMin.substring(0, mSalaryMin.length - 3) + "k~" + mSalaryMax.substring(0, mSalaryMax.length - 3) + "k元/月"
                    }
                }
            }
            updateNextBtnState()
        }).setLayoutRes(R.layout.pickerview_amount_range, CustomListener { v ->
            v.findViewById<View>(R.id.tv_finish).setOnClickListener {
                mAmountRangePickerView.returnData()
                mAmountRangePickerView.dismiss()
            }
            v.findViewById<View>(R.id.iv_cancel).setOnClickListener {
                mAmountRangePickerView.dismiss()
            }
        })
                .isRestoreItem(true)
                .setCyclic(false, true, true)
                .setBackgroundId(Color.parseColor("#991C1C1C"))
                .build<AmountRangeBean>()
        // The stored salary type picks the first column: 1 selects index 1, 2 selects index 2, and
        // 3 or unset select index 0.
        when (mSalaryType) {
            1 -> mAmountRangePickerView.setSelectOptions(1)
            2 -> mAmountRangePickerView.setSelectOptions(2)
            3 -> mAmountRangePickerView.setSelectOptions(0)
            else -> mAmountRangePickerView.setSelectOptions(0)
        }
        mAmountRangePickerView.setPicker(typeList, startAmountList, endAmountList)
        mAmountRangePickerView.show()
    }

    /**
     * Any successful publish closes the screen; the returned bean is not used.
     */
    override fun publishSuc(recruitBean: RecruitBean) {
        onBackPressedSupport()
    }

    /**
     * Repeats the mode-switch view changes for the loaded mode, then fills the shared fields. For
     * unit, price, scale and total, a 0 means the value is absent.
     */
    override fun updateJobDetail(mJobDetailBean: JobDetailBean) {
        mWorkTypeID = mJobDetailBean.work.id
        mWorkTypeTV.text = mJobDetailBean.work.name
        mEmployType = mJobDetailBean.employ_type
        if (mEmployType == 1) { //长期工作
            mTimeJobTabView.visibility = View.VISIBLE
            mTimeJobTV.isSelected = true
            mAllJobTV.isSelected = false
            mAllJobTabView.visibility = View.GONE
            mTimeJobView.visibility = View.VISIBLE
            mAllJobView.visibility = View.GONE
            mProjectNameView.visibility = View.VISIBLE
            mSalaryType = mJobDetailBean.salary_type
            // Bounds become strings, so a stored minimum of 0 shows the negotiable label below.
            mSalaryMin = mJobDetailBean.salary_min.toString()
            mSalaryMax = mJobDetailBean.salary_max.toString()
            when (mSalaryType) {
                1 -> {
                    if (mSalaryMin == "0")
                        mPriceAmountTV.text = "面议"
                    else
                        mPriceAmountTV.text = mSalaryMin + "~" + mSalaryMax + "元/小时"
                }
                2 -> {
                    if (mSalaryMin == "0")
                        mPriceAmountTV.text = "面议"
                    else
                        mPriceAmountTV.text = mSalaryMin + "~" + mSalaryMax + "元/日"
                }
                3 -> {
                    if (mSalaryMin == "0")
                        mPriceAmountTV.text = "面议"
                    else
                        mPriceAmountTV.text = mSalaryMin.substring(0, mSalaryMin.length - 3) + "k~" + mSalaryMax.substring(0, mSalaryMax.length - 3) + "k元/月"
                }
            }
            // The contract fields are cleared so a long-term post carries no leftover contract
            // values.
            mProjectNameTV.text = mJobDetailBean.project_name
            mSinglePriceTV.text = ""
            mSinglePrice = ""
            mProjectScaleTV.text = ""
            mScale = ""
            mAllPriceTV.text = ""
            mTotalAmount = ""
        } else {
            mAllJobTV.isSelected = true
            mAllJobTabView.visibility = View.VISIBLE
            mTimeJobTabView.visibility = View.GONE
            mTimeJobTV.isSelected = false
            mTimeJobView.visibility = View.GONE
            mAllJobView.visibility = View.VISIBLE
            mProjectNameView.visibility = View.GONE
            mUnit = mJobDetailBean.unit
            // A unit of 0 skips price and scale, because mPriceUnit is indexed by mUnit - 1.
            if (mUnit != 0) {
                if (mJobDetailBean.price != 0) {
                    mSinglePrice = mJobDetailBean.price.toString()
                    mUnitTV.text = mPriceUnit[mUnit - 1].priceUnit
                    mSinglePriceTV.text = mSinglePrice
                }
                if (mJobDetailBean.scale != 0) {
                    mScale = mJobDetailBean.scale.toString()
                    mProjectScaleTV.text = mScale
                    mProjectScaleUnit.text = mPriceUnit[mUnit - 1].scale
                }
            }
            if (mJobDetailBean.total_amount != 0) {
                mTotalAmount = mJobDetailBean.total_amount.toString()
                mAllPriceTV.text = mTotalAmount + "元"
            }
            // The salary is reset just as when switching to contract mode.
            mPriceAmountTV.text = ""
            mSalaryType = 0
            mSalaryMin = "0"
            mSalaryMax = "0"
            updateNextBtnState()
        }
        if (!mJobDetailBean.contractor.isNullOrEmpty()) {
            mAllUnitTV.text = mJobDetailBean.contractor
            mAllUnitCountTV.text = mJobDetailBean.contractor.length.toString()
        }
        if (!mJobDetailBean.subcontractor.isNullOrEmpty()) {
            mChildUnitTV.text = mJobDetailBean.subcontractor
            mChildUnitCountTV.text = mJobDetailBean.subcontractor.length.toString()
        }
        mAddress = mJobDetailBean.address
        mArea = mJobDetailBean.area
        mDetailAddressTV.text = mAddress
        lng = mJobDetailBean.lng
        lat = mJobDetailBean.lat
        mJobDesET.text = mJobDetailBean.project_desc
        // Server images are inserted before the placeholder. images_key[i] and images[i] are
        // paired by index, so images needs at least as many entries as images_key.
        if (mJobDetailBean.images_key.isNotEmpty()) {
            for (i in mJobDetailBean.images_key.indices) {
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(mJobDetailBean.images_key[i], LocalMedia(mJobDetailBean.images[i], 0L, 0, "")))
            }
        }
        // Runs after the location and coordinates are set, so a fully loaded post enables
        // publishing at once.
        updateNextBtnState()
    }
    /**
     * The single-picture callback is not used on this screen.
     */
    override fun updateOnePicSuc(localMedia: LocalMedia?, key: String?) {}
    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String?) {
        super.updatePicToRemoteSuc(localMedia, key)
        // Each uploaded picture is inserted just before the trailing placeholder with its remote
        // key, keeping the add button last.
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(key, localMedia))
        updateNextBtnState()
    }

    /**
     * A failed upload adds nothing to the grid.
     */
    override fun updatePicFail() {
    }
}
