/*
 * Adds or edits a team experience record, depending on the mode passed in the intent. In update
 * mode the presenter loads the record and showWorkerExperienceDetail fills the form. Photos live
 * in mAddPhotoAdapter, whose last item is always an "add" tile. Gallery picks are uploaded through
 * the presenter, and each uploaded picture is inserted just before that tile by updateOnePicSuc.
 * Save sends the form fields, mEndTime, mCityCode and the adapter's data to the presenter, and
 * delete or save success leaves the screen with RESULT_OK.
 */
package com.belnevo.lm.ui.team_.team

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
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
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.TimeU

import kotlinx.android.synthetic.main.activity_update_experience_detail.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 更新、加入经历
 */
class UpdateTeamExperienceActivity : BaseAbstractMVPCompatActivity<ExperiencePresenter>(), ExperienceContract.View {
    /**
     * Overwritten by the intent extra. Only "experience_status_add" and "experience_status_update"
     * configure the title and mUpdateBtn; any other value leaves both as in the layout.
     */
    private var mExperienceStatus = "experience_status_add"  //是修改还是添加
    private var mTeamID = ""
    private var mExperienceID = 0
    private var mCityCode = 0
    /**
     * Completion time sent as-is by updateExperience. A loaded record puts its raw complete_time
     * here, and the picker puts date2TimeStamp's result here. It stays empty until one of them
     * runs.
     */
    private var mEndTime = ""
    /**
     * The display lists and the *Long lists are parallel, because one picker index reads both. For
     * example, options1 = 3 and option2 = 0 show "2012年1月" and parse "2012.1" with "yyyy.MM". Keep
     * their lengths and order matched.
     */
    private var mEndTimeMonth = arrayListOf(
        "1月",
        "2月",
        "3月",
        "4月",
        "5月",
        "6月",
        "7月",
        "8月",
        "9月",
        "10月",
        "11月",
        "12月"
    )
    private var mEndTimeMonthLong = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    private var mEndTimeYear = arrayListOf(
        "2009年",
        "2010年",
        "2011年",
        "2012年",
        "2013年",
        "2014年",
        "2015年",
        "2016年",
        "2017年",
        "2018年",
        "2019年",
        "2020年"
    )
    private var mEndTimeYearLong = arrayListOf(
        "2009",
        "2010",
        "2011",
        "2012",
        "2013",
        "2014",
        "2015",
        "2016",
        "2017",
        "2018",
        "2019",
        "2020"
    )
    /**
     * Rebuilt on every pickFinishTime call. The custom layout's button listeners read this field,
     * so they act on the picker most recently built.
     */
    private lateinit var mEndTimePickerView: OptionsPickerView<String>
    /**
     * Assigned in initEventAndData. Both methods that insert photos read it.
     */
    private lateinit var mAddPhotoAdapter: AddPhotoAdapter

    override fun getLayoutId(): Int = R.layout.activity_update_experience_detail

    override fun showWorkerExperienceList(experienceList: List<ExperienceBean>) {
    }

    /**
     * complete_time is multiplied by 1000 only for display, so mEndTime keeps the unscaled value
     * for saving. An empty name, address or description leaves the field unchanged.
     */
    override fun showWorkerExperienceDetail(experience: ExperienceBean) {
        if (experience.project_name.isNotEmpty())
            mEditExperienceNameET.setText(experience.project_name)
        mFinishTimeTv.text = TimeU.formatTime(experience.complete_time * 1000L, "yyyy.MM")
        mEndTime = "${experience.complete_time}"
        if (experience.pca_text.isNotEmpty())
            mAddressContentTv.text = experience.pca_text
        if (experience.desc.isNotEmpty()) {
            mProjectDesEt.setText(experience.desc)
            mProjectDesEt.setSelection(experience.desc.length)
        }
        mCityCode = experience.city_code
        //展示经历图片
        if (experience.images.isNotEmpty()) {
            // Each image is paired with images_key at the same index and inserted at data.size -
            // 1, so the add tile stays last. images_key must have at least as many entries as
            // images.
            for (i in experience.images.indices) {
                mAddPhotoAdapter.addData(
                    mAddPhotoAdapter.data.size - 1,
                    PublishReviewBean(experience.images_key[i], LocalMedia(experience.images[i], 0, 0, ""))
                )
            }
        }
    }

    override fun updatePicFail() {

    }

    /**
     * Called once per uploaded picture. Inserting at size - 1 keeps the add tile as the final
     * item.
     */
    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(key, localMedia))
    }

    override fun initToolbar() {
        mBackIcon.onClick { finish() }
    }

    override fun initEventAndData() {
        mExperienceStatus = intent.getStringExtra("experience_status")
        mExperienceID = intent.getIntExtra("experience_id", 0)
        mTeamID = intent.getStringExtra("team_id")

        // mSaveBtn saves in both modes. mUpdateBtn saves in add mode but deletes the record by
        // mExperienceID in update mode.
        mSaveBtn.onClick { updateExperience() }
        when (mExperienceStatus) {
            "experience_status_add" -> {
                mExperienceTitleTV.text = getString(R.string.add_experience)
                mUpdateBtn.setBackgroundResource(R.drawable.add_experience_btn)
                mUpdateBtn.onClick { updateExperience() }
            }
            "experience_status_update" -> {
                mExperienceTitleTV.text = getString(R.string.edit_experience)
                mUpdateBtn.setBackgroundResource(R.drawable.delete_experience_btn)
                mPresenter.getTeamExperienceDetail(mExperienceID)
                mUpdateBtn.onClick { mPresenter.deleteTeamExperience(mExperienceID) }
            }
        }

        //init choose photo
        mAddPhotoAdapter = AddPhotoAdapter(null).apply {
            // Only a tap on the last item, the add tile, opens the gallery. data.size counts that
            // tile, so with n photos 10 - size equals 9 - n. Three photos give size 4, so at most
            // 6 more can be picked. At 9 photos the size is 10 and a toast is shown instead.
            setOnItemClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>, _: View, i: Int ->
                // 最后一项是添加图片的按钮
                if (i == data.size - 1) {
                    if (10 - mAddPhotoAdapter.data.size == 0) {
                        showToast("最多选择9张图片")
                    } else {
                        PictureSelector.create(this@UpdateTeamExperienceActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(10 - mAddPhotoAdapter.data.size)
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .compress(true)// 是否压缩
                            .forResult(188)
                    }
                }
            }

            // Removes the tapped position from the list that updateExperience later sends.
            setOnItemChildClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int ->
                if (view.id == R.id.delete_icon) {
                    mAddPhotoAdapter.remove(i)
                }
            }
        }
        // The placeholder with a null key and null media is added once here. Every later insert
        // assumes it is the last element.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        mPhotoRv.adapter = mAddPhotoAdapter
    }

    /**
     * The list passed includes the trailing placeholder entry along with the uploaded photos.
     */
    private fun updateExperience() {
        mPresenter.updateTeamExperience(
            mTeamID,
            mExperienceID,
            mEditExperienceNameET.text.toString(),
            mEndTime,
            "$mCityCode",
            mProjectDesEt.text.toString(),
            mAddPhotoAdapter.data //获取图片
        )
    }

    /**
     * Opens the address picker with request code 102 in single-select mode. The choice comes back
     * through onActivityResult.
     */
    fun pickAddress(view: View) {
        AnkoInternals.internalStartActivityForResult(
            this,
            PickAddressLocationActivity::class.java,
            102,
            arrayOf("is_more_select" to false)
        )
    }

    fun pickFinishTime(view: View) {
        // Choosing an option sets both the shown label and mEndTime from the same two indices.
        mEndTimePickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                mFinishTimeTv.text = mEndTimeYear[options1] + mEndTimeMonth[option2]
                mEndTime =
                    TimeU.date2TimeStamp("${mEndTimeYearLong[options1]}.${mEndTimeMonthLong[option2]}", "yyyy.MM")
            }

        })
            .setLayoutRes(
                R.layout.pickerview_amount_range
            ) { v ->
                val ivCancel = v.findViewById<TextView>(R.id.mCancelTv)
                ivCancel.setOnClickListener { mEndTimePickerView.dismiss() }
                val tvSure = v.findViewById<TextView>(R.id.mSureTv)
                tvSure.setOnClickListener {
                    // returnData delivers the current wheel positions to onOptionsSelect before
                    // the dialog closes. Cancel skips this step, so the previous time is kept.
                    mEndTimePickerView.returnData()
                    mEndTimePickerView.dismiss()
                }
                v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "完工时间"

            }//自定义布局
            .isRestoreItem(true)
            .setOutSideCancelable(true)//点击外部dismiss
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build<String>()

        // Two wheels, year then month; null leaves out a third column.
        mEndTimePickerView.setNPicker(mEndTimeYear, mEndTimeMonth, null)
        mEndTimePickerView.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, so a cancelled picker changes nothing.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // Only the first AreaBean is used, and an absent or empty list leaves the city
                // unchanged.
                102 -> {
                    //选择定位
                    data?.getParcelableArrayListExtra<AreaBean>("select_address_location")?.takeIf { it.isNotEmpty() }
                        ?.let {
                            mCityCode = it[0].code
                            mAddressContentTv.text = it[0].name
                        }
                }
                // 188 matches forResult in the gallery listener. The photos are uploaded at once,
                // and the adapter only grows when updateOnePicSuc reports each success.
                188 -> {
                    //选择照片
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    //出来照片后直接上传
                    if (selectList.isNotEmpty()) {
                        mPresenter.updatePhoto(selectList)
                    }
                }
            }
        }
    }

    override fun deleteExSuc() {
        this.onBackPressedSupport()
    }

    override fun updateExSuc() {
        this.onBackPressedSupport()
    }

    /**
     * RESULT_OK is set on every exit through this method, including a plain back press without
     * saving.
     */
    override fun onBackPressedSupport() {
        this.setResult(Activity.RESULT_OK)
        super.onBackPressedSupport()
    }
}
