/*
 * Binds each CompanyColumnBean into an item_company_search row of a company search list. It sets
 * the name, the job and project counts, location, scale and type as text, and loads the logo with
 * Glide using rounded corners. A company that has tags also gets a wrapping tag strip. Tapping the
 * row opens CompanyDetailsInfoActivity with the company id. AppDataHelper and PositionUtil turn
 * the scale and type codes into display text.
 */
package com.belnevo.lm.ui.work.search

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.ui.prefect.company.CompanyDetailsInfoActivity
import com.belnevo.lm.ui.publish.TreatmentListAdapter
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.PositionUtil
import com.belnevo.lm.util.imageutils.GlideUtils

class CompanyListAdapter(data: ArrayList<CompanyColumnBean>) : BaseQuickAdapter<CompanyColumnBean, BaseViewHolder>(R.layout.item_company_search, data) {
    override fun convert(helper: BaseViewHolder?, item: CompanyColumnBean?) {
        // Both arguments are nullable in the base adapter's signature, and the row is left unbound
        // when either one is null.
        if (helper != null && item != null) {
            helper.setText(R.id.tv_name, item.company_name)
            // The count is placed between a label prefix and a unit suffix, so a count of 3 reads
            // as the label, then 3, then the unit.
            helper.setText(R.id.tv_hot_job, "热招岗位：" + item.recruit_count + "个")
            helper.setText(R.id.tv_project, "发布项目：" + item.project_count + "个")
            helper.setText(R.id.tv_place, item.pca_text)
            helper.setText(R.id.tv_size, AppDataHelper.getScale(item.scale))
            helper.setText(R.id.tv_type, PositionUtil.getCompanyType(item.type))
            Glide.with(mContext).load(item.logo).apply(GlideUtils.getOptionsForCorners(4)).into(helper.getView<View>(R.id.iv_icon) as ImageView)
            // This branch is the only place where the nested tag list gets its layout manager and
            // adapter.
            if (item.tag != null) {
                val recyclerView: RecyclerView = helper.getView(R.id.rv_title)
                // A new flexbox manager is built on every bind: row direction with wrapping places
                // tags left to right and starts a new line when one is full, and each line is
                // centred on the cross axis.
                val layoutManager = FlexboxLayoutManager(recyclerView.context )
                layoutManager.flexWrap = FlexWrap.WRAP
                layoutManager.alignItems = AlignItems.CENTER
                layoutManager.flexDirection = FlexDirection.ROW
                recyclerView.layoutManager = layoutManager
                val adapter = TreatmentListAdapter(R.layout.job_detail_treatment_tag_item, item.tag)
                recyclerView.adapter = adapter
            }
            // The listener is set again on every bind, so it captures the item being bound now
            // rather than an earlier one.
            helper.getView<RelativeLayout>(R.id.item_view).setOnClickListener {
                val intent = Intent(mContext, CompanyDetailsInfoActivity::class.java)
                intent.putExtra("company_id", item.company_id)
                mContext.startActivity(intent)
            }
        }
    }
}
