/*
 * Binds each legal-help entry to a list row, showing its description, an optional three-column
 * grid of its photos and its creation time formatted to the minute. The photo grid gets a new
 * LawItemPhotoReviewAdapter on every bind.
 */
package com.belnevo.lm.ui.mine.law

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xiaozhi.cangbao.core.bean.login.LawHelpBean
import com.belnevo.lm.R
import com.belnevo.lm.util.TimeU

class LawHelpListAdapter(data: MutableList<LawHelpBean>?) : BaseQuickAdapter<LawHelpBean, BaseViewHolder>(R.layout.law_help_item,data) {
    override fun convert(helper: BaseViewHolder, mLawHelpBean: LawHelpBean) {
        helper.setText(R.id.mContentTV, mLawHelpBean.desc)
        // The grid is hidden when images is null or empty, so a recycled row does not show a
        // previous entry's photos. Its adapter is replaced only when there are images.
        helper.getView<RecyclerView>(R.id.mPhotoRV).visibility =
            if (mLawHelpBean.images.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!mLawHelpBean.images.isNullOrEmpty()) {
            val adapter = LawItemPhotoReviewAdapter(mLawHelpBean.images)

            helper.getView<RecyclerView>(R.id.mPhotoRV).apply {
                layoutManager = GridLayoutManager(mContext, 3)
                this.adapter = adapter
            }
        }
        // create_time is in seconds
        helper.setText(
            R.id.mTimeTV,
            TimeU.formatTime(
                mLawHelpBean.create_time * 1000L,
                "yyyy-MM-dd HH:mm"
            )
        )
    }
}
