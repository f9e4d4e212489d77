/*
 * Collects a legal-aid request's title, content and up to six photos, then hands them to the
 * presenter to save. The photo grid starts with one placeholder item. Tapping the placeholder
 * opens the image picker, and its result comes back in onActivityResult and goes to the presenter
 * for upload. Each uploaded photo then returns through updateOnePicSuc and is inserted just before
 * the placeholder. The save button is enabled only while both text fields are non-empty, and a
 * successful save closes the screen.
 */
package com.belnevo.lm.ui.mine.law

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.GridLayoutManager

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.xiaozhi.cangbao.core.bean.login.LawHelpBean
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LawHelpContract
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.present.LawHelpPresenter
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.util.CommonUtils

import kotlinx.android.synthetic.main.activity_law_help.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Describe : 法律援助申请界面
 */
class LawHelpActivity : BaseAbstractMVPCompatActivity<LawHelpPresenter>(), LawHelpContract.View {

    /**
     * Holds the photo items, with the placeholder from initEventAndData last; its data list is
     * sent as it is, placeholder included, when saving.
     */
    private val mAddPhotoAdapter = AddPhotoAdapter(null)

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_law_help
    }

    override fun initEventAndData() {
        // Starts disabled because both fields begin empty; updateSaveStatus checks it again after
        // every edit of either field.
        mSaveBtn.isEnabled = false
        mSaveBtn.onClick {
            // Formatting with "%s" turns each Editable into a plain String of its current text.
            mPresenter.updateLawHelp(String.format("%s", mTitleET.text), String.format("%s", mContentET.text), mAddPhotoAdapter.data)
        }

        mTitleET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateSaveStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        mContentET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The counter shows the character count out of 500, so 42 characters gives
                // "42/500"; this only displays the count and does not limit input.
                if (editable.toString().isEmpty()) {
                    mContentCountTV.text = "0/500"
                } else {
                    mContentCountTV.text = "${editable.toString().length}/500"
                }
                updateSaveStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete_icon -> {
                    // Removes only the tapped item, so the items after it shift down one position.
                    mAddPhotoAdapter.remove(position)
                }
            }
        }

        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == mAddPhotoAdapter.data.size - 1) {
                // Seven items means six photos plus the placeholder, which is the limit.
                if (mAddPhotoAdapter.data.size == 7) {
                    showToast("最多选择6张图片")
                    return@setOnItemClickListener
                }
                // The picker allows 7 minus the current size, so 2 photos plus the placeholder
                // (size 3) allow 4 more, reaching six. Request code 188 must match the one checked
                // in onActivityResult.
                PictureSelector.create(this@LawHelpActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(7 - mAddPhotoAdapter.data.size)
                        .imageSpanCount(3)//每行多少张照片
                        .selectionMode(PictureConfig.MULTIPLE)//单选或多选
                        .previewImage(true)//是否可以预览照片
                        .isCamera(true)//是否显示拍照按钮
                        .compress(true)//是否压缩
                        .forResult(188)
            }
        }
        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        mPhotoRv.adapter = mAddPhotoAdapter
        // Adds the placeholder with null key and media; photo inserts at size - 1 land before it
        // only because it is last.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
    }

    private fun updateSaveStatus() {
        // Enabled only when both fields hold text; text made only of spaces still counts as
        // non-empty.
        mSaveBtn.isEnabled = !mTitleET.text.isNullOrEmpty() && !mContentET.text.isNullOrEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 结果回调
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // Reads the selected media from the picker's result intent; an empty selection
                    // sends nothing to the presenter.
                    val localMediaList = PictureSelector.obtainMultipleResult(data)
                    if (localMediaList.isNotEmpty()) {
                        mPresenter.updatePhoto(localMediaList)
                    }
                }
            }
        }
    }

    override fun updateLawHelpList(list: List<LawHelpBean>) {
    }

    override fun updatePicFail() {
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String?) {
        // Inserts the uploaded photo, with the key from the presenter, at the placeholder's index,
        // which pushes the placeholder one place right.
        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(key, localMedia))
    }

    override fun saveSuc() {
        // Leaving returns to the list screen, whose onResume reloads its first page.
        onBackPressedSupport()
    }
}
