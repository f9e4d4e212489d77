/*
 * Binds one row per company certification entry. The numeric status chooses the state label's text
 * and colour and whether the review-again icon shows. The icon is registered as a child click
 * target, so taps on it reach the adapter's item-child-click listener on the owning screen rather
 * than the row click.
 */
package com.belnevo.lm.ui.realname

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.CompanyListBean

class CompanyRealNameRecyclewViewAdapter : BaseQuickAdapter<CompanyListBean, BaseViewHolder> {
    constructor(data: List<CompanyListBean>) : super(R.layout.item_companyrealnamelist, data)

    override fun convert(helper: BaseViewHolder?, item: CompanyListBean?) {
        // A status other than 0, 1 or 2 matches no branch. The label is then set to this empty
        // text, and the colour and icon visibility keep whatever a recycled row last had.
        var state = ""
        when (item!!.status) {
            // Status 0 gives the waiting label in grey and hides the retry icon.
            0 -> {
                state = mContext.getString(R.string.wait_review)
                helper!!.getView<TextView>(R.id.tv_state)
                    .setTextColor(mContext.resources.getColor(R.color.color_FF8B8B8B))
                helper.getView<ImageView>(R.id.iv_review_agin).visibility = View.GONE
            }
            1 -> {
                state = mContext.getString(R.string.review)
                helper!!.getView<TextView>(R.id.tv_state)
                    .setTextColor(mContext.resources.getColor(R.color.color_FF73C183))
                helper.getView<ImageView>(R.id.iv_review_agin).visibility = View.GONE
            }
            // Status 2 gives the rejected label in red and is the only branch that makes the retry
            // icon visible.
            2 -> {
                state = mContext.getString(R.string.no_review)
                helper!!.getView<TextView>(R.id.tv_state)
                    .setTextColor(mContext.resources.getColor(R.color.color_FFEA5C5C))
                helper.getView<ImageView>(R.id.iv_review_agin).visibility = View.VISIBLE
            }
        }
        // The name and label are set after the when block so that every status, including
        // unmatched ones, writes both fields.
        helper!!.setText(R.id.et_name, item.company_name).setText(R.id.tv_state, state)
            .addOnClickListener(R.id.iv_review_agin)

    }
}
