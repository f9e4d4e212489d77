/*
 * Edit form for a company. It loads the current values from the presenter, lets the user change
 * the logo, scale, address, description, photos and tags, and sends them back in one save request.
 * Each editable value lives in a plain field that its picker or callback overwrites, and the save
 * button gathers them into a map together with the selected tags. Pictures go through
 * PictureSelector, come back in onActivityResult, are uploaded by the presenter and return as keys
 * in updateOnePicSuc. Along that whole path, code 3 means the logo and code 4 means gallery
 * photos. Preset and custom tags sit in two adapters that share a limit of eight selected.
 */
package com.belnevo.lm.ui.prefect.company

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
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
import com.belnevo.lm.contact.CompanyMessageEditContact
import com.belnevo.lm.data.model.CompanyInfoBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.TreatmentTag
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.CompanyMessageEditPresenter
import com.belnevo.lm.ui.prefect.InputWorkManagerIntraduceActivity
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.publish.TreatmentFlexAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.imageutils.GlideUtils
import com.amap.api.services.core.PoiItem
import com.belnevo.lm.ui.map.SelectLocationBottomFragment
import kotlinx.android.synthetic.main.activity_company_message_edit.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * These values match the codes used for the logo (3) and for gallery photos (4).
 */
private const val UPLOGO = 3
private const val UPOTHER = 4

class EditCompanyInfoActivity : BaseAbstractMVPCompatActivity<CompanyMessageEditPresenter>(), CompanyMessageEditContact.View {


    private val companyId by lazy { intent.getStringExtra("company_id") }

    /**
     * Scale labels; a scale is an index into this list, shown through mlistCompany[scale] and
     * stored as the picker's option index.
     */
    private val mlistCompany = AppDataHelper.createNumList()

    /**
     * Preset tags, loaded from AppDataHelper.companyTagList.
     */
    private val mTreatmentFlexAdapter = TreatmentFlexAdapter(null)

    /**
     * Custom tags: company tags that are not presets, plus tags typed by the user.
     */
    private val mAddTreatmentFlexAdapter = TreatmentFlexAdapter(null)

    /**
     * Starts as the server's logo value and becomes the upload key after a new logo is uploaded.
     * Save sends this field, not whatever the image view shows.
     */
    private var logo: String = ""

    private var scale: String = ""

    private var address: String = ""

    private var city: String = ""

    private var lng: String = ""

    private var lat: String = ""

    private var desc: String = ""

    /**
     * Upload keys of the current photos, rebuilt by checkImages.
     */
    private var images: ArrayList<String> = arrayListOf()

    private lateinit var mAddPhotoAdapter: AddPhotoAdapter

    private var mPersonPickerView: OptionsPickerView<String>? = null

    override fun getLayoutId(): Int = R.layout.activity_company_message_edit

    /**
     * Rebuilds images from every row that has a localMedia. The trailing add cell is
     * PublishReviewBean(null, null), so it is skipped; two photos plus the add cell give two keys.
     */
    private fun checkImages(){
        val list = ArrayList<String>()
        for (i in mAddPhotoAdapter.data) {
            if (i.localMedia != null) {
                list.add(i.uploadKey)
            }
        }
        images = list
    }

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initEventAndData() {

        tv_save.setOnClickListener {
            // scale goes out as the index string, and logo as a key or the server's value.
            val commpanyMap = hashMapOf<String, Any>(
                "logo" to logo,
                "scale" to scale,
                "address" to address,
                "city" to city,
                "lng" to lng,
                "lat" to lat,
                "desc" to desc,
                "company_name" to tv_company_name.text.toString(),
                "company_id" to companyId
            )
            val tagList: MutableList<String> = ArrayList()
            // Only selected tags are sent, preset tags first and then custom ones; map is used
            // here only for its side effect.
            mTreatmentFlexAdapter.data.map { if (it.isSelect) tagList.add(it.content) }
            mAddTreatmentFlexAdapter.data.map { if (it.isSelect) tagList.add(it.content) }
            mPresenter.editCompanyMessage(commpanyMap, images.toTypedArray(), tagList.toTypedArray())
        }

        // 地址选择界面
        rl_address.setOnClickListener {
            //显示地址选择界面
            SelectLocationBottomFragment(object : SelectLocationBottomFragment.AddressSelectListener {
                // A null selection keeps the previous address. Otherwise the address is built from
                // provinceName, adName and title, and the city and coordinates are stored
                // alongside it.
                override fun onSelectAddress(poiItem: PoiItem?) {
                    if (poiItem == null) {
                        return
                    }
                    lng = poiItem.latLonPoint.longitude.toString()
                    lat = poiItem.latLonPoint.latitude.toString()
                    address = poiItem.provinceName + poiItem.adName + poiItem.title
                    city = poiItem.cityName
                    tv_address.text = address
                }
            }).show(supportFragmentManager, "mSelectLocationBottomFragment")
        }

        rl_num.setOnClickListener { showSelectPersonComapny() }

        // The description is edited on another screen under code 101 and read back in
        // onActivityResult.
        rl_desc.setOnClickListener { AnkoInternals.internalStartActivityForResult(this, InputWorkManagerIntraduceActivity::class.java, 101, emptyArray()) }


        recycler_tag.layoutManager = FlexboxLayoutManager(this@EditCompanyInfoActivity).apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
        }
        recycler_tag.adapter = mTreatmentFlexAdapter

        recycler_add_tag.layoutManager = FlexboxLayoutManager(this@EditCompanyInfoActivity).apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
        }
        recycler_add_tag.adapter = mAddTreatmentFlexAdapter

        // Presets must be loaded before ShowCompanyInfo marks the company's tags among them;
        // getCompanyInfo is called only at the end of this method.
        mTreatmentFlexAdapter.replaceData(AppDataHelper.companyTagList())



        add_photo.layoutManager = GridLayoutManager(this@EditCompanyInfoActivity, 3)
        mAddPhotoAdapter = AddPhotoAdapter(null).apply {

            setOnItemClickListener { adapter, view, position ->
                if (position == data.size - 1) { //添加图片
                    // data.size counts the add cell. With 3 photos the size is 4, so up to 6 more
                    // may be picked, for 9 in total. With 9 photos the size is 10, the limit
                    // reaches 0, and a toast is shown instead.
                    val maxSelectNum = 10 - mAddPhotoAdapter.data.size
                    if (maxSelectNum == 0) {
                        showToast("最多选择9张图片")
                        return@setOnItemClickListener
                    }
                    PictureSelector.create(this@EditCompanyInfoActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSelectNum)
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .compress(true)// 是否压缩
                            .forResult(4)//结果回调onActivityResult code
                }
            }

            // Deleting a photo row also recomputes the key list.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.delete_icon) {
                    mAddPhotoAdapter.remove(position)
                    checkImages()
                }
            }

        }

        mTreatmentFlexAdapter.apply {

            setOnItemClickListener { _, _, position ->

                if (data[position].isSelect.not()) {
                    // Selecting is blocked when both adapters together already have 8 selected
                    // tags; deselecting is always allowed. setData with the same item redraws that
                    // one row.
                    if (data.filter { it.isSelect }.size + mAddTreatmentFlexAdapter.data.filter { it.isSelect }.size == 8) {
                        showToast("最多添加8个标签")
                        return@setOnItemClickListener
                    }
                }

                data[position].isSelect = data[position].isSelect.not()
                setData(position, getData()[position])
            }
        }

        mAddTreatmentFlexAdapter.apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.mTagDeleteIcon) {
                    // The delete icon removes a custom tag outright.
                    mAddTreatmentFlexAdapter.remove(position)
                }
            }
            setOnItemClickListener { adapter, view, position ->
                if (data[position].isSelect.not()) {
                    if (mTreatmentFlexAdapter.data.filter { it.isSelect }.size + mAddTreatmentFlexAdapter.data.filter { it.isSelect }.size == 8) {
                        showToast("最多添加8个标签")
                        return@setOnItemClickListener
                    }
                }
                data[position].isSelect = data[position].isSelect.not()
                setData(position, getData()[position])
            }
        }

        add_labers.setOnClickListener {
            // A new tag needs non-empty text and a combined selected count other than 8. It is
            // inserted at the front of the custom list, and the input is cleared.
            if (edit_tag.text.isNullOrEmpty()) {
                showToast("请输入相应的标签")
                return@setOnClickListener
            }
            if (mTreatmentFlexAdapter.data.filter { it.isSelect }.size + mAddTreatmentFlexAdapter.data.filter { it.isSelect }.size == 8) {
                showToast("最多添加8个标签")
                return@setOnClickListener
            }
            mAddTreatmentFlexAdapter.addData(0, TreatmentTag(edit_tag.text.toString(), true,false))
            edit_tag.setText("")
        }



        // The add cell is added first, so photos are always inserted before it at data.size - 1.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
        add_photo.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        add_photo.adapter = mAddPhotoAdapter

        tv_upload_again.setOnClickListener {
            // Picks a single picture for the logo under code 3.
            PictureSelector.create(this@EditCompanyInfoActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .forResult(3)//结果回调onActivityResult code
        }

        // Current values arrive in ShowCompanyInfo.
        mPresenter.getCompanyInfo()
    }


    private fun showSelectPersonComapny() {
        mPersonPickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            val tx: String = mlistCompany[options1]
            tv_num.text = tx
            scale = options1.toString()
        }).setLayoutRes(R.layout.pickerview_persion_home, CustomListener { v ->
            val tvFinish =
                    v.findViewById(R.id.tv_finish) as TextView
            // The custom Finish button confirms through returnData and then closes the picker.
            tvFinish.setOnClickListener {
                mPersonPickerView?.returnData()
                mPersonPickerView?.dismiss()
            }
        }).isRestoreItem(true)
                .setOutSideCancelable(true)
                .setBackgroundId(Color.parseColor("#991C1C1C"))
                .build<String>()
        mPersonPickerView?.setPicker(mlistCompany)
        mPersonPickerView?.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. Codes 3 and 4 pass the same code to updatePhoto, so
        // updateOnePicSuc knows where each key belongs, and code 101 falls back to "" when no text
        // comes back.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3 -> { // 企业logo
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        mPresenter.updatePhoto(selectList, 3)
                    }
                }

                4 -> { // 添加图片
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        mPresenter.updatePhoto(selectList, 4)
                    }
                }

                101 -> { // 企业介绍
                    desc = data?.getStringExtra(Constants.EDIT_KEY) ?: ""
                    tv_desc.text = desc
                }

            }
        }
    }

    override fun ShowCompanyInfo(companyInfoBean: CompanyInfoBean) {

        tv_company_name.text = companyInfoBean.company_name
        loadLogo(companyInfoBean.logo)
        logo = companyInfoBean.logo
        tv_upload_again.visibility = View.VISIBLE
        address = companyInfoBean.address
        scale = companyInfoBean.scale.toString()
        desc = companyInfoBean.desc

        addText(tv_address, companyInfoBean.address)
        // companyInfoBean.scale is used as an index into mlistCompany.
        addText(tv_num, mlistCompany[companyInfoBean.scale])
        addText(tv_desc, companyInfoBean.desc)


        // 预设标签选中，其余标签放入自定义列表
        val list = AppDataHelper.companyTagStrList()
        // Splits the company's tags against the preset labels. With presets [A, B, C] and company
        // tags [A, X], A is selected in the preset list and X becomes a custom tag.
        val firstCommon: Set<String> = companyInfoBean.tag.intersect(list)
        val secondOfUnCommon: Set<String> = companyInfoBean.tag.subtract(list)

        mTreatmentFlexAdapter.data.map {
            if (firstCommon.contains(it.content)) {
                it.isSelect = true
            }

        }
        mTreatmentFlexAdapter.notifyDataSetChanged()

        mAddTreatmentFlexAdapter.replaceData(arrayListOf<TreatmentTag>().apply {
            addAll(secondOfUnCommon.map { TreatmentTag(it, true, false) }.toList())
        })


        // images_key and images are read as parallel lists, pairing key i with picture i. Each
        // pair is inserted before the add cell, and the keys are then recomputed.
        if (companyInfoBean.images_key.isNotEmpty()) {
            for (i in 0 until companyInfoBean.images_key.size) {
                val reiew = PublishReviewBean(companyInfoBean.images_key[i], LocalMedia(companyInfoBean.images[i], 0L, 0, ""))
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, reiew)
            }
            checkImages()
        }
    }

    /**
     * 加载企业logo
     */
    private fun loadLogo(url: String) {
        Glide.with(this@EditCompanyInfoActivity)
                .load(url)
                .apply(GlideUtils.getOptionsForCorners(5))
                .into(img_logo)
    }


    override fun updateFail() {

    }

    override fun updateSuc() {

    }

    override fun updatePicFail() {
    }

    override fun updateOnePicSuc(localMediaList: LocalMedia, key: String, types: Int) {
        // For the logo, the local path is displayed while the upload key is stored for saving.
        when (types) {
            3 -> {
                loadLogo(localMediaList.path)
                logo = key
            }

            4 -> {
                // The new photo row is inserted before the last row, and the last row is then
                // reset to an empty add cell before the keys are rebuilt.
                val reiew = PublishReviewBean(key, localMediaList)
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, reiew)
                mAddPhotoAdapter.setData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(null, null))
                checkImages()
            }
        }
    }


    override fun editComplete() {
        // Reopens the detail page in owner mode and closes the editor.
        val mIntent = Intent(this, CompanyDetailsInfoActivity::class.java).apply {
            putExtra("company_id", companyId)
            putExtra("is_my_company", true)
        }
        startActivity(mIntent)
        finish()
    }


    /**
     * Empty text shows the "未添加" placeholder instead.
     */
    private fun addText(textView: TextView, text: String) {
        if (text.isNotEmpty()) {
            textView.text = text
        } else {
            textView.text = "未添加"
        }
    }

}
