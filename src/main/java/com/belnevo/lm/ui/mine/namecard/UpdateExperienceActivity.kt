/*
 * Screen for adding or editing one work-experience entry: project name, completion month, city,
 * description and up to nine photos. initEventAndData reads the mode and id from the intent and
 * builds the photo grid; in edit mode it asks the presenter for the entry, which comes back
 * through showWorkerExperienceDetail. Photos picked in the gallery go to the presenter, and each
 * one comes back through updateOnePicSuc; the city comes back from the address picker in
 * onActivityResult. Saving sends the fields and the adapter's list to the presenter, and a
 * successful save or delete sets RESULT_OK and leaves.
 */
package com.belnevo.lm.ui.mine.namecard

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ExperienceContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.present.ExperiencePresenter
import com.belnevo.lm.ui.map.PickAddressLocationActivity
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.TimeU

import kotlinx.android.synthetic.main.activity_update_experience_detail.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

class UpdateExperienceActivity : BaseAbstractMVPCompatActivity<ExperiencePresenter>(), ExperienceContract.View {

    /**
     * Only the two values matched in initEventAndData change the title and the second button; any
     * other value leaves both as laid out.
     */
    private var mExperienceStatus = "experience_status_add"
    /**
     * Server id of the entry, or 0 when the intent carries none.
     */
    private var mExperienceID: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_update_experience_detail
    }

    override fun initToolbar() {
        mBackIcon.onClick { finish() }
    }

    override fun showWorkerExperienceDetail(experience: ExperienceBean) {
        if (experience.project_name.isNotEmpty()) {
            mEditExperienceNameET.setText(experience.project_name)
        }
        // complete_time is in seconds and is multiplied by 1000 to get milliseconds for
        // formatting, e.g. 1577836800 becomes 1577836800000.
        mFinishTimeTv.text = TimeU.formatTime(experience.complete_time * 1000L ,"yyyy.MM")
        // The raw value is kept so that a save sends the date back unchanged unless the user picks
        // a new month.
        mEndTime = experience.complete_time.toString()
        if (experience.pca_text.isNotEmpty()) {
            mAddressContentTv.text = experience.pca_text
        }
        if (experience.desc.isNotEmpty()) {
            mProjectDesEt.setText(experience.desc)
            mProjectDesEt.setSelection(experience.desc.length)
        }

        mCityCode = experience.city_code
        if (experience.images.isNotEmpty()) {
            for (i in experience.images.indices) {
                // Wraps a remote image path as LocalMedia with zero duration, type 0 and an empty
                // mime type, so the adapter can show it like a picked photo.
                val localMedia = LocalMedia(experience.images[i], 0L, 0, "")
                // Inserts before the last item, which is the add-photo placeholder, so the
                // placeholder stays at the end; images_key needs at least as many entries as
                // images.
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size-1,
                        PublishReviewBean(experience.images_key[i],
                                localMedia))
            }
        }
    }

    override fun showWorkerExperienceList(experienceList: List<ExperienceBean>) {}

    override fun updatePicFail() {}

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
        // Each uploaded photo goes in before the trailing placeholder, in the order the uploads
        // report back.
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size-1, PublishReviewBean(key, localMedia))
    }

    /**
     * Comes from the loaded entry or from the address picker, and is 0 until one of them sets it.
     */
    private var mCityCode = 0

    private fun updateExperience() {
        val mProjectName = mEditExperienceNameET.text.toString()
        val mCityCode = mCityCode.toString()
        val mProjectDes = mProjectDesEt.text.toString()
        // The adapter's list still holds the trailing placeholder, whose key and media are null.
        val imageList = mAddPhotoAdapter.data
        mPresenter.updateExperience(mExperienceID, mProjectName, mEndTime, mCityCode, mProjectDes, imageList)
    }

    override fun initEventAndData() {
        mExperienceStatus = intent.getStringExtra("experience_status")
        mExperienceID = intent.getIntExtra("experience_id", 0)

        // The save button always saves; the second button saves in add mode and deletes in update
        // mode.
        mSaveBtn.onClick { updateExperience() }

        when (mExperienceStatus) {
            "experience_status_add" -> {// 添加经验
                mExperienceTitleTV.text = getString(R.string.add_experience)
                mUpdateBtn.setBackgroundResource(R.drawable.add_experience_btn)
                mUpdateBtn.onClick { updateExperience() }
            }
            "experience_status_update" -> { // 编辑经验
                mExperienceTitleTV.text = getString(R.string.edit_experience)
                mUpdateBtn.setBackgroundResource(R.drawable.delete_experience_btn)
                // The result arrives later through showWorkerExperienceDetail, which fills
                // mAddPhotoAdapter with the stored photos.
                mPresenter.getExperienceDetail(mExperienceID)
                mUpdateBtn.onClick { mPresenter.deleteExperience(mExperienceID) }

            }
        }

        mAddPhotoAdapter = AddPhotoAdapter(null).apply {
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (position == data.size - 1) {
                    // The count includes the placeholder, so 10 items means nine photos. With 4
                    // photos (5 items), the gallery allows 10 - 5 = 5 more, for a total of 9.
                    if (10 - mAddPhotoAdapter.data.size == 0) {
                        showToast("最多选择9张图片")
                        return@OnItemClickListener
                    }
                    PictureSelector.create(this@UpdateExperienceActivity)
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

            onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.delete_icon -> {
                        mAddPhotoAdapter.remove(position)
                    }
                }
            }
        }

        // The placeholder is added once here; every later insert goes at size - 1 so that it stays
        // last.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))

        mPhotoRv.run {
            // Three-column grid, with 11dp of spacing converted to pixels.
            layoutManager = GridLayoutManager(this@UpdateExperienceActivity, 3)
            addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this@UpdateExperienceActivity, 11F)))
            adapter = mAddPhotoAdapter
        }
    }

    lateinit var mAddPhotoAdapter: AddPhotoAdapter


    /**
     * 选择地址
     */
    fun pickAddress(view: View) {
        // Request code 102 is matched in onActivityResult; is_more_select false asks for a single
        // area.
        startActivityForResult<PickAddressLocationActivity>(
                102,
                "is_more_select" to false)
    }

    /**
     * 选择完工时间
     */
    fun pickFinishTime(view: View) {
        mEndTimePickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { option1, option2, option3, _ ->
            mFinishTimeTv.text = (mEndTimeYear[option1] + mEndTimeMonth[option2])
            // Builds a string such as "2015.3", which is parsed with the yyyy.MM pattern.
            val s = "${mEndTimeYearLong[option1]}" + "." + "${mEndTimeMonthLong[option2]}"
            // Replaces any value taken from the loaded entry, so the next save sends the picked
            // month.
            mEndTime = TimeU.date2TimeStamp(s,"yyyy.MM")
        }).setLayoutRes(R.layout.pickerview_amount_range, CustomListener { v ->
            val tvCancel = v.findViewById(R.id.mCancelTv) as TextView
            tvCancel.setOnClickListener { mEndTimePickerView.dismiss() }

            val tvSubmit = v.findViewById(R.id.mSureTv) as TextView
            // returnData fires the select listener with the current wheel positions before the
            // picker closes.
            tvSubmit.setOnClickListener { mEndTimePickerView.returnData();mEndTimePickerView.dismiss() }

            val tvTitle = v.findViewById(R.id.mPickViewTitleTv) as TextView
            tvTitle.text = "完工时间"

        }).isRestoreItem(true)
                .setOutSideCancelable(true).setBackgroundId(Color.parseColor("#991C1C1C")).build<String>()

        // Two wheels, years and months; the third is null.
        mEndTimePickerView.setNPicker(mEndTimeYear, mEndTimeMonth, null)
        mEndTimePickerView.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    // The selection is handed to the presenter for upload, and each success is
                    // reported through updateOnePicSuc.
                    mPresenter.updatePhoto(selectList)
                }
            }

            102 -> {
                val areaList = data?.getParcelableArrayListExtra<AreaBean>("select_address_location")
                // Only the first returned area is used.
                if (areaList != null && areaList.isNotEmpty()) {
                    mCityCode = areaList[0].code
                    mAddressContentTv.text = areaList[0].name
                }
            }
        }
    }

    private var mEndTime = ""
    private var mEndTimeMonth: ArrayList<String> =
            arrayListOf("1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月",
                    "9月", "10月", "11月", "12月")

    /**
     * Numeric months, aligned index for index with mEndTimeMonth so that one wheel position maps
     * to both lists.
     */
    private var mEndTimeMonthLong: ArrayList<String> = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8",
            "9", "10", "11", "12")


    /**
     * The years 2009 to 2020; each index is shared with mEndTimeYearLong.
     */
    private var mEndTimeYear = arrayListOf("2009年","2010年", "2011年", "2012年", "2013年", "2014年", "2015年", "2016年",
            "2017年", "2018年", "2019年","2020年")

    private var mEndTimeYearLong = arrayListOf("2009","2010", "2011", "2012", "2013", "2014", "2015", "2016",
            "2017", "2018", "2019","2020")


    /**
     * A new picker is built on each pickFinishTime call; the cancel and confirm listeners read
     * this field to dismiss it.
     */
    lateinit var mEndTimePickerView: OptionsPickerView<String>

    override fun deleteExSuc() {
        // Save and delete both leave the screen the same way.
        onBackPressedSupport()
    }

    override fun updateExSuc() {
        onBackPressedSupport()
    }


    override fun onBackPressedSupport() {
        // The caller sees RESULT_OK after a save or delete; the toolbar back icon calls finish()
        // directly and skips this override.
        setResult(Activity.RESULT_OK)
        super.onBackPressedSupport()
    }
}
