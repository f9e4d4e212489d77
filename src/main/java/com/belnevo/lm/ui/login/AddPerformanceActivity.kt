/*
 * Edits one work-experience record (project name, completion month, city, description and photos),
 * starting empty or prefilled from JSON passed in the intent. Text fields and the city are edited
 * in child activities started for result, and the month comes from a two-column picker. Each
 * returned value is written to the screen, to a field used on submit, and to experienceBean.
 * Photos are picked with PictureSelector and uploaded through the presenter, which calls
 * updateOnePicSuc for each upload. After the presenter's save or delete callback, the bean is
 * returned to the caller with its list position and a type code.
 */
package com.belnevo.lm.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.AddPerformanceContact
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.PostWorkBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.AddPerformancePresenter
import com.belnevo.lm.ui.map.PickAddressLocationActivity
import com.belnevo.lm.ui.mine.namecard.EditContentActivity
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.TimeU

import kotlinx.android.synthetic.main.activity_addperformance.*
import org.jetbrains.anko.startActivityForResult

class AddPerformanceActivity : BaseAbstractMVPCompatActivity<AddPerformancePresenter>(), AddPerformanceContact.View {

    /**
     * These three strings are the values sent on submit; onActivityResult and the picker keep them
     * matched with experienceBean.
     */
    private var projectName = ""
    private var descContent = ""
    /**
     * Holds the completion time as a string, taken from complete_time or from
     * TimeU.date2TimeStamp, and later parsed back with toLong().
     */
    private var mEndTime = ""

    private var mCityCode = ""
    /**
     * The value -1 means no stored record: reset then only closes the screen, and "-1" is passed
     * to updateExperience as the id.
     */
    private var experienceId = -1

    /**
     * Empty when the extra is missing, which leaves the screen blank instead of prefilled.
     */
    private val experienceBeanJson: String by lazy { intent.getStringExtra("experience_json") ?: "" }
    /**
     * Defaults to -1 when absent; upExperienceSuccess uses it to choose result type 1 or 3.
     */
    private val position: Int by lazy { intent.getIntExtra("position",-1) }

    private var experienceBean = ExperienceBean()

    /**
     * One entry from each list is joined and parsed with the pattern "yyyy年MM月", so together they
     * must form text in that shape.
     */
    private var mEndTimeYear: ArrayList<String> = AppDataHelper.createYearsList()
    private var mEndTimeMonth: ArrayList<String> = AppDataHelper.createMonthsList()

    /**
     * Rebuilt on every showTimePickerView call; the cancel and confirm handlers read this field
     * when they are clicked.
     */
    private lateinit var mEndTimePickerView: OptionsPickerView<String>

    override fun getLayoutId(): Int {
        return R.layout.activity_addperformance
    }

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * The adapter must exist before initView runs, because initView inserts the saved photos into
     * it.
     */
    override fun initEventAndData() {

        initPhotoAdapter()

        initListener()

        if (experienceBeanJson.isNotEmpty()) {
            experienceBean = Gson().fromJson<ExperienceBean>(experienceBeanJson, ExperienceBean::class.java)
            initView()
        }
    }


    private fun initView() {
        tv_project_name.text = experienceBean.project_name
        // complete_time is multiplied by 1000 before formatting, so 1600000000 becomes
        // 1600000000000 milliseconds.
        tv_complete_name.text = TimeU.formatTime(experienceBean.complete_time * 1000L,"yyyy年MM月")
        tv_address.text = experienceBean.pca_text
        tv_desc.text = experienceBean.desc
        mCityCode =  experienceBean.city_code.toString()
        mEndTime =  experienceBean.complete_time.toString()
        descContent = experienceBean.desc
        projectName = experienceBean.project_name
        experienceId = experienceBean.experience_id

        // image_key and images are paired by index, so image_key needs at least as many entries as
        // images. Each photo goes in at data.size - 1, just before the trailing add slot.
        if (!experienceBean.image_key.isNullOrEmpty()){
            var index = 0
            experienceBean.images.forEach {
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1 ,PublishReviewBean(experienceBean.image_key[index]
                    , LocalMedia(it,0,0,null)))
                index ++
            }
        }

    }

    private fun initListener() {
        // Request codes 110 (name), 111 (description) and 102 (address) are handled in
        // onActivityResult. The current text is passed in so the editor opens with it.
        ll_project_name.setOnClickListener {
            startActivityForResult<EditContentActivity>(110, "hint_content" to "输入工程名称",
                "title" to "工程名称", "is_change_height" to true, Constants.EDIT_KEY to projectName,"max_ems" to 15)
        }
        ll_desc.setOnClickListener {
            startActivityForResult<EditContentActivity>(111, "hint_content" to "填写完整、有吸引力的施工业绩，有助于您更多的吸引招工方的关注", "title" to "描述",
                 Constants.EDIT_KEY to descContent,"max_ems" to 300)
        }
        ll_complete_name.setOnClickListener {
            showTimePickerView()
        }
        ll_address.setOnClickListener {
            startActivityForResult<PickAddressLocationActivity>(102,"is_more_select" to false)
        }
        tv_submit.setOnClickListener {
            upData()
        }
        tv_reset.setOnClickListener {
            // For a stored record the delete request goes to the presenter, and closing waits for
            // deleteExSuc.
            if (experienceId != -1){
                mPresenter.deleteExperience(experienceId)
            } else {
                finish()
            }
        }
    }

    /**
     * Only items with an upload key are sent, so the add-slot item, whose key is null, is left
     * out.
     */
    private fun upData() {
        val list = ArrayList<String>()
        mAddPhotoAdapter.data.forEach {
            if (!it.uploadKey.isNullOrEmpty()) list.add(it.uploadKey)
        }
        mPresenter.updateExperience(experienceId.toString(),projectName,mEndTime,mCityCode,descContent,list.toTypedArray())
    }


    private fun showTimePickerView() {
        mEndTimePickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                // options1 and options2 are the selected indexes in the year and month columns.
                val dateTime = mEndTimeYear[options1] + mEndTimeMonth[options2]
                tv_complete_name.text = dateTime
                mEndTime = TimeU.date2TimeStamp(dateTime,"yyyy年MM月")
                // This keeps the JSON result in step with the chosen month.
                experienceBean.complete_time = mEndTime.toLong()
            }
        }).setLayoutRes(R.layout.pickerview_amount_range, object : CustomListener {

            override fun customLayout(v: View) {
                v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    mEndTimePickerView.dismiss()
                }
                v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
                    // returnData fires onOptionsSelect with the current choice before the picker
                    // is dismissed.
                    mEndTimePickerView.returnData()
                    mEndTimePickerView.dismiss()
                }
                v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "完工时间"
            }
        })
            .isRestoreItem(true)
            .setOutSideCancelable(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()

        // The picker has two columns, and the null third list leaves no third column.
        mEndTimePickerView.setNPicker(mEndTimeYear, mEndTimeMonth, null)
        mEndTimePickerView.show()
    }

    private lateinit var mAddPhotoAdapter: AddPhotoAdapter

    private fun initPhotoAdapter() {
        mPhotoRv.run {
            layoutManager = GridLayoutManager(this@AddPerformanceActivity, 3)
            mAddPhotoAdapter = AddPhotoAdapter(null).apply {
                setOnItemClickListener { _, _, position ->
                    if (position == data.size - 1) {
                        // The count includes the add slot, so 10 minus it leaves the free places
                        // out of 9. For example, 4 photos plus the slot give 10 - 5 = 5, while 9
                        // photos give 0 and show the toast.
                        val size = 10 - mAddPhotoAdapter.data.size
                        if (size == 0) {
                            showToast("最多选择9张图片")
                            return@setOnItemClickListener
                        }
                        PictureSelector.create(this@AddPerformanceActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(size)
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .isCamera(true)
                            .compress(true)
                            .forResult(188)
                    }
                }
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.delete_icon) {
                        mAddPhotoAdapter.remove(position)
                    }
                }
            }
            // Adds the add slot, an item with no key and no media. Later inserts keep it at the
            // end.
            mAddPhotoAdapter!!.addData(PublishReviewBean(null,null))
            mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this@AddPerformanceActivity, 11f)))
            mPhotoRv.adapter = mAddPhotoAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen returns null data and is ignored here. resultCode itself is not
        // checked.
        if (data == null)
            return

        when (requestCode) {
            102 -> {//选择城市回调
                val mSelectedCityList = data.getParcelableArrayListExtra<AreaBean>("select_address_location")
                // Only the first selected area is used.
                if (mSelectedCityList!=null&&mSelectedCityList.isNotEmpty()){
                    mCityCode = mSelectedCityList[0].code.toString()
                    tv_address.text = mSelectedCityList[0].name
                    experienceBean.city_code = mSelectedCityList[0].code
                    experienceBean.pca_text = mSelectedCityList[0].name
                }
            }
            188->{
                // Each chosen image is handed to the presenter; every upload that succeeds comes
                // back through updateOnePicSuc.
                val localPic = PictureSelector.obtainMultipleResult(data)!!
                if(localPic.isNotEmpty())
                    mPresenter.updatePhoto(localPic)
            }
            110->{
                projectName = data.getStringExtra(Constants.EDIT_KEY)?:""
                tv_project_name.text = projectName
                experienceBean.project_name = projectName
            }
            111->{
                descContent = data.getStringExtra(Constants.EDIT_KEY)?:""
                tv_desc.text = descContent
                experienceBean.desc = descContent
            }
        }

    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
        // Inserting at index 0 puts new photos first and keeps the add slot last.
        mAddPhotoAdapter.addData(0, PublishReviewBean(key, localMedia))
    }

    /**
     * A failed upload adds nothing, so the photo does not show up in the grid.
     */
    override fun updatePicFail() {

    }

    override fun upExperienceSuccess(bean: PostWorkBean) {
        // The caller reads type 3 as an edit at position and type 1 as a new entry.
        val type = if (position >= 0) 3 else 1
        var pics = ArrayList<String>()
        // Paths and keys are gathered in separate passes. The add slot adds to neither list
        // because both its fields are null.
        mAddPhotoAdapter.data.forEach {
            if (it.localMedia != null)  pics.add(it.localMedia.path)
        }

        var picsKey = ArrayList<String>()
        mAddPhotoAdapter.data.forEach {
            if (!it.uploadKey.isNullOrEmpty()) picsKey.add(it.uploadKey)
        }

        experienceBean.images = pics
        experienceBean.image_key = picsKey
        // The server's id is copied in, so a newly created record comes back with its id.
        experienceBean.experience_id = bean.experience_id

        val gson = Gson().toJson(experienceBean)
        setResult(Activity.RESULT_OK,Intent().putExtra("experience_json",gson).putExtra("position",position).putExtra("type", type))
        finish()
    }

    override fun deleteExSuc() {
        // Type 2 tells the caller to remove the entry at position.
        setResult(Activity.RESULT_OK,Intent().putExtra("position",position).putExtra("type", 2))
        finish()
    }
}
