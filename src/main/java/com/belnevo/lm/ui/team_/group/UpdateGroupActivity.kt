/*
 * Screen for editing a work group's profile. On start it asks the presenter for the group's
 * current data, and updateGroupInfo copies that data into the labels, the work-type id list, the
 * area code, the status index and the photo grid. Taps open dialogs, pickers or child activities.
 * Their results arrive through callbacks or onActivityResult and update both the visible text and
 * the fields that the save button later sends. Picked photos go to the presenter first, and each
 * one it reports back is inserted before the trailing add tile. After a successful save the screen
 * closes and opens the group detail screen.
 */
package com.belnevo.lm.ui.team_.group

import android.app.Activity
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
import com.belnevo.lm.contact.UpdateGroupContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.UpdateGroupPresenter
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.CommonUtils

import kotlinx.android.synthetic.main.activity_update_group.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class UpdateGroupActivity :
    BaseAbstractMVPCompatActivity<UpdateGroupPresenter>(), UpdateGroupContract.View {
    /**
     * Photos are inserted at data.size - 1 so they land before the add tile that initEventAndData
     * appends last.
     */
    private val mAddPhotoAdapter = AddPhotoAdapter(null)
    /**
     * Work type ids as strings, filled from the server data or from request 101, and sent on save.
     */
    private var mMoreWorkTypeList = arrayListOf<String>()
    private var mGroupID = ""
    var mGroupBean = GroupBean()
    var mWorkerStatusList =
        AppDataHelper.createWorkStatusList()
    lateinit var mWorkerStatusPickerView: OptionsPickerView<String>
    /**
     * Index into mWorkerStatusList, taken from the server's work_status or from the picker, and
     * sent on save.
     */
    var mWorkerStatusID = 0
    /**
     * Area code sent on save, set from the server's area_code or from the address picker; only its
     * name is shown.
     */
    var mHopeAddressTVCode = ""

    override fun getLayoutId(): Int = R.layout.activity_update_group


    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }

    }

    override fun initEventAndData() {
        // The same id goes to the presenter and is passed on to the member, experience and detail
        // screens.
        mGroupID = intent.getStringExtra("group_id")
        mPresenter.getGroupInfoForUpdate(mGroupID)

        mAddPhotoAdapter.setOnItemClickListener { _, _, position ->
            if (position == mAddPhotoAdapter.data.size - 1) {
                // data.size counts the add tile, so 10 items means 9 photos. With 4 photos plus
                // the tile the size is 5, and up to 10 - 5 = 5 more may be picked.
                if (10 - mAddPhotoAdapter.data.size == 0) {
                    showToast("最多选择9张图片")
                    return@setOnItemClickListener
                }
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(10 - mAddPhotoAdapter.data.size)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .forResult(188)
            }
        }

        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delete_icon) {
                mAddPhotoAdapter.remove(position)
            }
        }
        // This entry, with a null key and null media, is the add tile; updateGroupInfo and
        // updateOnePicSuc insert at data.size - 1 on the basis that it sits last.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))

        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        mAddPhotoAdapter.bindToRecyclerView(mPhotoRv)

        mGroupNameView.onClick {
            // The dialog is prefilled with the loaded group_name; empty input leaves the label
            // unchanged, and save reads the name from that label.
            UpdateGroupNameDialog(object : UpdateGroupNameDialog.CallBack {
                override fun getContent(name: String) {
                    if (name.isNotEmpty()) {
                        mGroupNameTV.text = name
                    }
                }

            }, mGroupBean.group_name, "请输入施工队名称")
                .show(supportFragmentManager, "")

        }


        mWorkTypeView.onClick {
            // Request 101 with multi-select enabled; the selection is handled in onActivityResult.
            startActivityForResult<ChooseWorkTypeActivity>(
                101,
                "is_more_select" to true
            )
        }

        mGroupMemberView.onClick {
            startActivity<GroupMemberActivity>(
                "group_id" to mGroupID
            )
        }

        mWorkStatusView.onClick {
            //条件选择器初始化，自定义布局
            mWorkerStatusPickerView =
                OptionsPickerBuilder(this@UpdateGroupActivity,
                    OnOptionsSelectListener { options1, _, _, _ ->
                        mWorkerStatusID = options1
                        // options1 is the chosen row index; it becomes the status id that is sent
                        // on save.
                        mWorkerStatusTV.text = mWorkerStatusList[options1]
                    }).setLayoutRes(R.layout.pickerview_amount_range,
                    CustomListener { v ->
                        v.findViewById<TextView>(R.id.mCancelTv).setOnClickListener {
                            mWorkerStatusPickerView.dismiss()
                        }
                        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
                            // returnData fires the OnOptionsSelectListener above with the current
                            // wheel position before the picker closes.
                            mWorkerStatusPickerView.returnData()
                            mWorkerStatusPickerView.dismiss()
                        }
                        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "选择工作状态"

                    }).isRestoreItem(true).setOutSideCancelable(true)
                    .setBackgroundId(Color.parseColor("#991C1C1C"))
                    .build()
            mWorkerStatusPickerView.setPicker(mWorkerStatusList)
            // Opens the wheel at the status currently held rather than at row 0.
            mWorkerStatusPickerView.setSelectOptions(mWorkerStatusID)
            mWorkerStatusPickerView.show()

        }

        mHopeAddressView.onClick {
            // 选择地址
            val bottomDialog = SelectAddressBottomFragment(object :
                SelectAddressBottomFragment.AddressSelectListener {
                override fun onSelectAddress(mAreaBean: AreaBean) {
                    mHopeAddressTV.text = mAreaBean.name
                    mHopeAddressTVCode = mAreaBean.code.toString()
                }
            })
            bottomDialog.show(supportFragmentManager, "mSelectAddressBottomFragment")
        }


        mDesEditText.onClick {
            // Request 104 passes the current text along; a non-empty result replaces it.
            startActivityForResult<EditContentActivity>(
                104, Constants.EDIT_KEY to mDesEditText.text.toString(),
                Constants.EDIT_TITLE to "详细介绍", Constants.EDIT_HINT to "让更多的人了解你的班组"
            )
        }

        mSaveBtn.onClick {
            // Every value is read at tap time. The photo list is the adapter's full data,
            // including the trailing add tile.
            mPresenter.updateGroupInfo(
                mGroupID,
                mGroupNameTV.text.toString(),
                mMoreWorkTypeList,
                mHopeAddressTVCode,
                mWorkerStatusID,
                mDesEditText.text.toString(),
                mAddPhotoAdapter.data
            )
        }

    }


    /**
     * Presenter callback carrying the group's saved data.
     */
    override fun updateGroupInfo(groupBean: GroupBean) {
        this.mGroupBean = groupBean
        mGroupLeaderNameTV.text = mGroupBean.name
        mPerfectionTV.text = mGroupBean.perfection.toString() + "%"

        if (!mGroupBean.group_name.isNullOrEmpty()) {
            mGroupNameTV.text = mGroupBean.group_name
        }

        if (!mGroupBean.work_type.isNullOrEmpty()) {
            // The cast keeps the same list object, so the clear and add calls in request 101 also
            // change the bean's work_type.
            mMoreWorkTypeList = mGroupBean.work_type as ArrayList<String>
        }

        // Names are joined with trailing spaces and the last space is cut: ["A","B"] gives "A B "
        // and then "A B".
        var typeText = ""
        if (!mGroupBean.work_type_text.isNullOrEmpty()) {
            mGroupBean.work_type_text.map {
                typeText += "$it "
            }
            mWorkTypeTV.text = typeText.substring(0, typeText.length - 1)
        }


        if (!mGroupBean.pca_text.isNullOrEmpty()) {
            mHopeAddressTV.text = mGroupBean.pca_text
        }
        // This is set even when pca_text is empty, so save sends the loaded code unless a new
        // address is picked.
        mHopeAddressTVCode=mGroupBean.area_code.toString()
        mWorkerStatusID= mGroupBean.work_status //人力状态
        // work_status is used directly as a row index into the status list.
        mWorkerStatusTV.text = this.mWorkerStatusList[mGroupBean.work_status]

        mGroupMemberTV.text = mGroupBean.people_num.toString() + "人"
        if (!mGroupBean.desc.isNullOrEmpty()) {
            mDesEditText.text = mGroupBean.desc
        }

        if (mGroupBean.experience.isNullOrEmpty()) {
            mEmptyExperienceView.visibility = View.VISIBLE
            mHadExCountTV.text = ""
        } else {
            mEmptyExperienceView.visibility = View.GONE
            mHadExCountTV.text = "已添加" + mGroupBean.experience.size + "条施工业绩"
        }

        // images_key[i] is paired with images[i] by position. Each pair is inserted before the add
        // tile, which keeps the server order.
        if (mGroupBean.images_key.isNotEmpty()) {
            val imgSize = mGroupBean.images_key.size
            for (i in 0 until imgSize) {
                mAddPhotoAdapter.addData(
                    mAddPhotoAdapter.data.size - 1,
                    PublishReviewBean(
                        mGroupBean.images_key[i],
                        LocalMedia(mGroupBean.images[i], 0L, 0, "")
                    )
                )
            }
        }

    }

    /**
     * Called once for each uploaded photo, with the key from the upload; the photo goes just
     * before the add tile.
     */
    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {

        mAddPhotoAdapter.addData(
            mAddPhotoAdapter.data.size - 1,
            PublishReviewBean(key, localMedia)
        )
    }

    override fun updatePicFail() {

    }


    /**
     * Closes this screen first, then opens the detail screen with the id converted to Int.
     */
    override fun updateGroupSuc() {
        onBackPressedSupport()
        startActivity<WorkerGroupDetailActivity>("group_id" to mGroupID.toInt())

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results leave every field unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // 选择工种 回调
            101 -> {
                val selectTypeList =
                    data?.getParcelableArrayListExtra<ProjectType>("select_work_type") as ArrayList<ProjectType>

                // An empty selection keeps the previous work types instead of clearing them.
                if (selectTypeList.isEmpty()) return
                var workTypeText = ""
                mMoreWorkTypeList.clear()

                selectTypeList.map {
                    workTypeText += "${it.name} "
                    mMoreWorkTypeList.add(it.id.toString())
                }
                // The same trailing-space trimming as in updateGroupInfo.
                mWorkTypeTV.text = workTypeText.substring(0, workTypeText.length - 1)
            }
            //修改相册 回调
            188 -> {
                val selectList = PictureSelector.obtainMultipleResult(data)// 图片集合
                if (selectList.isNotEmpty()) {
                    // The presenter uploads the images; each success returns through
                    // updateOnePicSuc.
                    mPresenter.updatePhoto(selectList)
                }
            }
            //介绍编辑
            104 -> {
                val content = data?.getStringExtra(Constants.EDIT_KEY)
                if (!content.isNullOrEmpty()) {
                    mDesEditText.text = content
                }
            }

            // 项目经验 回调
            105 -> {
                val updateExperience =
                    data?.getIntExtra("experience_status_update", 0)
                // The extra is read as a count: 3 shows "3" in the label, while 0 or a missing
                // extra (default 0) shows the empty view.
                if (updateExperience == null || updateExperience != 0) {
                    mEmptyExperienceView.visibility = View.GONE
                    mHadExCountTV.text = "已添加" + updateExperience + "条项目经验"
                } else {
                    mEmptyExperienceView.visibility = View.VISIBLE
                    mHadExCountTV.text = ""
                }

            }
        }
    }

    /**
     * Takes a View so it can act as a click handler; its result comes back as request 105 above.
     */
    fun updateExperience(view: View) {
        startActivityForResult<GroupExperienceListActivity>(
            105, "group_id" to mGroupID

        )
    }
}
