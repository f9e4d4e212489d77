/*
 * Edits a team's description and photos through UpdateTeamPresenter. At start the presenter loads
 * the current team, and updateTeamInfo fills the text and puts the saved images into the grid.
 * Images picked from the gallery go to updatePhoto, and each uploaded one comes back through
 * updateOnePicSuc. A PublishReviewBean(null,null) added last acts as the add-photo tile, so every
 * insert goes at data.size-1 to keep it at the end. Save sends the text and the whole adapter
 * list, and success returns RESULT_OK and closes the screen.
 */
package com.belnevo.lm.ui.team_.team

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.UpdateTeamContract
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.present.UpdateTeamPresenter
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.util.CommonUtils
import kotlinx.android.synthetic.main.activity_update_group_des.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class UpdateTeamDesActivity : BaseAbstractMVPCompatActivity<UpdateTeamPresenter>(), UpdateTeamContract.View{
    /**
     * Read once on first use; it is null when the launching intent has no "team_id" extra.
     */
    val mTeamID by lazy { intent.getStringExtra("team_id") }
    /**
     * Starts empty; the add tile is appended in initEventAndData.
     */
    private val mAddPhotoAdapter =  AddPhotoAdapter(null)
    override fun initToolbar() {
        mToolbarTitleTv.text = "施工队介绍"
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mPresenter.getTeamInfoForUpdate(mTeamID)
        mDesEditText.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Shows the current character count of the field.
                mEditCountTV.text = "${mDesEditText.text?.length.toString()}"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            if (position==mAddPhotoAdapter.data.size-1){
                // The list size includes the add tile, so 9 photos plus the tile gives 10-10=0 and
                // a toast, while 3 photos (size 4) allow up to 6 more.
                val maxCount = 10-mAddPhotoAdapter.data.size
                if (maxCount == 0){
                    showToast("最多选择9张图片")
                    return@setOnItemClickListener
                }
                // Request code 188 is matched in onActivityResult.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll() 、图片.ofImage() 、视频.ofVideo() 、音频.ofAudio()
                    .maxSelectNum(10-mAddPhotoAdapter.data.size)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮 ture or false
                    .compress(true)
                    .forResult(188)
            }
        }
        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delete_icon) {
                // Removes the tapped photo row at that position.
                mAddPhotoAdapter.remove(position)
            }
        }
        // updateTeamInfo and updateOnePicSuc insert at data.size-1, so this tile must exist before
        // they run.
        mAddPhotoAdapter.addData(PublishReviewBean(null,null))
        mPhotoRv.layoutManager = GridLayoutManager(this,3)
        mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this,11.toFloat())))
        mAddPhotoAdapter.bindToRecyclerView(mPhotoRv)
        mSaveBtn.onClick {
            // The list passed here still contains the trailing add tile, and the other arguments
            // are sent as 0, null, null.
            mPresenter.updateTeamInfo(mTeamID,0,null,null,mDesEditText.text.toString(),mAddPhotoAdapter.data)
        }
    }

    override fun updatePicFail() {
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
        // Inserted just before the tile, storing the returned key with the local image.
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size-1,PublishReviewBean(key,localMedia))
    }

    override fun updateTeamInfo(mWorkTeamBean: WorkTeamBean) {
        if (!mWorkTeamBean.desc.isNullOrEmpty()){
            mDesEditText.setText(mWorkTeamBean.desc)
            mEditCountTV.text = mWorkTeamBean.desc.length.toString()
        }
        if (mWorkTeamBean.images_key.isNotEmpty()){
            // The same index i is used for images_key and images, pairing each key with the image
            // at that position.
            for (i in 0 until mWorkTeamBean.images_key.size)
                mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size -1,PublishReviewBean(mWorkTeamBean.images_key[i],LocalMedia(mWorkTeamBean.images[i],0,0,"")))
        }
    }

    override fun updateTeamInfoSuc() {
        // Returns the same intent that launched this screen.
        setResult(Activity.RESULT_OK,intent)
        onBackPressedSupport()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick is ignored.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 188){
            val list = PictureSelector.obtainMultipleResult(data)
            // An empty selection triggers no upload.
            if (list.isNotEmpty()){
                mPresenter.updatePhoto(list)
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_update_group_des
    }
}
