/*
 * Builds and submits a project-publishing form for the project class passed in the launching
 * intent, and can pre-fill it from a saved ObjectDetailBean. initEventAndData wires every view
 * first. Pickers, child activities, the address bottom sheet and presenter callbacks store their
 * choices in member fields that start at sentinel values (-1 or empty). updateProjectView runs
 * after this wiring because it writes into the same adapters. Tags live in a flexbox adapter
 * capped at three selected, and photos in a grid adapter that ends with a blank placeholder cell.
 * The publish button checks the fields in a fixed order, then passes them with both adapters' data
 * to EventPresenter.publishProject, and publishSuc opens a success screen and closes this one.
 */
package com.belnevo.lm.ui.event

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.EventContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.CompanyListBean
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.TreatmentTag
import com.belnevo.lm.data.model.`object`.ObjectDetailBean
import com.belnevo.lm.data.model.project.ProjectBean
import com.belnevo.lm.data.model.project.ProjectClassBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.EventPresenter
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.publish.TreatmentFlexAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.builder.TimePickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnTimeSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.KeyBoardUtils
import com.belnevo.lm.util.TimeU

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_edit_event.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Acts as the EventContract view: presenter results arrive through updateLoginUserInfoView and
 * publishSuc, and the address bottom sheet reports back through onSelectAddress.
 */
class EditEventActivity : BaseAbstractMVPCompatActivity<EventPresenter>(), EventContract.View,
    SelectAddressBottomFragment.AddressSelectListener {
    /**
     * -1 means no area is chosen, and publishing is refused while it stays -1; onSelectAddress or
     * a loaded project's area_code replaces it.
     */
    private var mAreaID = -1

    /**
     * Empty until a publishing unit is picked or loaded; it only gates publishing, since
     * publishProject receives the unit's display text from mEventUniTV.
     */
    private var mCompanyID: String = ""
    /**
     * Request code for the description editor, checked in onActivityResult beside the literal
     * codes 100 (detail type) and 188 (camera).
     */
    private val REQUEST_CODE_EDIT = 600
    /**
     * Created in initEventAndData; updateProjectView replaces its data, so the form must be wired
     * before a saved project is loaded.
     */
    private lateinit var mTreatmentFlexAdapter: TreatmentFlexAdapter
    lateinit var mStepPickerView: OptionsPickerView<ProjectType>
    lateinit var mPublishUnitPickerView: OptionsPickerView<String>

    var mStepList: List<ProjectType> = listOf(
        ProjectType(1, "工程筹备"),
        ProjectType(2, "勘察设计"),
        ProjectType(3, "主体施工"),
        ProjectType(4, "设备安装"),
        ProjectType(5, "装饰装修"),
        ProjectType(6, "园林景观"),
        ProjectType(7, "完工"),
        ProjectType(8, "其他")
    )
    /**
     * Same -1 "not chosen" rule as mAreaID; in this class it is set only from a loaded project.
     */
    var mStepID = -1
    private var mProjectID = -1
    /**
     * String flag: "0" shows the budget fields and requires both values, while "1" hides and
     * clears them and skips the budget checks.
     */
    var mPriceSecret = "0"
    /**
     * Epoch seconds as text, empty until a date is picked; a picked date of 1700000000000 ms is
     * stored as "1700000000".
     */
    var mStartTime = ""
    var mEndTime = ""
    /**
     * Detail category id from SelectProjectChildActivity or a loaded class_info; -1 blocks
     * publishing.
     */
    private var mDetailType = -1
    private var mImg: List<String> = ArrayList()

    private var mProjectTitle = ""


    /**
     * Created in initEventAndData together with its placeholder cell, which updateProjectView
     * depends on when it inserts images.
     */
    lateinit var mAddPhotoAdapter: AddPhotoAdapter
    /**
     * Preset tags offered for every project; updateProjectView marks the ones a loaded project
     * already uses and puts the loaded tags in front of them.
     */
    private var mTreatmentDataList: ArrayList<TreatmentTag> = arrayListOf(
        TreatmentTag("诚信合作", false, true),
        TreatmentTag("优质项目", false, true),
        TreatmentTag("欢迎咨询", false, true)
    )

    override fun getLayoutId(): Int = R.layout.activity_edit_event

    override fun initEventAndData() {
        KeyBoardUtils.closeKeyboard(this, mEditContentEv)
        intent.apply {
            // The "param1" extra is required: the non-null cast throws if it is missing or is not
            // a ProjectClassBean, so every launcher must pass one.
            val projectClass: ProjectClassBean = intent.extras?.get("param1") as ProjectClassBean
            mProjectID = projectClass.id
            // The flexbox manager wraps tag chips of varying width across rows, left to right.
            with(mTreatmentRv) {
                var manager = FlexboxLayoutManager(this@EditEventActivity)
                manager.flexWrap = FlexWrap.WRAP
                manager.alignItems = AlignItems.CENTER
                manager.flexDirection = FlexDirection.ROW
                this.layoutManager = manager
                mTreatmentFlexAdapter = TreatmentFlexAdapter(null)
                // The delete icon removes only tags whose isDefault is false, so the preset tags
                // stay in place.
                mTreatmentFlexAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.mTagDeleteIcon) {
                        var treatment = mTreatmentFlexAdapter.data[position] as TreatmentTag
                        if (treatment.isDefault) {
                        } else {
                            mTreatmentFlexAdapter.remove(position)
                        }
                    }
                }
                // Toggles a tag's selection and rebinds only that position with setData;
                // deselecting always works, but selecting is refused once three tags are selected.
                mTreatmentFlexAdapter.setOnItemClickListener { adapter, view, position ->
                    val treatment = mTreatmentFlexAdapter.data[position] as TreatmentTag
                    if (!treatment.isSelect) {
                        // With three tags selected, tapping a fourth unselected one shows the
                        // toast and leaves every tag unchanged.
                        if ((mTreatmentFlexAdapter.data).count { it.isSelect } == 3) {
                            var mToast =
                                Toast.makeText(this@EditEventActivity, "最多添加三个标签", Toast.LENGTH_SHORT)
                            mToast.show()
                        } else {
                            (mTreatmentFlexAdapter.data[position] as TreatmentTag).apply {
                                isSelect = !isSelect
                                mTreatmentFlexAdapter.setData(
                                    position,
                                    mTreatmentFlexAdapter.data[position]
                                )
                            }
                        }
                    } else {

                        (mTreatmentFlexAdapter.data[position] as TreatmentTag).apply {
                            isSelect = !isSelect
                            mTreatmentFlexAdapter.setData(
                                position,
                                mTreatmentFlexAdapter.data[position]
                            )
                        }
                    }
                }
                mTreatmentRv.adapter = mTreatmentFlexAdapter
                mTreatmentFlexAdapter.replaceData(mTreatmentDataList)
            }
            // Budget values are whole numbers from 1 to 99999. A lone "0" or empty text is
            // cleared, so no leading zero survives. Above 99999, the character just before the
            // cursor is removed: typing 6 after "12345" gives back "12345".
            mEventStartPriceTV.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    if (editable.toString() == "0" || editable.toString().isEmpty()) {
                        editable.clear()
                    } else {
                        var index = mEventStartPriceTV.selectionStart
                        if ((editable.toString().toInt()) > 99999) {
                            editable.delete(index - 1, index)
                        }
                    }


                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }
            })


            // Applies the same rule as the start-price watcher to the upper budget.
            mEventEndPriceTV.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    if (editable.toString() == "0" || editable.toString().isEmpty()) {
                        editable.clear()
                    } else {
                        var index = mEventEndPriceTV.selectionStart
                        if ((editable.toString().toInt()) > 99999) {
                            editable.delete(index - 1, index)
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }
            })
            mProjectTitle = projectClass.name
            toolbar_title.text = "发布项目-" + mProjectTitle
            // The chosen category comes back in onActivityResult under request code 100.
            detail_type_view.onClick {
                startActivityForResult<SelectProjectChildActivity>(
                    100, "param1" to projectClass
                )
            }
            area_view.onClick {
                SelectAddressBottomFragment(this@EditEventActivity).show(
                    supportFragmentManager, "mSelectAddressBottomFragment"
                )

            }
            event_step_view.onClick {
                mPresenter.getProjectStep()
            }
            // Hiding the budget clears both fields first, so the budget checks and publishProject
            // see empty prices; showing it again leaves the fields empty for re-entry.
            mPriceSecretTv.onClick {
                if (mPriceSecret == "0") {
                    mPriceSecretTv.isSelected = true
                    mEventEndPriceTV.setText("")
                    mEventStartPriceTV.setText("")
                    mEventEndPriceTV.visibility = View.GONE
                    mEventStartPriceTV.visibility = View.GONE
                    priceline.visibility = View.GONE
                    priceuni.visibility = View.GONE
                    mPriceSecret = "1"
                } else {
                    mPriceSecretTv.isSelected = false
                    mEventEndPriceTV.visibility = View.VISIBLE
                    mEventStartPriceTV.visibility = View.VISIBLE
                    priceline.visibility = View.VISIBLE
                    priceuni.visibility = View.VISIBLE
                    mPriceSecret = "0"
                }
            }
            event_des_view.onClick {
                val intent = Intent(this@EditEventActivity, EditContentActivity::class.java)
                // The existing description and its title are handed over only when there is text,
                // so otherwise the editor opens blank.
                if (mDesEditText.text.isNotEmpty()) {
                    intent.putExtra(Constants.EDIT_KEY, mDesEditText.text.toString())
                    intent.putExtra(Constants.EDIT_TITLE, "需求描述")
                }
                startActivityForResult(intent, REQUEST_CODE_EDIT)
            }
            with(mPhotoRv) {
                // Three-column photo grid whose last cell is the blank placeholder added below.
                layoutManager = GridLayoutManager(this@EditEventActivity, 3)
                mAddPhotoAdapter = AddPhotoAdapter(null)
                // A cell with a file path opens a full-size preview of that single image; the
                // blank placeholder instead launches the system camera with request code 188.
                mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
                    if (!(mAddPhotoAdapter.data[position] as PublishReviewBean).filePath
                            .isNullOrBlank()
                    ) {
                        startActivity<PicReviewActivity>(
                            "param1" to 0,
                            "param2" to arrayListOf((mAddPhotoAdapter.data[position] as PublishReviewBean).filePath.toString())
                        )
                    } else {
                        // 单独拍照
                        PictureSelector.create(this@EditEventActivity).openSystemCamera()
                            .forResult(188)
                    }
                }
                mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.delete_icon) {
                        mAddPhotoAdapter.remove(position)
                    }
                }
                // The placeholder has null fields; updateProjectView inserts images before it so
                // it stays the final cell.
                mAddPhotoAdapter.addData(PublishReviewBean(null, null))
                mPhotoRv.addItemDecoration(
                    SpaceItemDecoration(
                        CommonUtils.dip2px(
                            this@EditEventActivity, 11f
                        )
                    )
                )
                mPhotoRv.adapter = mAddPhotoAdapter
            }
            mEventStartTimeTV.onClick {
                TimePickerBuilder(this@EditEventActivity, OnTimeSelectListener { date, v ->
                    mEventStartTimeTV.text = TimeU.formatTime(date.time, "yyyy-MM-dd")
                    // Stored in seconds, the form publishProject receives and that
                    // updateProjectView reads back by multiplying by 1000.
                    mStartTime = (date.time / 1000).toString()
                }).setCancelColor(Color.parseColor("#1C1C1C")).setType(booleanArrayOf(true, true, true, false, false, false))
                    .isCenterLabel(true).setSubmitText("完成").setSubmitColor(Color.parseColor("#3AAAE4"))
                    .build().show()
            }
            mEventEndTimeTV.onClick {
                TimePickerBuilder(this@EditEventActivity, OnTimeSelectListener { date, v ->
                    mEventEndTimeTV.text = TimeU.formatTime(date.time, "yyyy-MM-dd")
                    mEndTime = (date.time / 1000).toString()
                }).setCancelColor(Color.parseColor("#1C1C1C")).setType(booleanArrayOf(true, true, true, false, false, false))
                    .isCenterLabel(true).setSubmitText("完成").setSubmitColor(Color.parseColor("#3AAAE4"))
                    .build().show()
            }
            // A custom tag needs text and is refused while three tags are selected. A new tag goes
            // to index 0 so it shows first, and the input is cleared afterwards.
            mAddTreatmentBtn.setOnClickListener {
                if (mAddTreatmentEt.text.isNullOrEmpty()) {
                    var mToast =
                        Toast.makeText(this@EditEventActivity, "请输入要添加的标签", Toast.LENGTH_SHORT)
                    mToast.show()
                } else {
                    if ((mTreatmentFlexAdapter.data).count { it.isSelect } == 3) {
                        var mToast =
                            Toast.makeText(this@EditEventActivity, "最多添加三个标签", Toast.LENGTH_SHORT)
                        mToast.show()
                    } else {
                        mTreatmentFlexAdapter.addData(
                            0,
                            TreatmentTag(mAddTreatmentEt.text.toString(), true, false)
                        )
                        mAddTreatmentEt.setText("")
                    }
                }
            }
            // The presenter answers through updateLoginUserInfoView, which builds and shows the
            // unit picker.
            event_uni_view.onClick {
                mPresenter.getLoginUser()
            }
            mPublishBtn.onClick {
                // Kept in a lambda so it runs only after every check below passes.
                val publish = {
                    mPresenter.publishProject(mEditContentEv.text.toString(), mDetailType.toString(), mAreaID.toString(),
                        mStepID.toString(), mStartTime, mEndTime, mEventStartPriceTV.text.toString(),
                        mEventEndPriceTV.text.toString(), mEventUniTV.text.toString(), null,
                        mTreatmentFlexAdapter.data, mDesEditText.text.toString(), mAddPhotoAdapter.data)
                }
                when {
                    // Checks run top to bottom and only the first failing one shows its toast, so
                    // the user is led through the fields in this order.
                    mDetailType == -1 -> showToast("请选择详细类别")
                    mAreaID == -1 -> showToast("请选择地区")
                    mStepID == -1 -> showToast("请选择项目阶段")
                    mStartTime.isEmpty() -> showToast("请选择项目开始时间")
                    mEndTime.isEmpty() -> showToast("请选择项目结束时间")
                    mCompanyID.isEmpty() -> showToast("请选择项目发布单位")
                    mEditContentEv.text.isNullOrEmpty() -> showToast("请填写项目标题")
                    mDesEditText.text.isNullOrEmpty() -> showToast("请选择项目描述")
                    // Budgets are checked only while the price is visible, and the maximum must be
                    // strictly greater: 100 and 100 is rejected, while 100 and 101 publishes.
                    mPriceSecret == "0" ->
                        when {
                            mEventStartPriceTV.text.isNullOrEmpty() -> showToast("请填写项目预算")
                            mEventEndPriceTV.text.isNullOrEmpty() -> showToast("请填写项目预算")
                            mEventEndPriceTV.text.toString().toInt() <= mEventStartPriceTV.text.toString().toInt() ->
                                showToast("项目最大预算不能小于最小预算")
                            else -> publish()
                        }
                    else -> publish()
                }

            }

        }
        // "param2" is optional. When present, the form is filled after all listeners exist, so the
        // loaded prices pass through the price watchers and the tags and images go into the
        // adapters.
        val projectBean: ObjectDetailBean? = intent.getParcelableExtra("param2")
        projectBean?.let {
            //已有项目信息时回填界面
            updateProjectView(it)
        }
    }

    /**
     * Copies a saved project into the views and the matching state fields, so a loaded project
     * starts with its ids, times, unit and price flag already set.
     */
    private fun updateProjectView(projectBean: ObjectDetailBean) {
        if (projectBean.title.isNotEmpty()) {
            mEditContentEv.setText(projectBean.title)
        }
        if (projectBean.class_info != null) {
            mDetailTypeTv.text = projectBean.class_info.name
            mDetailType = projectBean.class_info.id
        }
        if (projectBean.area_text.isNotEmpty()) {
            mAreaTv.text = projectBean.area_text
            // area_code must parse as an Int; a non-numeric code throws here.
            mAreaID = projectBean.area_code.toInt()
        }
        if (projectBean.project_step_info.isNotEmpty()) {
            mEventStepTV.text = projectBean.project_step_info
            mStepID = projectBean.project_step
        }
        // Saved times are epoch seconds, so they are multiplied by 1000 for display, while the
        // state fields keep the raw seconds.
        mEventStartTimeTV.text = TimeU.formatTime(projectBean.begin_time * 1000L, "yyyy-MM-dd")
        mStartTime = projectBean.begin_time.toString()
        mEventEndTimeTV.text = TimeU.formatTime(projectBean.end_time * 1000L, "yyyy-MM-dd")
        mEndTime = projectBean.end_time.toString()
        mEventStartPriceTV.setText(projectBean.min_price.toString())
        mEventEndPriceTV.setText(projectBean.max_price.toString())
        mDesEditText.text = projectBean.project_desc
        mEventUniTV.text = projectBean.company_name
        mCompanyID = projectBean.company_id.toString()
        // hide_price becomes the "0"/"1" flag and drives the same show/hide layout as the
        // price-secret toggle.
        mPriceSecret = projectBean.hide_price.toString()
        if (mPriceSecret == "1") {
            mEventEndPriceTV.setText("")
            mEventStartPriceTV.setText("")
            mEventEndPriceTV.visibility = View.GONE
            mEventStartPriceTV.visibility = View.GONE
            priceline.visibility = View.GONE
            priceuni.visibility = View.GONE
            mPriceSecretTv.isSelected = true
        } else {
            mEventEndPriceTV.visibility = View.VISIBLE
            mEventStartPriceTV.visibility = View.VISIBLE
            priceline.visibility = View.VISIBLE
            priceuni.visibility = View.VISIBLE
            mPriceSecretTv.isSelected = false
        }
        var list = ArrayList<TreatmentTag>()
        // The tag field is read only when it is a List; any other shape leaves the loaded-tag list
        // empty.
        if (projectBean.tag is List<*>) {
            var tag: List<String> = projectBean.tag as List<String>
            if (tag.isNotEmpty()) {
                tag.forEach {
                    list.add(TreatmentTag(it, true, false))
                }
            }
        }
        // For each loaded tag whose content matches a preset, the preset is marked selected and
        // the loaded copy is marked default. return@forEach then moves on to the next loaded tag.
        list.forEach { holder ->
            mTreatmentDataList.map { allTreatment ->
                if (allTreatment.content == holder.content) {
                    allTreatment.isSelect = true
                    holder.isDefault = true
                    return@forEach
                }
            }
        }
        // Loaded tags come first, then the presets, and distinct() drops entries equal under
        // TreatmentTag's equality. With loaded tags A and B, where A matches a preset, the list is
        // A, B, then the three presets before distinct() runs.
        list.addAll(mTreatmentDataList)
        mTreatmentDataList.clear()
        mTreatmentDataList.addAll(list.distinct())
        mTreatmentFlexAdapter.replaceData(mTreatmentDataList)
        if (projectBean.images.isNotEmpty()) {
            // Each image is inserted at size - 1, just before the placeholder. With only the
            // placeholder present, the first image goes to index 0 and the second to index 1,
            // leaving the placeholder at 2.
            for (i in 0 until projectBean.images.size) {
                mAddPhotoAdapter.addData(
                    mAddPhotoAdapter.data.size - 1, PublishReviewBean(
                        projectBean.images[i], LocalMedia(projectBean.images[i], 0, 0, "")
                    )
                )
            }
        }
    }


    override fun initToolbar() {
        // The back icon uses the same back handling as the system back.
        mBackIcon.setOnClickListener {
            onBackPressedSupport()
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // SelectProjectChildActivity returns a list under "select_project_type" and only its
            // first entry is used; a null or empty list keeps the current type.
            100 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    var mData = data?.getParcelableArrayListExtra<ProjectType>("select_project_type")
                    if (mData != null) {
                        if (mData.isNotEmpty()) {
                            mDetailTypeTv.text = mData[0].name
                            mDetailType = mData[0].id
                        }
                    }

                }
            }
            188 -> {
                var mData = PictureSelector.obtainMultipleResult(data)
                if (mData.isEmpty()) {
                } else {
                }
            }
            REQUEST_CODE_EDIT -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // On RESULT_OK the result intent is assumed present. Empty text clears the
                        // description, so the user can erase it from the editor.
                        val text = data!!.getStringExtra(Constants.EDIT_KEY)
                        if (!TextUtils.isEmpty(text)) {
                            mDesEditText.text = text
                        } else {
                            mDesEditText.text = ""
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun showProjectClassList(list: List<ProjectClassBean>) {
    }

    override fun showProjectStep(list: ArrayList<ProjectBean>) {
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        // The options are rebuilt on every request: a "个人" entry with id 1 always comes first,
        // then the user's company if there is one, so picker index options1 maps straight into
        // this list.
        val companyList = ArrayList<CompanyListBean>()
        companyList.add(CompanyListBean(1, "个人", 0, 1))
        loginUser.company?.let {
            companyList.add(CompanyListBean(it.company_id, it.company_name, 0, it.status))
        }
        mPublishUnitPickerView = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, options2, options3, v ->
                mEventUniTV.text =
                    companyList[options1].company_name
                mCompanyID = companyList[options1].company_id.toString()
            })
            .setLayoutRes(R.layout.pickerview_amount_range, CustomListener { v ->
                v.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
                    mPublishUnitPickerView.returnData()
                    mPublishUnitPickerView.dismiss()
                }
                v.findViewById<View>(R.id.iv_cancel).setOnClickListener {
                    mPublishUnitPickerView.dismiss()
                }
            })
            .isRestoreItem(true).setBackgroundId(Color.parseColor("#991C1C1C")).build()
        mPublishUnitPickerView.setPicker(companyList as MutableList<String>)
        mPublishUnitPickerView.show()
    }

    override fun publishSuc(projectId: Int) {
        // Passes the new id, this screen's title and the class id to the success screen, then
        // closes this form.
        startActivity<PublishProjectSucActivity>(
            "id" to projectId,
            "title" to mProjectTitle,
            "projectid" to mProjectID
        )
        onBackPressedSupport()
    }

    /**
     * Sets the area id that publishing requires and shows the area name.
     */
    override fun onSelectAddress(mAreaBean: AreaBean) {
        mAreaID = mAreaBean.code
        mAreaTv.text = mAreaBean.name
    }

}
