/*
 * Collects the fields of a recruitment post and sends them through the presenter, either as a new
 * post or, when a recruitment_id is passed, as an edit of the post loaded through
 * getEditJobDetail. Work type, address and description come back from other screens in
 * onActivityResult, and the wage range and publishing unit come from option pickers. Photos are
 * uploaded through the presenter and added to a grid. The text watcher, onActivityResult, the wage
 * picker and updateJobDetail each end in initView, which keeps the total and the publish button
 * current. publish then calls publishJobTime or publishJobALL according to mEmployType.
 */
package com.belnevo.lm.ui.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.services.core.PoiItem
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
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
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import kotlinx.android.synthetic.main.activity_publish_details.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 发布详情: the one-page form of a recruitment. 长期 (employ type 1) asks for the wage kind and
 * range; 包工 (employ type 2) for the unit price, its unit and the scale. The pickers, the toggles
 * and the photo click live in the PublishDetails* and Toggle* helpers of this package.
 */
class PublishDetailsActivity : BaseAbstractMVPCompatActivity<PublishDetailsPresenter>(), PublishDetailsContract.View {

    /**
     * This is set by showAmountRangeDialog and stays uninitialized until the range picker has been
     * opened once.
     */
    lateinit var mAmountRangePickerView: OptionsPickerView<AmountRangeBean>
    /**
     * This is rebuilt each time showPublishUnitPicker opens it.
     */
    lateinit var mPublishUnitPickerView: OptionsPickerView<String>
    lateinit var mPriceUnitPickerView: OptionsPickerView<String>
    /**
     * Price units indexed by mUnit - 1; each entry supplies the unit label and the scale label.
     */
    var mPriceUnit = AppDataHelper.priceUnit()
    var mUnit = 1 // 包工 单价单位, 1-based like ProjectBean.id
    var mEmployType = 1 // 1长期 2包工
    var mSalaryType = 0 // 0未选 1时薪 2日薪 3月薪
    /**
     * The photo click helper receives this same adapter in initEventAndData.
     */
    val mAddPhotoAdapter = AddPhotoAdapter(null)

    /**
     * These are the picker's options, and the chosen string itself is sent as mPublishUnit.
     */
    private val mPublishUnits = arrayListOf("个人", "班组", "公司")
    /**
     * -1 means a new post. Any other id loads that post for editing and is passed to both publish
     * calls.
     */
    private var mJobDetailBeanID = -1
    private var mType = 1 // 1招工 2招班组
    /**
     * This is -1 until a work type is chosen or loaded, and the publish button stays disabled
     * while it is -1.
     */
    private var mWorkTypeID = -1
    /**
     * These are kept as strings for the presenter, and both stay "0" until a range is picked or
     * loaded.
     */
    private var mSalaryMin = "0"
    private var mSalaryMax = "0"
    /**
     * mArea holds only the district name, while mAddress holds the full text shown. Both come from
     * the map pick or the loaded post.
     */
    private var mArea = ""
    private var mAddress = ""
    /**
     * Longitude and latitude are kept as decimal strings from the chosen location.
     */
    private var lng = ""
    private var lat = ""
    /**
     * This stays empty until the user picks a unit or a loaded post carries one.
     */
    private var mPublishUnit = ""

    override fun getLayoutId(): Int = R.layout.activity_publish_details

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
        mJobDetailBeanID = intent.getIntExtra("recruitment_id", -1)
        mType = intent.getIntExtra("select_recruit_type", 1)
        // A select_recruit_type of 1 titles the screen for workers; any other value titles it for
        // groups.
        toolbar_title.text = if (mType == 1) "招工人" else "招班组"
    }

    override fun initEventAndData() {
        // The screen opens on the 长期 tab. all_view is made INVISIBLE rather than GONE, so the
        // layout keeps its space.
        mUserWorkTimeTv.isSelected = true
        mUserWorkAllTv.isSelected = false
        time_view.visibility = View.VISIBLE
        all_view.visibility = View.INVISIBLE
        // mUnit starts at 1, and mUnit - 1 turns it into a list index, so the first price unit is
        // shown.
        mPriceUnitTv.text = mPriceUnit[mUnit - 1].priceUnit
        mProjectScaleUnit.text = mPriceUnit[mUnit - 1].scale

        // The tab helpers are named after the state they leave behind, see ToggleEmployType*.
        mUserWorkTimeTv.onClick { toggleEmployTypeAll(mUserWorkTimeTv) }
        mUserWorkAllTv.onClick { toggleEmployTypeTime(mUserWorkAllTv) }
        // Each wage toggle clears the other two; see ToggleSalary*.
        mTimeMoneyTv.onClick { toggleSalaryDay(mTimeMoneyTv) }
        mDayMoneyTv.onClick { toggleSalaryTime(mDayMoneyTv) }
        mMonMoneyTv.onClick { toggleSalaryMonth(mMonMoneyTv) }

        // The presenter builds the three option levels and answers with showAmountRangeDialog.
        mAmountRangeTv.onClick { mPresenter.initRangeDialog() }
        mPriceUnitTv.onClick { PublishDetailsPriceUnitPicker(this@PublishDetailsActivity).showPriceUnitPicker() }
        mPublishUnitTv.onClick { showPublishUnitPicker() }
        mWorkTypeTV.onClick {
            // Request 101 opens single selection with the current id preselected; before any
            // choice the string "-1" is passed.
            AnkoInternals.internalStartActivityForResult(this@PublishDetailsActivity, ChooseWorkTypeActivity::class.java, 101,
                arrayOf("is_more_select" to false, "param1" to arrayListOf(mWorkTypeID.toString())))
        }
        mAddressTv.onClick {
            // Request 102 returns a PoiItem under select_address_location.
            AnkoInternals.internalStartActivityForResult(this@PublishDetailsActivity, LocationMapActivity::class.java, 102, arrayOf())
        }
        mJobDesTv.onClick {
            // Request 103 passes the current text in with a limit of 500, and the edited text
            // comes back under EDIT_KEY.
            AnkoInternals.internalStartActivityForResult(this@PublishDetailsActivity, EditContentActivity::class.java, 103,
                arrayOf(Constants.EDIT_KEY to mJobDesTv.text.toString(), Constants.EDIT_TITLE to getString(R.string.screens_job_des),
                    Constants.EDIT_HINT to getString(R.string.screens_job_des_hint), Constants.EDIT_LIMIT to "500"))
        }
        // Price and scale recompute the total as they are typed.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This runs on every edit of either field, so the total and the button follow the
                // typed text.
                initView()
            }
        }
        mSinglePriceET.addTextChangedListener(watcher)
        mProjectScaleET.addTextChangedListener(watcher)

        // The placeholder goes in first and stays last; photos are inserted before it.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
        mAddPhotoAdapter.setOnItemClickListener(PublishDetailsAddPhotoClickListener(mAddPhotoAdapter, this))
        mAddPhotoAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.delete_icon) mAddPhotoAdapter.remove(position)
        }
        // The photo grid shows three per row.
        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        mPhotoRv.adapter = mAddPhotoAdapter

        mPublishBtn.onClick { publish() }
        // This first pass leaves the publish button disabled on the empty form.
        initView()
        // When editing, the presenter loads the post and answers with updateJobDetail.
        if (mJobDetailBeanID != -1) mPresenter.getEditJobDetail(mJobDetailBeanID.toString())
    }

    /**
     * Brings the form in line with mEmployType: the total of 包工 and the publish button, which
     * needs a work type, an address, a description and the fields of the current employ type.
     */
    fun initView() {
        val price = mSinglePriceET.text.toString().toDoubleOrNull()
        val scale = mProjectScaleET.text.toString().toDoubleOrNull()
        mTotalAmountTv.text = if (price != null && scale != null) String.format("%.2f元", price * scale) else ""
        // The shared requirement is a chosen work type, an address and a non-empty description.
        val common = mWorkTypeID != -1 && mAddress.isNotEmpty() && mJobDesTv.text.isNotEmpty()
        // 长期 needs a chosen wage kind (mSalaryType not 0), and 包工 needs both numbers to parse.
        mPublishBtn.isEnabled = common && if (mEmployType == 1) mSalaryType != 0 else price != null && scale != null
    }

    private fun showPublishUnitPicker() {
        // options1 is the index into mPublishUnits.
        mPublishUnitPickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            mPublishUnit = mPublishUnits[options1]
            mPublishUnitTv.text = mPublishUnit
        })
            .setLayoutRes(R.layout.pickerview_amount_range, PublishDetailsUnitLayout(this))
            .isRestoreItem(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build<String>()
        mPublishUnitPickerView.setPicker(mPublishUnits)
        mPublishUnitPickerView.show()
    }

    private fun publish() {
        val des = mJobDesTv.text.toString()
        // The employ type picks the call: 长期 sends the wage kind and range, and 包工 sends price,
        // scale and unit as typed, plus the total.
        if (mEmployType == 1) {
            mPresenter.publishJobTime(mJobDetailBeanID, mType, mWorkTypeID, mEmployType, mSalaryType, mSalaryMin, mSalaryMax,
                mArea, mAddress, lng, lat, "", des, mAddPhotoAdapter.data, mPublishUnit, "")
        } else {
            val price = mSinglePriceET.text.toString()
            val scale = mProjectScaleET.text.toString()
            // The total is read back from the displayed text, so "50.00元" becomes "50.00".
            val total = mTotalAmountTv.text.toString().removeSuffix("元")
            mPresenter.publishJobALL(mJobDetailBeanID, mType, mWorkTypeID, mEmployType, price, scale, mUnit, total,
                mArea, mAddress, lng, lat, des, mAddPhotoAdapter.data, mPublishUnit, "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or missing data changes nothing, and initView is not run.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            101 -> {
                // Only the first type is used, since the picker was opened in single mode.
                val types = data.getParcelableArrayListExtra<ProjectType>("select_work_type")
                if (types.isNullOrEmpty()) return
                mWorkTypeID = types[0].id
                mWorkTypeTV.text = types[0].name
            }
            102 -> {
                val item = data.getParcelableExtra<PoiItem>("select_address_location") ?: return
                mArea = item.adName
                // The address shown joins province, district and the POI snippet with no
                // separator.
                mAddress = item.provinceName + item.adName + item.snippet
                lng = item.latLonPoint.longitude.toString()
                lat = item.latLonPoint.latitude.toString()
                mAddressTv.text = mAddress
            }
            103 -> {
                // An empty text is ignored, so the old description stays.
                val des = data.getStringExtra(Constants.EDIT_KEY)
                if (!des.isNullOrEmpty()) mJobDesTv.text = des
            }
            PictureConfig.CHOOSE_REQUEST -> {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) mPresenter.updatePhoto(selectList)
            }
        }
        // This runs after every handled result, so the button reflects the new field.
        initView()
    }

    override fun showAmountRangeDialog(optionsL: List<AmountRangeBean>, optionsM: List<List<AmountRangeBean>>, optionsR: List<List<List<AmountRangeBean>>>) {
        // options1 indexes the wage kind, options2 the minimum under that kind, and options3 the
        // maximum under that minimum.
        mAmountRangePickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, _ ->
            val type = optionsL[options1].amount_content
            // The kind is read from the label's prefix: 时薪 gives 1, 日薪 gives 2, and anything else
            // gives 3.
            mSalaryType = when {
                type.startsWith("时薪") -> 1
                type.startsWith("日薪") -> 2
                else -> 3
            }
            // The wage toggles are set to match the pick, so the picker and the toggles agree.
            mTimeMoneyTv.isSelected = mSalaryType == 1
            mDayMoneyTv.isSelected = mSalaryType == 2
            mMonMoneyTv.isSelected = mSalaryType == 3
            val salaryMin = optionsM[options1][options2].amount_content
            // A negotiable wage is kept as "0"~"0", as the sibling form does.
            if ("面议" == salaryMin) {
                mSalaryMin = "0"
                mSalaryMax = "0"
                mAmountRangeTv.text = "面议"
            } else {
                mSalaryMin = salaryMin
                mSalaryMax = optionsR[options1][options2][options3].amount_content
                mAmountRangeTv.text = AppDataHelper.getSalaryContent(mSalaryMin, mSalaryMax, mSalaryType, false)
            }
            initView()
        })
            .setLayoutRes(R.layout.pickerview_amount_range, PublishDetailsAmountRangeLayout(this))
            .isRestoreItem(true)
            .setCyclic(false, true, true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build<AmountRangeBean>()
        mAmountRangePickerView.setPicker(optionsL, optionsM, optionsR)
        mAmountRangePickerView.show()
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, remoteURL: String) {
        // The photo is inserted at size - 1 so the placeholder stays last. For example, with two
        // photos and the placeholder (size 3), the new photo goes to index 2.
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(remoteURL, localMedia))
    }

    override fun updatePicFail() {
        showToast("图片上传失败")
    }

    override fun publishSuc(bean: RecruitBean) {
        showToast("发布成功")
        // The caller sees RESULT_OK only after a successful publish.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun publishFail() {
        showToast("发布失败")
    }

    override fun updateJobDetail(bean: JobDetailBean) {
        mWorkTypeID = bean.work.id
        mWorkTypeTV.text = bean.work.name
        // The loaded employ type decides which tab is selected and which half of the form is
        // filled.
        mEmployType = bean.employ_type
        val isTime = mEmployType == 1
        mUserWorkTimeTv.isSelected = isTime
        mUserWorkAllTv.isSelected = !isTime
        time_view.visibility = if (isTime) View.VISIBLE else View.INVISIBLE
        all_view.visibility = if (isTime) View.INVISIBLE else View.VISIBLE
        if (isTime) {
            mSalaryType = bean.salary_type
            mSalaryMin = bean.salary_min.toString()
            mSalaryMax = bean.salary_max.toString()
            mTimeMoneyTv.isSelected = mSalaryType == 1
            mDayMoneyTv.isSelected = mSalaryType == 2
            mMonMoneyTv.isSelected = mSalaryType == 3
            // A minimum of "0" shows 面议, which matches how a negotiable pick is stored.
            mAmountRangeTv.text = if (mSalaryMin == "0") "面议" else AppDataHelper.getSalaryContent(mSalaryMin, mSalaryMax, mSalaryType, false)
        } else {
            // A unit outside 1..size falls back to 1, so the index mUnit - 1 stays in range; for
            // example, unit 0 shows the first price unit.
            mUnit = if (bean.unit in 1..mPriceUnit.size) bean.unit else 1
            mPriceUnitTv.text = mPriceUnit[mUnit - 1].priceUnit
            mProjectScaleUnit.text = mPriceUnit[mUnit - 1].scale
            // A zero leaves the field empty. Setting the text fires the watcher, which recomputes
            // the total.
            if (bean.price != 0) mSinglePriceET.setText(bean.price.toString())
            if (bean.scale != 0) mProjectScaleET.setText(bean.scale.toString())
        }
        // An empty contractor keeps whatever unit the screen already had.
        if (!bean.contractor.isNullOrEmpty()) {
            mPublishUnit = bean.contractor
            mPublishUnitTv.text = mPublishUnit
        }
        mArea = bean.area
        mAddress = bean.address
        lng = bean.lng
        lat = bean.lat
        mAddressTv.text = mAddress
        mJobDesTv.text = bean.project_desc
        // Each key is paired with the image at the same index and inserted before the placeholder,
        // so images needs at least as many entries as images_key.
        for (i in bean.images_key.indices) {
            mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(bean.images_key[i], LocalMedia(bean.images[i], 0L, 0, "")))
        }
        // This final check runs with all the loaded fields in place.
        initView()
    }
}
