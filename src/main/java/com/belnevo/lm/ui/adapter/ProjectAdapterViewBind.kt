/*
 * Fills one list row for an ObjectItemBean, writing into the views of a BaseViewHolder: the title,
 * a price block, a category tag, the location, the publisher's avatar, name and company, a role
 * badge, and a relative publish time. The price block takes one of five branches, checked in
 * order: min and max range, single price, lone minimum, lone maximum, and negotiable. Views are
 * hidden in two ways. setVisible with false keeps the view's space in the layout. setGone with
 * false removes the view from the layout.
 */
package com.belnevo.lm.ui.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils

fun bindProject(helper: BaseViewHolder, mContext: Context, recruitWorkBean: ObjectItemBean) {
    if (recruitWorkBean.title.isNotEmpty()) {
        helper.setText(R.id.workjobTitleTV, recruitWorkBean.title)
    }
    // A range needs both bounds to be non-zero. For example, min_price 200 and max_price 500 show
    // "200", the separator, the TV view and "500". Every branch sets the visibility of all eight
    // price views, so a reused row never keeps views from an earlier branch.
    if (recruitWorkBean.min_price != 0 &&
        recruitWorkBean.max_price != 0
    ) {
        //一口价
        helper.setVisible(R.id.mNegotiablePrice, false)
        helper.setVisible(R.id.mMoneyUnitTV, true)
        helper.setVisible(R.id.mJobPriceTv, true)
        helper.setVisible(R.id.mPriceUnit, true)
        //区间
        helper.setVisible(com.megvii.meglive_sdk.R.id.line, true)
        helper.setVisible(R.id.TV, true)
        helper.setVisible(R.id.mJobMaxPriceTv, true)
        helper.setVisible(R.id.mMaxPriceUnit, true)

        helper.setText(R.id.mJobPriceTv, recruitWorkBean.min_price.toString())
        helper.setText(R.id.mJobMaxPriceTv, recruitWorkBean.max_price.toString())
    } else if (recruitWorkBean.price != 0) {
        //一口价
        helper.setVisible(R.id.mNegotiablePrice, false)
        helper.setVisible(R.id.mMoneyUnitTV, true)
        helper.setVisible(R.id.mJobPriceTv, true)
        helper.setVisible(R.id.mPriceUnit, true)
        //区间
        helper.setVisible(com.megvii.meglive_sdk.R.id.line, false)
        helper.setVisible(R.id.TV, false)
        helper.setVisible(R.id.mJobMaxPriceTv, false)
        helper.setVisible(R.id.mMaxPriceUnit, false)

        helper.setText(R.id.mJobPriceTv, recruitWorkBean.price.toString())
    } else if (recruitWorkBean.min_price != 0) {
        //一口价
        helper.setVisible(R.id.mNegotiablePrice, false)
        helper.setVisible(R.id.mMoneyUnitTV, true)
        helper.setVisible(R.id.mJobPriceTv, true)
        helper.setVisible(R.id.mPriceUnit, true)
        //区间
        helper.setVisible(com.megvii.meglive_sdk.R.id.line, false)
        helper.setVisible(R.id.TV, false)
        helper.setVisible(R.id.mJobMaxPriceTv, false)
        helper.setVisible(R.id.mMaxPriceUnit, false)

        helper.setText(R.id.mJobPriceTv, recruitWorkBean.min_price.toString())
    } else if (recruitWorkBean.max_price != 0) {
        //一口价
        helper.setVisible(R.id.mNegotiablePrice, false)
        helper.setVisible(R.id.mMoneyUnitTV, true)
        helper.setVisible(R.id.mJobPriceTv, true)
        helper.setVisible(R.id.mPriceUnit, true)
        //区间
        helper.setVisible(com.megvii.meglive_sdk.R.id.line, false)
        helper.setVisible(R.id.TV, false)
        helper.setVisible(R.id.mJobMaxPriceTv, false)
        helper.setVisible(R.id.mMaxPriceUnit, false)

        helper.setText(R.id.mJobPriceTv, recruitWorkBean.max_price.toString())
    } else {
        //协商
        helper.setVisible(R.id.mNegotiablePrice, true)
        helper.setVisible(R.id.mMoneyUnitTV, false)
        helper.setVisible(R.id.mJobPriceTv, false)
        helper.setVisible(R.id.mPriceUnit, false)
        //区间
        helper.setVisible(com.megvii.meglive_sdk.R.id.line, false)
        helper.setVisible(R.id.TV, false)
        helper.setVisible(R.id.mJobMaxPriceTv, false)
        helper.setVisible(R.id.mMaxPriceUnit, false)
    }
    // The tag is removed from the layout both when class_info is null and when its name is empty.
    if (recruitWorkBean.class_info != null) {
        if (recruitWorkBean.class_info.name.isNotEmpty()) {
            helper.setVisible(R.id.mTagTV, true)
            helper.setText(R.id.mTagTV, recruitWorkBean.class_info.name)
        } else {
            helper.setGone(R.id.mTagTV, false)
        }
    } else {
        helper.setGone(R.id.mTagTV, false)
    }

    if (recruitWorkBean.area_text.isNullOrEmpty()) {
        helper.setGone(R.id.mLocationTv, false)
    } else {
        helper.setVisible(R.id.mLocationTv, true)
        helper.setText(R.id.mLocationTv, recruitWorkBean.area_text)
    }
    // The avatar and nickname are written only when present. With a null user or empty fields,
    // these views are left untouched.
    if (recruitWorkBean.user != null) {
        if (recruitWorkBean.user.user_icon.isNullOrEmpty().not()) {
            GlideUtils.loadImage(
                mContext,
                recruitWorkBean.user.user_icon,
                helper.getView(R.id.mPublishUserIcon)
            )
        }
        if (recruitWorkBean.user.nick_name.isNullOrEmpty().not()) {
            helper.setText(R.id.mPublishUserNameTv, recruitWorkBean.user.nick_name)
        }
    }
    // The safe call treats a null user the same as a null company, and both remove the company
    // view.
    if (recruitWorkBean.user?.company == null) {
        helper.setGone(R.id.mWorkCompanyTV, false)
    } else {
        helper.setVisible(R.id.mWorkCompanyTV, true)
        helper.setText(R.id.mWorkCompanyTV, recruitWorkBean.user.company.company_name)
    }
    // construction_manager is checked before group. A user with both flags at 1 gets the
    // work_manager text and the company gradient. With neither flag set, the badge is made
    // invisible but keeps its space.
    if (recruitWorkBean.user?.construction_manager == 1) {
        helper.setBackgroundRes(
            R.id.mPostUserPositionTV,
            R.drawable.bg_btn_gradient_postion_work_company
        )
        helper.setVisible(R.id.mPostUserPositionTV, true)
        helper.setText(R.id.mPostUserPositionTV, mContext.getString(R.string.work_manager))
    } else if (recruitWorkBean.user?.group == 1) {
        helper.setBackgroundRes(
            R.id.mPostUserPositionTV,
            R.drawable.bg_btn_gradient_postion_group
        )
        helper.setVisible(R.id.mPostUserPositionTV, true)
        helper.setText(R.id.mPostUserPositionTV, mContext.getString(R.string.group_leader))
    } else {
        helper.setVisible(R.id.mPostUserPositionTV, false)
    }
    helper.setText(R.id.TimeTV, TimeU.cosTimeAgo(recruitWorkBean.create_time))
}
