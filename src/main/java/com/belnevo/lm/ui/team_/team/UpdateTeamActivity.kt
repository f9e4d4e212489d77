/*
 * Lets the user edit a work team's profile: name, project types, description, work experience,
 * photos and record count. `initEventAndData` asks the presenter to load the team by the id from
 * the intent, and the presenter answers through `updateTeamInfo`, which fills the views and the
 * fields kept for saving. Pickers and child screens return through dialog callbacks or
 * `onActivityResult`, using request codes 100, 104, 105 and 188. Photos are uploaded one by one
 * through the presenter and arrive back in `updateOnePicSuc`. Saving sends the current field
 * values to the presenter, and on success the screen closes and the team detail screen opens.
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
import com.belnevo.lm.contact.UpdateTeamContract
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.UpdateTeamPresenter
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.publish.ChooseTypeActivity
import com.belnevo.lm.ui.team_.group.UpdateGroupNameDialog
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper

import kotlinx.android.synthetic.main.activity_update_team.*

import org.jetbrains.anko.px2dip
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

//修改施工队信息
class UpdateTeamActivity : BaseAbstractMVPCompatActivity<UpdateTeamPresenter>(), UpdateTeamContract.View {

    /**
     * Its list always ends with an empty add-photo entry added in `initEventAndData`; every real
     * photo is inserted before it.
     */
    private val mAddPhotoAdapter = AddPhotoAdapter(null)
    /**
     * Stays 0 unless the user picks a value or the loaded team has a value in 1..4; it is sent
     * unchanged on save.
     */
    var mWorkTime = 0//施工经验 从上到下选择的时候依次为1、2、3、4
    /**
     * Holds project type ids as strings, taken from the loaded team or from the type chooser, and
     * is sent on save.
     */
    private var mMoreProjectTypeList: ArrayList<String> = arrayListOf()
    /**
     * Read from the `team_id` extra and used for loading, saving and the child screens.
     */
    private var mTeamID = "" //团队ID
    /**
     * Replaced by `updateTeamInfo`; before that it is a default instance, so the name dialog may
     * get an empty initial name.
     */
    var mTeamBean = WorkTeamBean() //团队信息

    /**
     * Its index plus one is the `mWorkTime` value, so the order of this list decides what is
     * stored.
     */
    val mWorkTimeList: List<String> = AppDataHelper.workExperienceList()//施工经验

    override fun getLayoutId(): Int {
        return R.layout.activity_update_team
    }

    /**
     * Rebuilt on every tap of the experience row; the cancel and sure buttons reach it through
     * this field.
     */
    lateinit var mWorkTimePickerView: OptionsPickerView<String>

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mTeamID = intent.getStringExtra("team_id")
        // The reply comes later through `updateTeamInfo`, so the listeners below are set up before
        // any team data is shown.
        mPresenter.getTeamInfoForUpdate(mTeamID)
        //图片列表
        mAddPhotoAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Only a tap on the last item, the add-photo entry, does anything. The limit
                // counts that entry: with 3 photos the list holds 4 items, so up to 6 more can be
                // picked, for 9 in total. With 9 photos the list holds 10 items and only a toast
                // appears.
                when {
                    //添加图片
                    i == mAddPhotoAdapter.data.size - 1 -> {
                        when {
                            10 - mAddPhotoAdapter.data.size == 0 -> showToast("最多选择9张图片")
                            else -> {
                                // Request code 188 is handled in `onActivityResult`, which passes
                                // the picked files to the presenter for upload.
                                PictureSelector.create(this@UpdateTeamActivity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(10 - mAddPhotoAdapter.data.size)
                                    .imageSpanCount(3) //每行图片的个数
                                    .selectionMode(PictureConfig.MULTIPLE)//模式为多选
                                    .previewImage(true)//是否可预览图片
                                    .isCamera(true)
                                    .compress(true)
                                    .forResult(188)
                            }
                        }
                    }
                }
            }
        }
        mAddPhotoAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when (view.id) {
                    R.id.delete_icon -> {
                        // Removes the tapped item at its adapter position; the remaining items
                        // move up.
                        mAddPhotoAdapter.remove(position)
                    }
                }

            }
        }
        // Added before any data arrives, so photos from the server and new uploads are inserted in
        // front of it.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        mPhotoRv.addItemDecoration(SpaceItemDecoration(px2dip(11).toInt()))
        mAddPhotoAdapter.bindToRecyclerView(mPhotoRv)
        //施工队名称
        mGroupNameView.onClick {
            UpdateGroupNameDialog(object : UpdateGroupNameDialog.CallBack {
                override fun getContent(name: String) {
                    // An empty name from the dialog leaves the current label unchanged.
                    if (name.isNotEmpty()) {
                        mGroupNameTV.text = name
                    }
                }
            },mTeamBean.team_name,"请输入施工队名称").show(supportFragmentManager, "")
        }
        //项目类型
        mProjectView.onClick {
            // The chooser opens with multiple selection on, and its result comes back under
            // request code 100.
            startActivityForResult<ChooseTypeActivity>(100, "choose_type" to 0, "is_more_select" to true)
        }
        //团队成员
        mGroupMemberView.onClick {
            startActivity<TeamMemberActivity>("team_id" to mTeamID)
        }
        //团队简介
        mDesEditText.onClick {
            // The current description is passed in so it can be edited; the result comes back
            // under code 104.
            startActivityForResult<EditContentActivity>(
                104,
                Constants.EDIT_KEY to mDesEditText.text.toString(),
                Constants.EDIT_TITLE to "详细介绍",
                Constants.EDIT_HINT to "让更多的人了解你的施工队"
            )
        }
        //施工经验
        mGroupExceptionView.onClick {
            mWorkTimePickerView = OptionsPickerBuilder(this@UpdateTeamActivity, OnOptionsSelectListener { options1, options2, options3, _ ->
                mGroupExceptionTV.text = mWorkTimeList.get(options1)
                // The picker gives a zero-based index, so the first entry is stored as 1;
                // `updateTeamInfo` undoes this with `mWorkTime - 1`.
                mWorkTime = options1 + 1
            })
                .setLayoutRes(R.layout.pickerview_amount_range, CustomListener { v ->
                    v.findViewById<TextView>(R.id.mCancelTv).setOnClickListener { mWorkTimePickerView.dismiss() }
                    v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
                        mWorkTimePickerView.returnData()
                        mWorkTimePickerView.dismiss()
                    }
                    v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "施工经验"
                })
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .setOutSideCancelable(true)//点击外部dismiss default true
                .setBackgroundId(Color.parseColor("#991C1C1C"))
                .build<String>()
            mWorkTimePickerView.setPicker(mWorkTimeList)
            mWorkTimePickerView.show()
        }

        mSaveBtn.onClick {
            // Sends the label texts, not the loaded bean, so edits made through dialogs and result
            // screens are saved even if the user did not change every field.
            mPresenter.updateTeamInfo(
                mTeamID,
                mWorkTime,
                mGroupNameTV.text.toString(),
                mMoreProjectTypeList,
                mDesEditText.text.toString(),
                mAddPhotoAdapter.data
            )
        }

    }

    //点击更新项目经验
    fun updateExperience(view: View) {
        // The count returned under code 105 updates the record summary.
        startActivityForResult<TeamExperienceListActivity>(105, "team_id" to mTeamID)

    }

    /**
     * 单张图片上传成功添加一张
     */
    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
        // Inserts at `size - 1` so the add entry stays last: [p1, add] becomes [p1, new, add].
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(key, localMedia))
    }

    override fun updatePicFail() {
    }

    /**
     * The loaded bean is kept in `mTeamBean`, and empty or missing fields leave the layout's
     * default text in place.
     */
    override fun updateTeamInfo(teamBeam: WorkTeamBean) {
        mTeamBean = teamBeam
        mGroupLeaderNameTV.text = mTeamBean.user.nick_name
        mPerfectionTV.text = "${mTeamBean.perfection}%"
        if (!mTeamBean.team_name.isNullOrEmpty()) {
            mGroupNameTV.text = mTeamBean.team_name
        }
        if (!mTeamBean.project_type.isNullOrEmpty()) {
            // The loaded ids become the save list unless a later type choice replaces them.
            mMoreProjectTypeList = mTeamBean.project_type as ArrayList<String>
        }
        if (!mTeamBean.project_type_text.isNullOrEmpty()) {
            var str = ""
            mTeamBean.project_type_text.forEach {
                str += "$it "
            }
            // Drops the trailing space from the join: ["A","B"] gives "A B " and then "A B".
            mProjectTypeTV.text = str.substring(0, str.length - 1)
        }
        mGroupMemberTV.text = "${mTeamBean.people_num}人"
        //施工经验
        if (mTeamBean.construction_experience in 1..4) {
            mWorkTime = mTeamBean.construction_experience
            mGroupExceptionTV.text = "施工经验" + mWorkTimeList.get(mWorkTime - 1)
        }
        if (!mTeamBean.desc.isNullOrEmpty()) {
            mDesEditText.text = mTeamBean.desc
        }

        if (mTeamBean.experience.isNullOrEmpty()) {
            mEmptyExperienceView.visibility = View.VISIBLE
            mHadExCountTV.text = ""
        } else {
            mEmptyExperienceView.visibility = View.GONE
            mHadExCountTV.text = "已添加" + mTeamBean.experience.size + "条施工业绩"
        }
        // `images_key` and `images` are read by the same index, and each pair is inserted before
        // the add entry in server order.
        if (mTeamBean.images_key.isNotEmpty()) {
            for (i in 0 until mTeamBean.images_key.size) {
                mAddPhotoAdapter.addData(
                    mAddPhotoAdapter.data.size - 1,
                    PublishReviewBean(mTeamBean.images_key.get(i), LocalMedia(mTeamBean.images.get(i), 0, 0, ""))
                )
            }
        }

    }

    override fun updateTeamInfoSuc() {
        // Closes this screen before opening the detail screen, which takes the id as an Int.
        onBackPressedSupport()
        startActivity<WorkTeamDetailActivity>("team_id" to mTeamID.toInt())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing for any request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            188 -> {
                // An empty selection starts no upload.
                val list = PictureSelector.obtainMultipleResult(data)
                if (list.isNotEmpty()) {
                    mPresenter.updatePhoto(list)
                }
            }
            //返回的项目类型
            100 -> {
                // The list is cleared first, so a new choice replaces the earlier ids instead of
                // adding to them.
                mMoreProjectTypeList.clear()
                val selectList =
                    data?.getParcelableArrayListExtra<ProjectType>("select_project_type") as ArrayList<ProjectType>
                if (selectList.isNotEmpty()) {
                    var selectType = ""
                    selectList.forEach {
                        selectType += "${it.name}、"
                        mMoreProjectTypeList.add(it.id.toString())
                    }
                    // Removes the final "、" separator in the same way the loaded names lose their
                    // trailing space.
                    mProjectTypeTV.text = selectType.substring(0, selectType.length - 1)
                }
            }
            //返回的团队简介
            104 -> {
                val intro = data?.getStringExtra(Constants.EDIT_KEY)
                // An empty result keeps the existing description.
                if (!intro.isNullOrEmpty()) {
                    mDesEditText.text = intro
                }

            }
            //返回的项目经验
            105 -> {
                val experienceNum = data?.getIntExtra("experience_status_update", 0)
                // A count of 0 shows the empty-records view again and clears the count text.
                if (experienceNum != 0) {
                    mEmptyExperienceView.visibility = View.GONE
                    mHadExCountTV.text = "已添加" + experienceNum + "条项目经验"
                } else {
                    mEmptyExperienceView.visibility = View.VISIBLE
                    mHadExCountTV.text = ""
                }

            }
        }
    }
}
