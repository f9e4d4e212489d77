/*
 * Fills each row of an experience list with the project name, the location plus completion month,
 * and the description. Each row also gets a nested one-line Flexbox strip of photos, fed by
 * ExperienceItemPhotoReviewAdapter. The divider is hidden on the last row.
 */
package com.belnevo.lm.ui.mine.namecard

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.util.TimeU

class ExperienceListAdapter(layoutID: Int, list: List<ExperienceBean>?) :
        BaseQuickAdapter<ExperienceBean, BaseViewHolder>(layoutID, list) {
    override fun convert(helper: BaseViewHolder, experience: ExperienceBean) {
        // The holder position is compared with the data size, so only the final item drops mLine.
        // The else branch shows it again on recycled views.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine, false)
        } else {
            helper.setVisible(R.id.mLine, true)
        }
        experience.run {
            helper.setText(R.id.mProjectNameTV, project_name)
            // complete_time is multiplied by 1000 and then formatted as year.month. Two spaces
            // separate that month from pca_text.
            helper.setText(R.id.mProjectLocationTV, pca_text + "  " + TimeU.formatTime(complete_time * 1000, "yyyy.MM"))
            helper.setText(R.id.mProjectDesTV, desc)
            val mNCImgRV = helper.getView<RecyclerView>(R.id.mNCImgRV)
            // A new layout manager and a new photo adapter are built on every bind, so a recycled
            // row never keeps the images of the previous experience.
            val flexboxLayoutManager = FlexboxLayoutManager(mNCImgRV.context)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.alignItems = AlignItems.CENTER
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.maxLine = 1
            mNCImgRV.layoutManager = flexboxLayoutManager
            val mExPictureAdapter = ExperienceItemPhotoReviewAdapter(images)
            mNCImgRV.adapter = mExPictureAdapter

        }
    }

}
