/*
 * Fills one worker list row from a WorkerItemBean. The avatar, nickname, role badge, ID-card icon,
 * sex/age line and expected city are set only inside the user block; work years, proficiency,
 * trade list and description come from the bean itself. Each value is written through the
 * BaseViewHolder by view id. Several branches hide or clear their view on empty data, so a
 * recycled row does not keep an earlier row's text there.
 */
package com.belnevo.lm.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.ui.publish.WorkExperienceListAdapter
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.imageutils.GlideUtils

fun bindWorker(helper: BaseViewHolder, mContext: Context, recruitWorkBean: WorkerItemBean, mWorkExperienceListAdapter: WorkExperienceListAdapter) {
    recruitWorkBean.apply {
        // Everything in this block is skipped when user is null. That includes the expected-city
        // line, which reads from the bean but sits inside this block.
        user?.let {
            val userHeads = it.user_icon
            if (userHeads.isNullOrEmpty().not()) {
                val mPostUserPhotoIV = helper.getView<ImageView>(R.id.mFindWorkerHeardIcon)
                GlideUtils.loadImage(mContext, userHeads, mPostUserPhotoIV)
            }

            //发布者昵称
            if (it.nick_name.isNullOrEmpty().not()) {
                helper.setText(R.id.mPostUserNicknameTV, it.nick_name)
            }

            //发布者标签
            if (it.construction_manager==1) {
                //工程负责人
                helper.setBackgroundRes(R.id.mPostUserPositionTV, R.drawable.bg_btn_gradient_postion_work_company)
                helper.setVisible(R.id.mPostUserPositionTV,true)
                helper.setText(R.id.mPostUserPositionTV,mContext.getString(R.string.work_manager))
            }else{
               // A user flagged as both construction manager and group leader gets only the
               // manager badge, because the group check runs only in this else branch. With
               // neither flag the badge view is removed.
               if(it.group==1){
                   //班组长
                   helper.setBackgroundRes(R.id.mPostUserPositionTV, R.drawable.bg_btn_gradient_postion_group)
                   helper.setVisible(R.id.mPostUserPositionTV,true)
                   helper.setText(R.id.mPostUserPositionTV,mContext.getString(R.string.group_leader))
               }else{
                   helper.setGone(R.id.mPostUserPositionTV,false)
               }
            }

            // Any personal_auth value other than 0 shows the ID-card icon.
            if (it.personal_auth==0){
                helper.setVisible(R.id.mIDCardIV,false)
            }else{
                helper.setVisible(R.id.mIDCardIV,true)
            }

            it.user_detail?.let {

                val value = it.sex
                // Sex codes 1 and 2 map to fixed labels. Any other code yields an empty string,
                // which drops the sex part of the info line below.
                val sex = when (value) {
                    1 -> {
                        "男"
                    }
                    2 -> {
                        "女"
                    }
                    else -> {
                        ""
                    }
                }
                val age = if (it.age == 0) "" else it.age

                // Example: sex 1 with age 30 gives the label, a space and 30, and then the age
                // suffix is appended. Sex 1 with age 0 leaves a trailing space that trim removes.
                // Unknown sex with age 0 gives an empty string, so the text is cleared and the
                // divider hidden.
                val info = if (sex.isNotEmpty()) sex.plus(" ").plus(age) else age.toString()
                if (info.trim().isNotEmpty()) {
                    helper.setText(R.id.mUserInfoTV, if (it.age == 0) info.trim() else info.plus("岁"))
                    helper.setVisible(R.id.view_divider1, true)
                } else {
                    helper.setText(R.id.mUserInfoTV, "")
                    helper.setGone(R.id.view_divider1, false)
                }
            }

            //地址

            if (expect_city_text.isNullOrEmpty().not()){
                helper.setVisible(R.id.mWorkerAddressLine, true)
                helper.setText(R.id.mWorkerAddressTV, expect_city_text)
            }else{
                helper.setVisible(R.id.mWorkerAddressLine, false)
                helper.setText(R.id.mWorkerAddressTV, "")
            }





        }

        //工龄
        if(recruitWorkBean.work_years > 11){
            // Values above 11 clamp to index 11, so the list from createWorkAgeList needs at least
            // 12 entries. Values 0 to 11 index it directly.
            helper.setText(R.id.mWorkerAgeTV,AppDataHelper.createWorkAgeList()[11])
        }else{
            helper.setText(R.id.mWorkerAgeTV, AppDataHelper.createWorkAgeList()[recruitWorkBean.work_years])
        }

        // Only levels 1 to 3 set a label. Any other value leaves the view's current text
        // unchanged.
        when (recruitWorkBean.proficiency) {
            1 -> {
                helper.setText(R.id.mWorkerTypeTV, "学徒工")
            }
            2 -> {
                helper.setText(R.id.mWorkerTypeTV, "中级工")
            }
            3 -> {
                helper.setText(R.id.mWorkerTypeTV, "高级工")
            }
        }

        //工种
        var  mJobType = ""
        val list = recruitWorkBean.work_type_text
        if (list.isNullOrEmpty().not()) {
            list?.forEach { item ->
                mJobType += "${item}、"
            }
            // Each trade is followed by the separator, and the substring drops the last one. For
            // the list [A, B] the built string is A、B、 and the shown text ends in A、B.
            helper.setText(R.id.mCanDoWorkTV, "工种：${mJobType.substring(0, mJobType.length - 1)}")
        }

//       经验
        if(recruitWorkBean.desc.isNullOrEmpty()){
            // A null or empty description hides the experience view rather than clearing its text.
            helper.setGone(R.id.mWorkerExperienceTV,false)

        }else{
            helper.setVisible(R.id.mWorkerExperienceTV,true)
            helper.setText(R.id.mWorkerExperienceTV,recruitWorkBean.desc)
        }

    }
}
