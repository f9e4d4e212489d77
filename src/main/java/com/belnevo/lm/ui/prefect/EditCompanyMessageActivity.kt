/*
 * Shows and edits a company's profile: name, logo, headcount scale, address, description, two tag
 * lists and a photo grid. initToolbar sets up the two flexbox tag lists and a three-column photo
 * grid. initEventAndData wires the buttons and, when the activity is launched with type 0, asks
 * the presenter for the company info, which comes back through ShowCompanyInfo. Images picked in
 * the gallery come back in onActivityResult and go to the presenter's updatePhoto with mode 1 for
 * the logo or 2 for the grid. Uploaded images come back through updateOnePicSuc, where the mode
 * decides whether the logo or the grid is refreshed.
 */
package com.belnevo.lm.ui.prefect

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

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
import com.belnevo.lm.contact.UpdateCompanyMessage
import com.belnevo.lm.data.model.CompanyInfoBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.TreatmentTag
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.UpdateCompanyPresenter
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.publish.TreatmentFlexAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.ImageLoader
import com.belnevo.lm.util.PictureSelectorUtils

import kotlinx.android.synthetic.main.activity_edit_company_message.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

/**
 * 编辑公司相关信息
 */
class EditCompanyMessageActivity : BaseAbstractMVPCompatActivity<UpdateCompanyPresenter>(), UpdateCompanyMessage.View {

    /**
     * Tags the user adds. Tapping a tag toggles its selection, and its delete icon removes it
     * unless the tag is a default one.
     */
    private lateinit var mTreatmentFlexAdapter: TreatmentFlexAdapter
    /**
     * Second tag list, shown in rv_labs; the shown code gives it no data and no listeners.
     */
    private lateinit var mTreatmentFlexAdapterYwbq: TreatmentFlexAdapter

    override fun getLayoutId(): Int = R.layout.activity_edit_company_message
    var scale: Int = 0
    /**
     * Launch mode read from the "type" extra. It is -1 when the extra is absent, and only 0 loads
     * the existing company info.
     */
    internal var types = 0
    /**
     * The latest logo selection, uploaded with mode 1.
     */
    var localmediaLogo: List<LocalMedia> = ArrayList()
    lateinit var  mAddPhotoAdapter : AddPhotoAdapter
    /**
     * Request code for picking grid photos; it differs from 101, which is used for the description
     * screen.
     */
    val CHOOSEPHOTOSRESULT = 100
    /**
     * ShowCompanyInfo indexes this list directly with CompanyInfoBean.scale, so scale must be 0 to
     * 6, where 0 is the unknown entry.
     */
    private val arrScaleType = arrayListOf("未知", "20人以下", "20-99人", "100-499人", "500-999人", "1000-9999人", "10000人以上")

    override fun initToolbar() {
        back_icon.onClick {
            finish()
        }

        mTreatmentFlexAdapter = TreatmentFlexAdapter(null)
        mTreatmentFlexAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mTagDeleteIcon) {
                var mTreatmentFlexAdapters = mTreatmentFlexAdapter.data[position] as TreatmentTag
                // Default tags stay: tapping their delete icon does nothing.
                if (mTreatmentFlexAdapters.isDefault) {
                    return@setOnItemChildClickListener
                }
                mTreatmentFlexAdapter.remove(position)
            }
        }
        mTreatmentFlexAdapter.setOnItemClickListener { adapter, view, position ->
            var mTreatmentFlexAdapters = mTreatmentFlexAdapter.data[position] as TreatmentTag
            (mTreatmentFlexAdapter.data[position] as TreatmentTag).isSelect = !mTreatmentFlexAdapters.isSelect
            // The selection is flipped in place, and setData with the same object makes the
            // adapter redraw that row.
            mTreatmentFlexAdapter.setData(position, mTreatmentFlexAdapter.data[position])
        }

        rv_self_labs.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
        }
        rv_self_labs.adapter = mTreatmentFlexAdapter
        mTreatmentFlexAdapterYwbq = TreatmentFlexAdapter(null)
        rv_labs.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
        }
        rv_labs.adapter = mTreatmentFlexAdapterYwbq

        add_photo.layoutManager = GridLayoutManager(this,3)
        mAddPhotoAdapter =  AddPhotoAdapter(null)
        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            // the last item is the "add photo" placeholder
            if (position ==   mAddPhotoAdapter.data.size - 1) {
                // data.size counts the placeholder. With only the placeholder (size 1), up to 9
                // images can be chosen; with 4 photos (size 5), up to 5.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(10 - mAddPhotoAdapter.data.size)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .forResult(CHOOSEPHOTOSRESULT)
            }
        }
        add_photo.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        add_photo.adapter = mAddPhotoAdapter
        // Seeds the grid with the empty placeholder that the click handler and updateOnePicSuc
        // expect to find last.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
    }


    override fun initEventAndData() {
        types = intent.getIntExtra("type", -1)
        initOnCiick()
        if (types == 0)
            mPresenter.getCompanyInfo()
        add_labers.setOnClickListener {
            // Empty input is refused with a toast. Otherwise the text becomes a new tag at index 0
            // and the field is cleared.
            if (input_laber!!.text.isNullOrEmpty()) {
                showToast("请输入相应的标签")
                return@setOnClickListener
            }
            mTreatmentFlexAdapter.addData(0, TreatmentTag(input_laber!!.text.toString(), true, false))
            input_laber!!.setText("")
        }

        line_jianjie.setOnClickListener {
            // Request 101 opens the description input, and its text comes back in
            // onActivityResult.
            startActivityForResult<InputWorkManagerIntraduceActivity>(101)
        }

        line_company_person.setOnClickListener { }
    }

    private var istitleClick = false
    private lateinit var desc: String

    override fun ShowCompanyInfo(companyInfoBean: CompanyInfoBean) {
        apped_companyname.setText(companyInfoBean.company_name)
        var logo = companyInfoBean.logo
        ImageLoader.LoadCircleImage(baseContext, logo, img_logo)
        company_preson.setText(arrScaleType!![companyInfoBean.scale])
        company_address.setText(companyInfoBean.address)
        company_desc.setText(companyInfoBean.desc)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, are ignored for every request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Logo pick: the whole selection is stored and uploaded with mode 1, and
                // istitleClick records that a logo was chosen.
                PictureConfig.CHOOSE_REQUEST -> {
                    var video = PictureSelector.obtainMultipleResult(data)
                    if (!video.isEmpty()) {
                        localmediaLogo = video
                        var videosUrl = video[0].compressPath
                        istitleClick = true
                        mPresenter.updatePhoto(localmediaLogo, 1)
                    }
                }
                CHOOSEPHOTOSRESULT -> {
                    val photo = PictureSelector.obtainMultipleResult(data)
                    if (!photo.isEmpty()) {
                        mPresenter.updatePhoto(photo, 2)
                    }
                }
                101 -> {
                    // A null intent or a missing extra gives an empty description, so the lateinit
                    // desc is still set.
                    desc = data?.getStringExtra(Constants.EDIT_KEY) ?: ""
                    showToast(desc)
                }
            }
        }
    }

    override fun updateSuc() {

    }

    override fun updateFail() {
    }

    override fun updatePicFail() {
    }

    /**
     * Mode 1 shows the uploaded image as the circular logo, and mode 2 appends it to the photo
     * grid under its upload key.
     */
    override fun updateOnePicSuc(localMediaList: LocalMedia, key: String, types: Int) {
        when (types) {
            1 -> {
                ImageLoader.LoadCircleImage(baseContext, localMediaList.path, img_logo)

            }
            2 -> {
                // The new photo goes in just before the placeholder, and the slot that now holds
                // the old placeholder gets a fresh one. For [A, P] of size 2, addData(1, B) gives
                // [A, B, P], then setData(2, empty) leaves the placeholder last.
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1,PublishReviewBean(key,localMediaList))
                mAddPhotoAdapter.setData(mAddPhotoAdapter.data.size - 1,PublishReviewBean(null,null))
            }
        }
    }

    /**
     * Called from initEventAndData; the logo button opens the gallery picker through
     * PictureSelectorUtils.
     */
    private fun initOnCiick() {
        btn_reset_logo.onClick { PictureSelectorUtils.PictureSelectForGallery(this@EditCompanyMessageActivity) }
    }

}
