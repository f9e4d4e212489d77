/*
 * Binds experience rows the same way as ExperienceListAdapter, but lays the photos out in a
 * three-column grid with 4 dp gaps. The completion month is placed directly before pca_text, with
 * no separator. This adapter never toggles a divider line.
 */
package com.belnevo.lm.ui.mine.namecard

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.ui.widget.ItemDecoration.GridListItemDecoration
import com.belnevo.lm.util.TimeU

class NameCardExperienceListAdapter(layoutID: Int, list: List<ExperienceBean>) : BaseQuickAdapter<ExperienceBean, BaseViewHolder>(layoutID, list) {
    override fun convert(helper: BaseViewHolder, experience: ExperienceBean) {
        experience.let {
            helper.setText(R.id.mProjectNameTV, experience.project_name)
            helper.setText(R.id.mProjectLocationTV, TimeU.formatTime(experience.complete_time * 1000, "yyyy.MM") + experience.pca_text)
            helper.setText(R.id.mProjectDesTV, experience.desc)
            val mNCImgRV = helper.getView<RecyclerView>(R.id.mNCImgRV)
            // The layout manager is replaced on every bind. With 3 columns, for example, 7 images
            // fill 3 rows (3, 3 and 1).
            mNCImgRV.layoutManager = GridLayoutManager(mNCImgRV.context, 3)
            // recycled rows already carry the decoration
            if (mNCImgRV.itemDecorationCount == 0) {
                mNCImgRV.addItemDecoration(
                        GridListItemDecoration.Builder(mContext)
                                .setHorizontalSpan(R.dimen.dp_4)
                                .setVerticalSpan(R.dimen.dp_4)
                                .setShowLastLine(false).build())
            }
            // A new photo adapter is built from experience.images on each bind, replacing whatever
            // images the recycled row showed before.
            val mExPictureAdapter = ExperienceItemPhotoReviewAdapter(experience.images)
            mNCImgRV.adapter = mExPictureAdapter

        }
    }

}
