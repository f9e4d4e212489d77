/*
 * An Android screen where a construction manager fills in a certification form and submits it
 * through WMCPresenter. On start it asks the presenter for saved details, and
 * updateConstructionDetail uses them to fill in the fields and photo grids. Pickers, an address
 * bottom sheet and child activities write into mWorkTime, mAreaCode, mCreateTime and
 * mMoreProjectTypeList, and each of these changes calls updateNextBtnState, which turns on the
 * commit button only when every required value is set. Picked images go to the presenter for
 * upload, and CHOOSE_REQUEST_PIC records which grid started the pick so updatePicToRemoteSuc adds
 * the uploaded image to that grid.
 */
package com.belnevo.lm.ui.mine.certification.workmanager

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WMCContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.team.ConstructionManagerInfo
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.WMCPresenter
import com.belnevo.lm.ui.mine.namecard.EditContentActivity
import com.belnevo.lm.ui.prefect.company.ShowCertificationStatusActivity
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.publish.ChooseTypeActivity
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.afterTextChanged
import kotlinx.android.synthetic.main.activity_work_manager_certified.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Implements WMCContract.View so the presenter can call back with the saved details, upload
 * results and the submit result.
 */
class WorkManagerCertifiedActivity:BaseAbstractMVPCompatActivity<WMCPresenter>(),WMCContract.View{


    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_work_manager_certified

    override fun initEventAndData() {

        // The saved data reaches this screen through updateConstructionDetail, which fills in the
        // same fields the listeners below edit.
        mPresenter.getConstructionDetail()

        mWorkExperienceTV.onClick {
            // A new picker is built on each tap and stored in the lateinit field, so the custom
            // layout's buttons can reach it once the picker is shown.
            mWorkTimePickerView = OptionsPickerBuilder(this@WorkManagerCertifiedActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                mWorkExperienceTV.text = mWorkTimeList[options1]
                // Stored as a 1-based position so that 0 can mean "not chosen": the first entry
                // gives 1, and updateConstructionDetail reads it back as index mWorkTime - 1.
                mWorkTime =  options1 + 1
                updateNextBtnState()
            })
                    .setLayoutRes(R.layout.pickerview_amount_range, CustomListener { v ->
                        v.findViewById<TextView>(R.id.mCancelTv)
                                .setOnClickListener { mWorkTimePickerView.dismiss() }
                        v.findViewById<TextView>(R.id.mSureTv)
                                .setOnClickListener {
                                    // returnData passes the current wheel positions to the
                                    // OnOptionsSelectListener above, and then dismiss closes the
                                    // picker.
                                    mWorkTimePickerView.returnData()
                                    mWorkTimePickerView.dismiss()
                                }
                        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "选择施工经验"
                    })
                    .isRestoreItem(true)
                    .setOutSideCancelable(true)
                    .setBackgroundId(Color.parseColor("#991C1C1C"))
                    .build<String>()
            mWorkTimePickerView.setPicker(mWorkTimeList)
            mWorkTimePickerView.show()
        }

        mWorkAddressTV.onClick {
            SelectAddressBottomFragment(object : SelectAddressBottomFragment.AddressSelectListener {
                override fun onSelectAddress(mAreaBean: AreaBean) {
                    //用户选择的地址
                    mWorkAddressTV.text = mAreaBean.name
                    // The area code is kept as text, and an empty string keeps the commit button
                    // disabled.
                    mAreaCode = mAreaBean.code.toString()
                    updateNextBtnState()
                }
            }).show(supportFragmentManager,"mSelectAddressBottomFragment")
        }


        mCreateTimeTV.onClick {
            mCreateTimePickerView = OptionsPickerBuilder(this@WorkManagerCertifiedActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                val year = AppDataHelper.createYearsList()[options1]
                val month = AppDataHelper.createMonthsList()[option2]
                val time = year + month
                mCreateTimeTV.text = time
                // The joined year and month text is parsed with the same pattern it was built in;
                // the unit must match updateConstructionDetail, which formats mCreateTime * 1000.
                mCreateTime = TimeU.date2TimeStamp(time,"yyyy年MM月").toLong()
                updateNextBtnState()
            })
                    .setLayoutRes(R.layout.pickerview_amount_range, CustomListener { v ->
                        v.findViewById<TextView>(R.id.mCancelTv)
                                .setOnClickListener { mCreateTimePickerView.dismiss() }
                        v.findViewById<TextView>(R.id.mSureTv)
                                .setOnClickListener {
                                    mCreateTimePickerView.returnData()
                                    mCreateTimePickerView.dismiss()
                                }
                        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "成立时间"
                    })
                    .isRestoreItem(true)
                    .setOutSideCancelable(true)
                    .setBackgroundId(Color.parseColor("#991C1C1C"))
                    .build<String>()
            // setNPicker makes the year and month wheels independent of each other, and null
            // leaves out a third wheel.
            mCreateTimePickerView.setNPicker(AppDataHelper.createYearsList(), AppDataHelper.createMonthsList(), null)
            mCreateTimePickerView.show()
        }


        mProjectTypeTV.onClick {
            // Request code 100 is handled in onActivityResult, and the extras ask for multiple
            // selection.
            startActivityForResult<ChooseTypeActivity>(100,"choose_type" to 0,"is_more_select" to true)
        }

        mCompanyDesTV.onClick {
            // Request codes 10086 to 10088 match the constants at the end of the file; the current
            // text is passed so the editor starts from it, with a limit of 300.
            startActivityForResult<EditContentActivity>(10086, "hint_content" to "公司实力、团队人数、班组介绍等", "title" to "公司简介", Constants.EDIT_KEY to mCompanyDesTV.text.toString(), "max_ems" to 300)
        }
        mPassProjectTV.onClick {
            startActivityForResult<EditContentActivity>(10087, "hint_content" to "填写完整、有吸引力的过往项目经历可提升招工方对你的信任度", "title" to "过往项目", Constants.EDIT_KEY to mPassProjectTV.text.toString(), "max_ems" to 300)
        }
        mNowProjectTV.onClick {
            startActivityForResult<EditContentActivity>(10088, "hint_content" to "填写完整、有吸引力的过往项目经历可提升招工方对你的信任度", "title" to "在建项目", Constants.EDIT_KEY to mNowProjectTV.text.toString(), "max_ems" to 300)
        }

        mPosterPhotoRv.layoutManager = GridLayoutManager(this,3)
        // The last item in the adapter is the PublishReviewBean(null, null) placeholder added
        // below, so a tap on the final position means "add a photo".
        mPosterPhotoRvPhotoAdapter.setOnItemClickListener { _, _, position ->
            if (position == mPosterPhotoRvPhotoAdapter.data.size - 1) {
                // The poster grid allows one image: a size of 2 means one image plus the
                // placeholder.
                if (mPosterPhotoRvPhotoAdapter.data.size == 2) {
                    showToast("最多选择1张图片")
                    return@setOnItemClickListener
                }
                // CHOOSE_REQUEST_PIC serves as both the request code and the grid marker, and
                // 10000 marks the poster grid.
                CHOOSE_REQUEST_PIC = 10000
                PictureSelector.create(this@WorkManagerCertifiedActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .forResult(CHOOSE_REQUEST_PIC)
            }
        }
        mPosterPhotoRvPhotoAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.delete_icon) {
                mPosterPhotoRvPhotoAdapter.remove(position)
            }
        }

        // The placeholder is added before any real images, and later inserts go at index 0 or at
        // size - 1, so it stays last.
        mPosterPhotoRvPhotoAdapter.addData(PublishReviewBean(null, null))
        mPosterPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        mPosterPhotoRv.adapter = mPosterPhotoRvPhotoAdapter

        mHonorPhotoRv.layoutManager = GridLayoutManager(this,3)
        mHonorPhotoRvPhotoAdapter.setOnItemClickListener { _, _, position ->
            if (position == mHonorPhotoRvPhotoAdapter.data.size - 1) {
                // The honor grid holds up to 3 images plus the placeholder; with one image the
                // size is 2, so up to 4 - 2 = 2 more images can be picked.
                if (4 - mHonorPhotoRvPhotoAdapter.data.size == 0) {
                    showToast("最多选择3张图片")
                    return@setOnItemClickListener
                }
                // 20000 marks the honor grid for onActivityResult and updatePicToRemoteSuc.
                CHOOSE_REQUEST_PIC = 20000
                PictureSelector.create(this@WorkManagerCertifiedActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(4 - mHonorPhotoRvPhotoAdapter.data.size)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .forResult(CHOOSE_REQUEST_PIC)
            }
        }
        mHonorPhotoRvPhotoAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.delete_icon) {
                mHonorPhotoRvPhotoAdapter.remove(position)
            }
        }

        mHonorPhotoRvPhotoAdapter.addData(PublishReviewBean(null, null))
        mHonorPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        mHonorPhotoRv.adapter = mHonorPhotoRvPhotoAdapter

        mCommitTV.onClick {
            // The presenter receives the field texts, the stored codes and times, and each
            // adapter's whole data list.
            mPresenter.certifiedConstruct(
                    mWorkTeamNameTV.text.toString(),
                    mWorkTime,
                    mAreaCode,
                    mBelongCompanyTV.text.toString(),
                    mCreateTime,
                    mMoneyTV.text.toString(),
                    mLawPersonTV.text.toString(),
                    mContactTV.text.toString(),
                    mMoreProjectTypeList,
                    mCompanyDesTV.text.toString(),
                    mBuildNeedTV.text.toString(),
                    mPassProjectTV.text.toString(),
                    mNowProjectTV.text.toString(),
                    mPosterPhotoRvPhotoAdapter.data,
                    mHonorPhotoRvPhotoAdapter.data)

        }

        // Text watchers are attached once, after all the other listeners are set up.
        checkBtn()

    }

    //监听输入框内容变化
    private fun checkBtn() {
        // Only the five typed fields are watched; the other required values are checked when their
        // picker or result handler calls updateNextBtnState.
        mWorkTeamNameTV.afterTextChanged {
            updateNextBtnState()
        }
        mBelongCompanyTV.afterTextChanged {
            updateNextBtnState()
        }
        mMoneyTV.afterTextChanged {
            updateNextBtnState()
        }
        mLawPersonTV.afterTextChanged {
            updateNextBtnState()
        }
        mContactTV.afterTextChanged {
            updateNextBtnState()
        }

    }
    private fun updateNextBtnState() {
        // Required values are team name, experience, area, company, founding date, capital, legal
        // person, contact, at least one project type and the company description; the
        // qualification, past and current projects and photos are not checked.
        mCommitTV.isEnabled = !mWorkTeamNameTV.text.isNullOrEmpty() &&
                mWorkTime != 0 &&
                !mAreaCode.isNullOrEmpty() &&
                !mBelongCompanyTV.text.isNullOrEmpty() &&
                mCreateTime != 0L &&
                !mMoneyTV.text.isNullOrEmpty() &&
                !mLawPersonTV.text.isNullOrEmpty() &&
                !mContactTV.text.isNullOrEmpty() &&
                mMoreProjectTypeList.isNotEmpty() &&
                !mCompanyDesTV.text.isNullOrEmpty()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the fields keep their current values.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            100 -> {
                //工种选择结果
                mMoreProjectTypeList.clear()
                val list = data?.getParcelableArrayListExtra<ProjectType>("select_work_type") as ArrayList<ProjectType>
                if (list.isNullOrEmpty().not()) {
                    var typeText = ""
                    list.map {
                        // For example, types A and B build "A、B、", and the substring below drops
                        // the last separator to give "A、B".
                        typeText = "$typeText${it.name}、"
                        mMoreProjectTypeList.add("${it.id}")
                    }

                    mProjectTypeTV.text = typeText.substring(0, typeText.length - 1)
                }
                updateNextBtnState()
            }

            10086 -> {
                //更新公司介绍
                mCompanyDesTV.text = data?.getStringExtra(Constants.EDIT_KEY) ?: ""
                // Only the company description is required, so only this branch rechecks the
                // button.
                updateNextBtnState()
            }
            10087 -> {
                //更新过往项目
                mPassProjectTV.text = data?.getStringExtra(Constants.EDIT_KEY) ?: ""
            }
            10088 -> {
                //更新在建项目
                mNowProjectTV.text = data?.getStringExtra(Constants.EDIT_KEY) ?: ""
            }

            // The branch matches whichever grid code was set last; 10000 and 20000 do not clash
            // with 100 or 10086 to 10088.
            CHOOSE_REQUEST_PIC -> {
                //选择图片去更新
                val list = PictureSelector.obtainMultipleResult(data)
                if (list.isNotEmpty()) {
                    // Each uploaded image comes back through updatePicToRemoteSuc with its key.
                    mPresenter.updatePicToRemote(list)
                }
            }
        }
    }

    override fun certifiedSuc() {
        // Opens the status screen with item 3, status 0 and an empty reason, then closes this
        // form.
        startActivity<ShowCertificationStatusActivity>(ShowCertificationStatusActivity.ITEM to 3,ShowCertificationStatusActivity.STATUS to 0,ShowCertificationStatusActivity.REASON to "")
        onBackPressedSupport()
    }

    override fun updateConstructionDetail(mConstructionManagerInfo: ConstructionManagerInfo) {

        //回显示内容
        mWorkTeamNameTV.setText(mConstructionManagerInfo.team_name)
        // 0 means no experience has been stored; otherwise, for example, a value of 2 shows
        // mWorkTimeList[1].
        if (mConstructionManagerInfo.construction_experience.toInt() != 0) {  //施工经验
            mWorkTime = mConstructionManagerInfo.construction_experience.toInt()//选择的位置
            mWorkExperienceTV.text = mWorkTimeList[mWorkTime - 1]
        }
        mWorkAddressTV.text = mConstructionManagerInfo.pca_text
        mAreaCode = mConstructionManagerInfo.area_code
        mBelongCompanyTV.setText(mConstructionManagerInfo.company_name)
        mCreateTime = mConstructionManagerInfo.reg_time.toLong()
        // The saved reg_time is multiplied by 1000 before formatting, and mCreateTime keeps the
        // unscaled value for submitting.
        mCreateTimeTV.text = TimeU.formatTime(mCreateTime * 1000,"yyyy年MM月")
        mMoneyTV.setText(mConstructionManagerInfo.registered_capital)
        mLawPersonTV.setText(mConstructionManagerInfo.legal_people)
        mContactTV.setText(mConstructionManagerInfo.contact)

        //选择工种展示
        val typeList = mConstructionManagerInfo.project_type_text
        if (typeList.isNullOrEmpty().not()){
            // The ids from project_type become the list that is submitted, while the label is
            // built from project_type_text with the same separator trimming as in
            // onActivityResult.
            mMoreProjectTypeList = mConstructionManagerInfo.project_type as ArrayList<String>
            var typeText = ""
            typeList.map {
                typeText = "$typeText${it}、"
            }
            mProjectTypeTV.text = typeText.substring(0, typeText.length - 1)
        }

        mBuildNeedTV.setText(mConstructionManagerInfo.qualification)
        mCompanyDesTV.text = mConstructionManagerInfo.company_desc
        mPassProjectTV.text = mConstructionManagerInfo.past_project
        mNowProjectTV.text = mConstructionManagerInfo.current_project
        if (mConstructionManagerInfo.honor_images_key.isNotEmpty()) {
            for (i in 0 until mConstructionManagerInfo.honor_images_key.size){
                // Each insert at size - 1 lands just before the placeholder; honor_images_key[i]
                // is paired with honor_images[i], so the two lists must be the same length.
                mHonorPhotoRvPhotoAdapter.addData(mHonorPhotoRvPhotoAdapter.data.size -1,PublishReviewBean(mConstructionManagerInfo.honor_images_key[i],LocalMedia(mConstructionManagerInfo.honor_images[i],0L,0,"")))
            }
        }
        if (mConstructionManagerInfo.license_image_key.isNotEmpty()){
            // The single license image goes into the poster grid, in front of its placeholder.
            mPosterPhotoRvPhotoAdapter.addData(mPosterPhotoRvPhotoAdapter.data.size -1,PublishReviewBean(mConstructionManagerInfo.license_image_key,LocalMedia(mConstructionManagerInfo.license_image,0L,0,"")))
        }

        // mWorkTime, mAreaCode, mCreateTime and the project list were set directly above, so the
        // button state is recomputed here.
        updateNextBtnState()

    }



    override fun updatePicToRemoteFail() {
        super.updatePicToRemoteFail()

    }

    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String?) {
        if (localMedia != null) {
            // 10000 sends the image to the poster grid and any other value sends it to the honor
            // grid; inserting at index 0 keeps the placeholder last.
            if (CHOOSE_REQUEST_PIC == 10000) {
                //图片海报
                mPosterPhotoRvPhotoAdapter.addData(0, PublishReviewBean(key, localMedia))
            } else {
                mHonorPhotoRvPhotoAdapter.addData(0, PublishReviewBean(key, localMedia))
            }
        }
    }

    /**
     * Both adapters start empty; initEventAndData adds their placeholders.
     */
    private val mPosterPhotoRvPhotoAdapter = AddPhotoAdapter(null)
    private val mHonorPhotoRvPhotoAdapter = AddPhotoAdapter(null)
    /**
     * Holds 10000 for the poster grid or 20000 for the honor grid.
     */
    private var CHOOSE_REQUEST_PIC: Int = 10000//选择图片
    /**
     * Selected project type ids as strings; at least one is needed to submit.
     */
    private var mMoreProjectTypeList: ArrayList<String> = arrayListOf()
    /**
     * 0 means no founding date has been chosen yet.
     */
    private var mCreateTime = 0L
    private lateinit var mCreateTimePickerView: OptionsPickerView<String>
    private lateinit var mWorkTimePickerView: OptionsPickerView<String>
    private val mWorkTimeList = AppDataHelper.workExperienceList()
    /**
     * 1-based experience position; 0 means none has been chosen.
     */
    private var mWorkTime = 0
    /**
     * An empty string means no area has been chosen.
     */
    private var mAreaCode = ""


}

/**
 * These have the same values as the request codes written out as literals in this activity.
 */
const val mRequestCodeDes: Int = 10086
const val mRequestPass: Int = 10087
const val mRequestNow: Int = 10088
