/*
 * Fills one job row held by a BaseViewHolder from a JobItemBean: the title, type icon,
 * description, employment type with a pay text, the publisher's details and the posting time. The
 * pay text depends first on employ_type, and for 点工 also on salary_min and salary_type. Empty
 * titles, names and icons are written as blank, so recycled rows do not keep old values. Taps on
 * the call button are handed to the owning adapter's child click listener.
 */
package com.belnevo.lm.ui.adapter

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils

fun bindJob(helper: BaseViewHolder, recruitWorkBean: JobItemBean,mContext : Context) {
    val title = recruitWorkBean.title
    if (title != null && title.isNotEmpty()) {
        helper.setText(R.id.mJobTitleTV, recruitWorkBean.title)
    } else {
        helper.setText(R.id.mJobTitleTV, "")
    }
    // Type 1 gets the worker icon, and every other type value gets the group icon.
    if (recruitWorkBean.type == 1) {

        helper.getView<ImageView>(R.id.mTypeIcon).setBackgroundResource(R.drawable.type_worker_icon)
    } else {
        helper.getView<ImageView>(R.id.mTypeIcon).setBackgroundResource(R.drawable.type_group_icon)
    }

    val project_desc = recruitWorkBean.project_desc

    if (project_desc != null && project_desc.isNotEmpty() ) {

        helper.setVisible(R.id.mJobDescTV, true)
        helper.setText(R.id.mJobDescTV, recruitWorkBean.project_desc)
    } else {

        // setGone with false removes the description from the layout, so rows without one are
        // shorter.
        helper.setGone(R.id.mJobDescTV, false)
    }

    //用工类型
    if (recruitWorkBean.employ_type == 1) {
        //点工
        helper.setText(R.id.mEmployTypeTV, "用工类型：点工")
        // A salary_min of 0 shows 面议 whatever salary_type says, and only a nonzero minimum reaches
        // the per-unit range texts.
        if (recruitWorkBean.salary_min == 0) {
            //面议
            helper.setText(R.id.mJobSalaryTV, "面议")
        } else {
            when (recruitWorkBean.salary_type) {
                //面议
                0 -> helper.setText(R.id.mJobSalaryTV, "面议")
                1 ->                                 //薪资类型（1 小时 2 天 3 月）

                    helper.setText(R.id.mJobSalaryTV, recruitWorkBean.salary_min.toString() + "~" + recruitWorkBean.salary_max.toString() + "元/小时")
                2 ->
                    helper.setText(R.id.mJobSalaryTV, recruitWorkBean.salary_min.toString() + "~" + recruitWorkBean.salary_max.toString() + "元/天")

                // Monthly pay drops the last three digits, so 8000 shows as "8k" and 12500 as
                // "12k". Amounts under four digits show as "0k".
                3 ->
                    helper.setText(R.id.mJobSalaryTV, (recruitWorkBean.salary_min / 1000).toString() + "k~" + (recruitWorkBean.salary_max / 1000).toString() + "k元/月")
            }
        }

    } else {
        //包工

        helper.setText(R.id.mEmployTypeTV, "用工类型：包工")
        //预计工资
        helper.setText(R.id.mJobSalaryTV, recruitWorkBean.total_amount.toString() + "元")
    }

    //发布者用户信息
    val user = recruitWorkBean.user
    if (user != null) {
        val head_url = user.user_icon
        if (head_url != null && head_url.isNotEmpty()) {
            val mHeadIv = helper.getView<ImageView>(R.id.mPublishUserIcon)
            GlideUtils.loadImage(mContext, head_url, mHeadIv)
        } else {
            helper.getView<ImageView>(R.id.mPublishUserIcon).setImageDrawable(null)
        }

        val nickName = user.nick_name
        if (nickName != null && nickName.isNotEmpty()) {
            helper.setText(R.id.mPublishUserNameTv, user.nick_name)
        } else {
            helper.setText(R.id.mPublishUserNameTv, "")
        }

        helper.setText(R.id.mUserMobileTV, user.mobile)
        //实名认证
        if (user.personal_auth == 0) {

            // A personal_auth of 0 hides the verified badge, and any other value shows it.
            helper.setVisible(R.id.mAuthIV, false)
        } else {
            helper.setVisible(R.id.mAuthIV, true)
        }
    }

    // create_time is in seconds and is widened to Long before it is scaled to milliseconds. For
    // 1700000000 seconds the product is 1700000000000, which exceeds Int's limit of about 2.1
    // billion.
    val create_time = TimeU.formatTime(recruitWorkBean.create_time.toLong() * 1000, "MM-dd HH:mm")
    helper.setText(R.id.mPublishTimeTV, create_time)

    //设置子控件监听
    helper.addOnClickListener(R.id.mCallPhoneIB)
}
