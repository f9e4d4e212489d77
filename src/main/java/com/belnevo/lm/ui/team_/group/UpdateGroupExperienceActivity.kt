/*
 * Screen for adding or editing one work-experience entry of a group: name, completion month,
 * region, description and a grid of photos. initEventAndData reads the mode, experience id and
 * group id from the intent, wires the buttons and builds the photo grid, and in update mode asks
 * the presenter for the stored entry, which later arrives through showWorkerExperienceDetail.
 * Chosen images are uploaded by the presenter and come back one at a time through updateOnePicSuc,
 * while the region and the month come from a map screen and a two-column picker. Saving or
 * deleting hands the fields to the presenter, and its success callbacks leave through
 * onBackPressedSupport with RESULT_OK.
 */
package com.belnevo.lm.ui.team_.group

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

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

/**
 * 添加编辑作品经验
 * */
class UpdateGroupExperienceActivity : BaseAbstractMVPCompatActivity<ExperiencePresenter>(), ExperienceContract.View {
    /**
     * Only "experience_status_update" and "experience_status_add" change the title and mUpdateBtn;
     * any other value leaves both as the layout defines them, and only mSaveBtn saves.
     */
    private var mExperienceStatus = "experience_status_add"
    /**
     * Stays 0 when the intent has no "experience_id", which is what an add request sends to the
     * presenter.
     */
    private var mExperienceID: Int  = 0 //作品ID
    /**
     * Sent to the presenter as is, so it stays empty until a month is picked or an existing entry
     * is loaded.
     */
    private var mEndTime = ""  //结束时间
    /**
     * Rebuilt on each pickFinishTime call; the picker's close and sure listeners read this field,
     * so they act on the picker currently shown.
     */
    private lateinit var mEndTimePickerView : OptionsPickerView<String>
    /**
     * Region code sent as text; stays 0 until a region is picked or loaded.
     */
    private var mCityCode  = 0  //区域ID
    private lateinit var mAddPhotoAdapter: AddPhotoAdapter
    private var mGroupID = "" //小组ID
    override fun initToolbar() {
        // Finishes directly instead of going through onBackPressedSupport, so this exit does not
        // set RESULT_OK.
        mBackIcon.onClick{
            finish()
        }
    }

    override fun initEventAndData() {
        // The intent must carry "experience_status" and "group_id", because both fields are
        // non-null Strings.
        mExperienceStatus = intent.getStringExtra("experience_status")
        mExperienceID = intent.getIntExtra("experience_id", 0)
        mGroupID = intent.getStringExtra("group_id")
        mSaveBtn.onClick { updateExperience() }
        if (mExperienceStatus == "experience_status_update"){
            mExperienceTitleTV.text = getString(R.string.edit_experience)
            mUpdateBtn.setBackgroundResource(R.drawable.delete_experience_btn)
            // The entry is filled in asynchronously by showWorkerExperienceDetail.
            mPresenter.getGroupExperienceDetail(mExperienceID, mGroupID)
            mUpdateBtn.onClick {
                // On success the presenter calls deleteExSuc.
                mPresenter.deleteGroupExperience(mExperienceID)
            }
        }else if (mExperienceStatus == "experience_status_add"){
            mExperienceTitleTV.text = getString(R.string.add_experience)
            mUpdateBtn.setBackgroundResource(R.drawable.add_experience_btn)
            mUpdateBtn.onClick { updateExperience() }
        }
        // Starts empty; the placeholder added below always stays the last item and works as the
        // add button.
        mAddPhotoAdapter = AddPhotoAdapter(null)
        //设置加号按钮的响应事件
        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            //点击添加那个按钮创建选择图片
            if (position == mAddPhotoAdapter.data.size - 1) {
                // data.size counts the placeholder, so num is 9 minus the photos shown; with 3
                // photos size is 4 and num is 6, and with 9 photos num is 0.
                val num = (10 - mAddPhotoAdapter.data.size)
                if (num == 0) {
                    //如果已经达到9张就不进行添加操作
                    showToast("最多选择9张图片")
                    return@setOnItemClickListener
                }
                // Request code 188 is handled in onActivityResult, which uploads the selection.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(10-mAddPhotoAdapter.data.size)// 最大图片选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .compress(true)//是否压缩
                        .forResult(188)//结果回调onActivityResult code
            }
        }
        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delete_icon){
                mAddPhotoAdapter.remove(position)
            }
        }
        // Photos inserted later go in at size - 1, ahead of this item, which keeps it last.
        mAddPhotoAdapter.addData(PublishReviewBean(null,null))
        this.mPhotoRv.layoutManager = GridLayoutManager(this,3)
        // 11dp is converted to pixels for the gap between grid cells.
        this.mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        this.mPhotoRv.adapter = mAddPhotoAdapter
    }

    /**
     * 更新作品信息
     * */
    private fun updateExperience(){
        // The photo list passed along is the full adapter data, placeholder included.
        mPresenter.updateGroupExperience(mGroupID,mExperienceID, mEditExperienceNameET.text.toString(),
                mEndTime, mCityCode.toString(),mProjectDesEt.text.toString(), mAddPhotoAdapter.data)
    }

    override fun showWorkerExperienceList(experienceList: List<ExperienceBean>) {

    }

    /**
     * Empty strings are skipped so the fields keep what they already show.
     */
    override fun showWorkerExperienceDetail(experience: ExperienceBean) {
        //判断数据
        if (experience.project_name.isNotEmpty()){
            mEditExperienceNameET.setText(experience.project_name)
        }
        // complete_time is in seconds and is multiplied by 1000 for formatting, while mEndTime
        // keeps the seconds value as text.
        mFinishTimeTv.text = TimeU.formatTime((experience.complete_time * 1000L), "yyyy.MM")
        mEndTime = experience.complete_time.toString()
        if (experience.pca_text.isNotEmpty()){
            mAddressContentTv.text = experience.pca_text
        }
        if (experience.desc.isNotEmpty()){
            mProjectDesEt.setText(experience.desc)
            // Puts the cursor after the loaded text.
            mProjectDesEt.setSelection(experience.desc.length)
        }
        mCityCode = experience.city_code
        if (experience.images.isNotEmpty()){
            // images and images_key are paired by index, so images_key needs at least as many
            // entries as images.
            for ((index, imgItem) in experience.images.withIndex()){
                val reviewBean = PublishReviewBean(experience.images_key[index], LocalMedia(imgItem,0,0,""))
                // Inserting at size - 1 keeps the placeholder last; with only the placeholder
                // present, size is 1 and the photo goes to index 0.
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size-1,reviewBean)
            }
        }
    }

    /**
     * Leaves through onBackPressedSupport so the caller gets RESULT_OK.
     */
    override fun deleteExSuc() {
        onBackPressedSupport()
    }

    override fun updateExSuc() {
        onBackPressedSupport()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_update_experience_detail
    }

    /**
     * 选取地址
     * */
    fun pickAddress(view: View) {
        //跳转到选取地址地图页面
        startActivityForResult<PickAddressLocationActivity>(102, Pair("is_more_select", false))
    }

    /**
     *  选取完工时间
     * */
    fun pickFinishTime(view: View) {
        //选择时间
        val builder = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            // options1 indexes the year lists and options2 the month lists; for options1 3 and
            // options2 4 the text shows "2012年5月" and "2012.5" is parsed with "yyyy.MM".
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, clickView: View?) {
                //年
                mFinishTimeTv.text = mEndTimeYear[options1] + mEndTimeMonth[options2]
                //month
                val yearMonth = mEndTimeYearLong[options1] + "." + mEndTimeMonthLong[options2]
                mEndTime = TimeU.date2TimeStamp(yearMonth, "yyyy.MM")
            }

        })
        builder.setLayoutRes(R.layout.pickerview_amount_range, object : CustomListener {
            override fun customLayout(v: View?) {
                // The close button only dismisses, while the sure button calls returnData before
                // dismissing.
                val closeTv = v?.findViewById<TextView>(R.id.mClosePickViewTv)
                closeTv?.setOnClickListener {
                    mEndTimePickerView.dismiss()
                }
                val sureTv = v?.findViewById<TextView>(R.id.mSureTv)
                sureTv?.setOnClickListener {
                    mEndTimePickerView.returnData()
                    mEndTimePickerView.dismiss()
                }
                val titleTv = v?.findViewById<TextView>(R.id.mPickViewTitleTv)
                titleTv?.text = "完工时间"
            }
        })
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setBackgroundId(Color.parseColor("#991C1C1C"))
        mEndTimePickerView = builder.build()
        // Null third list gives a two-column year and month picker.
        mEndTimePickerView.setNPicker(mEndTimeYear, mEndTimeMonth, null)
        mEndTimePickerView.show()
    }

    /**
     * Shown month labels; index i must match mEndTimeMonthLong at the same index.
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
    /**
     * Numbers parsed into the timestamp, in the same order as mEndTimeMonth.
     */
    private var mEndTimeMonthLong = arrayListOf(
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12"
    )

    /**
     * Shown years, fixed from 2009 to 2020; must line up with mEndTimeYearLong index by index.
     */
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
    /**
     * Years parsed into the timestamp, in the same order as mEndTimeYear.
     */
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or map screen changes nothing.
        if (resultCode != RESULT_OK){
            return
        }
        when(requestCode){
            188->{
                //获取图片数据
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Each uploaded image comes back through updateOnePicSuc, which adds it to the
                // grid.
                if (selectList.isNotEmpty()) {
                    //上传到服务器
                    mPresenter.updatePhoto(selectList)
                }
            }
            102->{
                // Only the first returned area is used; a missing or empty list leaves the region
                // as it was.
                val cityList = data?.getParcelableArrayListExtra<AreaBean>("select_address_location")
                if (cityList != null){
                    if (cityList.isNotEmpty()){
                        mCityCode = cityList[0].code
                        mAddressContentTv.text = cityList[0].name
                    }
                }
            }
        }
    }

    /**
     * A failed upload leaves the grid unchanged.
     */
    override fun updatePicFail() {

    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
        // Inserts before the placeholder so the add button stays last.
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size-1, PublishReviewBean(key,localMedia))
    }

    override fun onBackPressedSupport() {
        // The result is set before super runs, so the hardware back key, saving and deleting all
        // return RESULT_OK.
        setResult(RESULT_OK)
        super.onBackPressedSupport()
    }
}
