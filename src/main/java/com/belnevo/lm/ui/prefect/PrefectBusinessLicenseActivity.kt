/*
 * Shows the business license screen with four tappable rows, of which only the licenses row acts.
 * That row opens the PictureSelector gallery for a single image, with the camera button, preview
 * and compression turned on. The pick comes back through onActivityResult under
 * PictureConfig.CHOOSE_REQUEST. There, results that are not OK are dropped before the request code
 * is checked, and then the selected media list is read from the returned Intent.
 */
package com.belnevo.lm.ui.prefect

import android.app.Activity
import android.content.Intent

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.present.PostPresenter

import kotlinx.android.synthetic.main.activity_prefect_business_license.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 *营业执照
 */
class PrefectBusinessLicenseActivity : BaseAbstractMVPCompatActivity<PostPresenter>() {
    override fun initToolbar() {
        mBackIcon.onClick { finish() }
    }

    override fun initEventAndData() {
        initCclick()
    }

    private fun initCclick() {
        line_contact.setOnClickListener {
            //联系人
        }
        line_updatecompany.setOnClickListener {
            //申请变更
        }
        line_more.setOnClickListener {
            //其它信息

        }
        // Although selectionMode is MULTIPLE, maxSelectNum(1) caps the pick at one image. The
        // request code passed to forResult must match the one checked in onActivityResult, or the
        // result is ignored.
        line_licenses.setOnClickListener {
            //营业资质
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns early, so the Intent is only parsed when resultCode is
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Reads the picked LocalMedia entries out of the returned Intent; with maxSelectNum(1)
            // the list is capped at one item.
            val list = PictureSelector.obtainMultipleResult(data)
            if (list.isNotEmpty()) {
                // selected images are not handled yet
            }


        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_prefect_business_license
    }
}
