/*
 * Lets the user edit a group's description and a grid of photos. When the intent carries a group
 * id, the presenter loads the group and updateGroupInfo fills the editor; saving then sends the
 * text and the adapter items to the presenter, and updateGroupSuc closes the screen with
 * RESULT_OK. Without an id, saving hands the text and upload keys back to the caller in intent
 * extras. Picked images go to the presenter for upload, and each success calls updateOnePicSuc,
 * which inserts a tile before the trailing add tile.
 */
package com.belnevo.lm.ui.team_.group

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.UpdateGroupContract
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.present.UpdateGroupPresenter
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.afterTextChanged
import kotlinx.android.synthetic.main.activity_update_group_des.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class UpdateGroupDesActivity : BaseAbstractMVPCompatActivity<UpdateGroupPresenter>(), UpdateGroupContract.View {
    /**
     * Null or empty means there is no group to load, and the save button returns the data to the
     * caller instead of calling the presenter.
     */
    val mGroupID by lazy {
        intent.getStringExtra("group_id")
    }

    private var mGroupBean = GroupBean()
    private val mAddPhotoAdapter = AddPhotoAdapter(null)

    override fun getLayoutId(): Int = R.layout.activity_update_group_des

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun initEventAndData() {
        if (!mGroupID.isNullOrEmpty()) {
            mPresenter.getGroupInfoForUpdate(mGroupID)
        }
        mDesEditText.afterTextChanged {
            mEditCountTV.text = mDesEditText.text?.length.toString()
        }

        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                // The last item is always the add placeholder added below, so only a tap on it
                // opens the picker.
                mAddPhotoAdapter.data.size - 1 -> {
                    // data.size counts the placeholder, so 10 minus size is the number of free
                    // slots for nine photos: 4 photos plus the placeholder give size 5, allowing 5
                    // more, and 9 photos give size 10, which shows the toast instead.
                    if (10 - mAddPhotoAdapter.data.size == 0) {
                        showToast("\u6700\u591a\u9009\u62e99\u5f20\u56fe\u7247")
                    } else {
                        PictureSelector.create(this)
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
            }
        }

        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete_icon -> mAddPhotoAdapter.remove(position)
            }
        }

        // The placeholder has to exist before any photo is inserted, because every insert uses
        // index data.size - 1 and would fail on an empty list.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))

        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        mAddPhotoAdapter.bindToRecyclerView(mPhotoRv)

        mSaveBtn.onClick {
            if (mGroupID.isNullOrEmpty()) {
                var images_key: ArrayList<String>? = null
                // The placeholder has no upload key, so the loop below skips it and collects only
                // the uploaded photos' keys.
                if (!mAddPhotoAdapter.data.isNullOrEmpty()) {
                    images_key = arrayListOf()
                    for (i in mAddPhotoAdapter.data) {
                        if (!i.uploadKey.isNullOrEmpty())
                            images_key.add(i.uploadKey)
                    }
                }


                // The result goes back on the same intent that started this activity, under the
                // keys param1 and param2.
                intent.putExtra("param1", mDesEditText.text.toString())
                intent.putExtra("param2", images_key)
                setResult(Activity.RESULT_OK, intent)
                onBackPressedSupport()
            } else {

                // The whole adapter list is passed, placeholder included, along with the current
                // text.
                mPresenter.updateGroupInfo(mGroupID, null, null, null, null, mDesEditText.text.toString(), mAddPhotoAdapter.data)
            }

        }
    }

    fun updateExperience(view: View) {
    }

    override fun updateGroupInfo(groupBean: GroupBean) {
        mGroupBean = groupBean
        if (!groupBean.desc.isNullOrEmpty()) {
            mDesEditText.setText(mGroupBean.desc)
            mEditCountTV.text = mGroupBean.desc.length.toString()
        }


        // images_key and images are read by the same index, so images must be at least as long as
        // images_key.
        if (mGroupBean.images_key.isNotEmpty()) {
            for (index in 0 until mGroupBean.images_key.size) {
                // Inserting at size - 1 keeps the add tile last and keeps the server's order: with
                // only the placeholder, the first photo goes to index 0, the next to index 1, and
                // so on.
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1,
                    PublishReviewBean(mGroupBean.images_key[index], LocalMedia(mGroupBean.images[index], 0L, 0, ""))
                )

            }
        }

    }

    override fun updatePicFail() {
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1,
            PublishReviewBean(key, localMedia)
        )
    }

    override fun updateGroupSuc() {
        setResult(Activity.RESULT_OK, intent)
        onBackPressedSupport()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code is ignored.
        when (resultCode) {
            Activity.RESULT_OK ->
                when (requestCode) {
                    PictureConfig.CHOOSE_REQUEST -> {
                        // 图片选择
                        val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                        // A non-empty selection goes to the presenter, which calls updateOnePicSuc
                        // once for each image it uploads.
                        if (!selectList.isNullOrEmpty()) {
                            mPresenter.updatePhoto(selectList)
                        }
                    }
                }
        }
    }
}
