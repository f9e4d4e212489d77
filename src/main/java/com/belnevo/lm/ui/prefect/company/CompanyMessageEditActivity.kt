/*
 * Edits a company profile: it asks the presenter for the current company info, shows it, and holds
 * each editable value (logo, scale, address, city, lng, lat, desc, images, tags) in a private
 * property. Assigning logo, scale, address, desc, images or tags re-runs checkContent, which
 * enables the save button only when all six are non-empty. Address, description and image picks
 * come back through onActivityResult, and picked images go to the presenter for upload;
 * updateOnePicSuc then stores the returned key. After the presenter reports editComplete, the
 * screen opens CompanyDetailsInfoActivity and finishes.
 */
package com.belnevo.lm.ui.prefect.company

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.services.core.PoiItem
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
import com.belnevo.lm.ui.map.SelectLocationActivity
import com.belnevo.lm.ui.prefect.InputWorkManagerIntraduceActivity
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.publish.TreatmentFlexAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.imageutils.GlideUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_company_message_edit.*
import org.jetbrains.anko.startActivityForResult

class CompanyMessageEditActivity : BaseAbstractMVPCompatActivity<CompanyMessageEditPresenter>(), CompanyMessageEditContact.View{

    /**
     * Read lazily from the starting intent on first use, then passed back unchanged in the save
     * map and to CompanyDetailsInfoActivity.
     */
    private val companyName by lazy {
        intent.getStringExtra("companyName")
    }
    private val companyId by lazy {
        intent.getStringExtra("companyId")
    }

    /**
     * UPLOGO and UPOTHER serve both as PictureSelector request codes and as the type passed to
     * updatePhoto, so updateOnePicSuc can tell a logo upload from a gallery photo.
     */
    private val UPLOGO = 3
    private val UPOTHER = 4

    override fun getLayoutId(): Int {
        return R.layout.activity_company_message_edit
    }

    /**
     * initView is called from here, so all view wiring depends on the base class calling
     * initToolbar.
     */
    override fun initToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
        initView()
    }

    private lateinit var mAddPhotoAdapter :AddPhotoAdapter
    /**
     * Entries shown in the size picker; scale stores the picked index as text, and ShowCompanyInfo
     * uses the loaded scale as an index into this list.
     */
    private val mlistCompany = AppDataHelper.createNumList()
    private  var mPersonPickerView: com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView<String> ?=null
    private lateinit var mTreatmentFlexAdapter : TreatmentFlexAdapter
    private lateinit var mTreatmentFlexAdapterYwbq : TreatmentFlexAdapter
    /**
     * mTagList backs recycler_tag with loaded tags, and mAddTagList backs recycler_add_tag with
     * tags added on this screen; the two are built with different TreatmentTag flag values.
     */
    private var mTagList= arrayListOf<TreatmentTag>()
    private var mAddTagList= arrayListOf<TreatmentTag>()
    /**
     * The photo grid starts with one placeholder item, PublishReviewBean(null, null), which always
     * stays last and acts as the add button.
     */
    private fun initView() {
        tv_company_name.setText(companyName)
        rl_address.setOnClickListener {
            startActivityForResult<SelectLocationActivity>(102)
        }
        rl_num.setOnClickListener {
            showSelectPersonComapny()
        }
        rl_desc.setOnClickListener {
            Intent(this@CompanyMessageEditActivity, InputWorkManagerIntraduceActivity::class.java)
            startActivityForResult<InputWorkManagerIntraduceActivity>(101)

        }

        recycler_tag.layoutManager = FlexboxLayoutManager(this).apply {
            //主轴为水平方向，起点在左端。
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
        }
        recycler_add_tag.layoutManager = FlexboxLayoutManager(this).apply {
            //主轴为水平方向，起点在左端。
            flexDirection = FlexDirection.ROW
            //按正常方向换行
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
        }

        add_photo.layoutManager = GridLayoutManager(this, 3)
        mAddPhotoAdapter = AddPhotoAdapter(null)
        // Only the trailing placeholder opens the gallery; maxSelectNum is 10 minus the item
        // count, so with 3 photos plus the placeholder (4 items) up to 6 more can be picked,
        // capping photos at 9.
        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == mAddPhotoAdapter.data.size - 1) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(10-mAddPhotoAdapter.data.size)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .forResult(UPOTHER)
            }
        }
        // After a delete, checkImages rebuilds images so the save button follows the new photo
        // count.
        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delete_icon) {
                mAddPhotoAdapter.remove(position)
                checkImages()
            }
        }

        mTreatmentFlexAdapterYwbq = TreatmentFlexAdapter(mAddTagList)
        // Tags whose isDefault is true can't be deleted; any other tag is removed from both tags
        // (its first equal string) and the adapter.
        mTreatmentFlexAdapterYwbq.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mTagDeleteIcon) {
                if (mTreatmentFlexAdapterYwbq.data[position].isDefault) {
                    return@setOnItemChildClickListener
                }
                tags.remove(mTreatmentFlexAdapterYwbq.data[position].content)
                mTreatmentFlexAdapterYwbq.remove(position)
                checkContent()
            }
        }
        recycler_add_tag.adapter = mTreatmentFlexAdapterYwbq
        add_labers.setOnClickListener {
            // Blank input only shows a toast; nothing is added.
            if (edit_tag.text.isNullOrEmpty()) {
                showToast("请输入相应的标签")
                return@setOnClickListener
            }
            // Inserted at index 0 so the newest tag appears first.
            mTreatmentFlexAdapterYwbq.addData(0, TreatmentTag(edit_tag.text.toString(), true,false))

            // Adds to the list in place, so the tags setter does not run here.
            tags.add(edit_tag.text.toString())
            checkContent()
            edit_tag.setText("")
        }
        // The placeholder is added before the adapter is attached, so the grid never shows without
        // its add button.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
        add_photo.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        add_photo.adapter = mAddPhotoAdapter

        // Replaces the logo with a single image under UPLOGO; this button is made visible only
        // when the loaded logo is non-empty.
        tv_upload_again.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .forResult(UPLOGO)
        }

    }

    /**
     * The result arrives in ShowCompanyInfo.
     */
    override fun initEventAndData() {
        mPresenter.getCompanyInfo()
    }

    /**公司规模
     */
    private fun showSelectPersonComapny() {
        mPersonPickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {//公司人数
                tv_num.text = mlistCompany[options1]
                scale = options1.toString()
            }
        }).setLayoutRes(R.layout.pickerview_persion_home,object : CustomListener{
            override fun customLayout(v: View?) {
                v?.findViewById<TextView>(R.id.tv_finish)?.setOnClickListener {
                    mPersonPickerView?.returnData()
                    mPersonPickerView?.dismiss()
                }
            }
        })
            .isRestoreItem(true)
            .setOutSideCancelable(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()
        mPersonPickerView?.setPicker(mlistCompany)
        mPersonPickerView?.show()
    }


    /**
     * Results other than RESULT_OK are ignored; 101 and 102 match the codes used by rl_desc and
     * rl_address in initView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // A missing extra becomes an empty string, which keeps save disabled.
                var string = data?.getStringExtra(Constants.EDIT_KEY) ?: ""
                desc = string
                tv_desc.text = desc
            } else if (requestCode == UPOTHER) {
                // Only non-empty selections are sent for upload; the result is handled in
                // updateOnePicSuc.
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    mPresenter.updatePhoto(selectList,UPOTHER)
                }
            } else if (requestCode == UPLOGO) {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    mPresenter.updatePhoto(selectList,UPLOGO)
                }
            }else if (requestCode == 102) {//选择地理位置
                // The address text joins province, city and adName with dots, e.g. "A.B.C"; city,
                // lng and lat are stored alongside it for the save map.
                val mSelectLocation = data?.getParcelableExtra<PoiItem>("select_address_location")
                if (mSelectLocation != null) {
                    lng = mSelectLocation.latLonPoint!!.longitude.toString()
                    lat = mSelectLocation.latLonPoint!!.latitude.toString()
                    city = mSelectLocation.cityName
                    address = "${mSelectLocation.provinceName}.${mSelectLocation.cityName}.${mSelectLocation.adName}"
                    tv_address.setText(address)

                } else {
                    // Without a PoiItem, the same key is read as a string; if that is empty or
                    // absent, only the label changes and the stored address is kept.
                    val mNoSelectLocation = data?.getStringExtra("select_address_location")
                    if (mNoSelectLocation.isNullOrEmpty()) {
                        tv_address.setText(R.string.show_no_location)
                    }
                }
            }
        }
    }


    /**
     * Each assignment below goes through a setter and runs checkContent; tags is replaced as a
     * whole, so its setter runs too.
     */
    override fun ShowCompanyInfo(companyInfoBean: CompanyInfoBean) {
        loadLogo(companyInfoBean.logo)
        logo = companyInfoBean.logo
        if (companyInfoBean.logo.isNotEmpty()){
            tv_upload_again.visibility = View.VISIBLE
        }
        address = companyInfoBean.address
        scale = companyInfoBean.scale.toString()
        desc = companyInfoBean.desc
        tags = companyInfoBean.tag
        addText(tv_address, companyInfoBean.address)
        // The loaded scale is used as an index into mlistCompany, the same form the picker writes
        // into scale.
        var str = mlistCompany[companyInfoBean.scale]
        addText(tv_num, str)
        addText(tv_desc, companyInfoBean.desc)

        // Loaded tags go to recycler_tag through their own adapter, while their strings already
        // sit in tags for saving.
        for (item in companyInfoBean.tag) {
            mTagList.add(TreatmentTag(item,false,true))
        }
        mTreatmentFlexAdapter = TreatmentFlexAdapter(mTagList)
        recycler_tag.adapter = mTreatmentFlexAdapter
    }

    /**
     * Rounded corners of 5 come from GlideUtils; the same loader shows both the server URL and a
     * local path.
     */
    private fun loadLogo(url: String) {
        Glide.with(this)
            .load(url)
            .apply(GlideUtils.getOptionsForCorners(5))
            .into(img_logo)
    }

    override fun updateSuc() {
        TODO("Not yet implemented")
    }

    override fun updateFail() {
        TODO("Not yet implemented")
    }

    /**
     * A logo previews from the local path while logo keeps the upload key. A photo is inserted
     * just before the placeholder: with [p1, placeholder] the insert gives [p1, new, placeholder],
     * then the last slot is reset to an empty placeholder and checkImages refreshes images.
     */
    override fun updateOnePicSuc(localMediaList: LocalMedia, key: String, types: Int) {
        if (types == UPLOGO){
            loadLogo(localMediaList.path)
            logo = key
        }else if (types == UPOTHER){
            mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size -1, PublishReviewBean(key, localMediaList))
            mAddPhotoAdapter.setData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(null, null))
            checkImages()
        }
    }

    override fun updatePicFail() {
        TODO("Not yet implemented")
    }

    /**
     * The details screen gets the same id and name this screen was started with; finish keeps back
     * navigation from returning to the edit form.
     */
    override fun editComplete() {
        Intent(this, CompanyDetailsInfoActivity::class.java).apply {
            putExtra("company_id", companyId)
            putExtra("company_name", companyName)
        }.run {
            startActivity(this)
        }

        finish()
    }

    /**
     * Every property here re-runs checkContent when assigned; changing images or tags in place
     * does not, so those paths call checkContent themselves.
     */
    private var logo: String = "" //公司logo
        set(value) {//公司logo
            field = value
            checkContent()
        }

    private var scale: String = "" //公司规模
        set(value) {//公司规模
            field = value
            checkContent()
        }

    private var address: String = "" //公司地址
        set(value) {//公司地址
            field = value
            checkContent()
        }

    /**
     * city, lng and lat are sent on save but are not part of the enable check, so save can be
     * active while they are still empty.
     */
    private var city: String = "" //公司地址市
        set(value) {//公司地址
            field = value
            checkContent()
        }

    private var lng: String = "" //经度
        set(value) {//经度
            field = value
            checkContent()
        }

    private var lat: String = "" //纬度
        set(value) {//纬度
            field = value
            checkContent()
        }

    private var desc: String = "" //公司介绍
        set(value) {//公司介绍
            field = value
            checkContent()
        }

    private var images: ArrayList<String> = arrayListOf() //图片
        set(value) {//图片
            field = value
            checkContent()
        }


    private var tags: ArrayList<String> = arrayListOf() //标签
        set(value) {//标签
            field = value
            checkContent()
        }

    /**
     * Collects the uploadKey of each item that has a localMedia, which skips the placeholder;
     * assigning images runs checkContent through its setter, and it is then called once more.
     */
    private fun checkImages() {
        var arr = arrayListOf<String>()
        for (data in mAddPhotoAdapter.data) {
            if (data.localMedia != null) {
                arr.add(data.uploadKey)
            }
        }
        images = arr
        checkContent()
    }

    /**
     * Called after every change, it re-binds the save button each time: orange and clickable when
     * all six values are present, grey with no listener otherwise.
     */
    private fun checkContent() {

        if (logo.isEmpty() || scale.isEmpty() || address.isEmpty() || desc.isEmpty() || images.isEmpty()
            || tags.isEmpty()) {
            tv_save.setTextColor(Color.parseColor("#999999"))
            tv_save.setOnClickListener(null)
        } else {
            tv_save.setTextColor(Color.parseColor("#FBAB31"))
            tv_save.setOnClickListener {  //保存
                // The click lambda reads the properties when it runs, so the map holds the values
                // current at the moment of the click.
                hashMapOf<String, Any>(
                    Pair("logo", logo),
                    Pair("scale", scale),
                    Pair("address", address),
                    Pair("city", city),
                    Pair("lng", lng),
                    Pair("lat", lat),
                    Pair("desc", desc),
                    Pair("company_name", companyName),
                    Pair("company_id", companyId)
                ).run {
                    // images and tags go as arrays beside the map, which also carries the company
                    // name and id from the intent.
                    mPresenter.editCompanyMessage(this, images.toTypedArray(), tags.toTypedArray())
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addText(textView: TextView, text: String) {
        if (text.isNotEmpty()) {
            textView.text = text
        } else {
            textView.text = "未添加"
        }
    }


}
