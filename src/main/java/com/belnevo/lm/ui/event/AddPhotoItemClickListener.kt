/*
 * Handles taps in the event editor's photo grid: the last cell opens a multi-select gallery, with
 * camera and compression, limited to the slots left; a full grid just shows a toast.
 */
package com.belnevo.lm.ui.event

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.belnevo.lm.ui.publish.AddPhotoAdapter

class AddPhotoItemClickListener(
        private val addPhotoAdapter: AddPhotoAdapter,
        private val activity: EditEventActivity
):BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int

    ) {

        // 10 items in the activity's adapter means no slot is left; with 4 items the picker below
        // allows 10 - 4 = 6 more.
        if((10 - activity.mAddPhotoAdapter.data.size) == 0){
            activity.showToast("最多选择9张图片")
            return
        }

        // Other positions do nothing here; the picked images return through the activity's result
        // callback under CHOOSE_REQUEST.
        if(position == addPhotoAdapter.data.size-1){
            PictureSelector.create(activity as Activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(10 - activity.mAddPhotoAdapter.data.size)
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .compress(true)// 是否压缩 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }
}
