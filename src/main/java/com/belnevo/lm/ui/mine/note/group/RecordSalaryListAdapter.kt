/*
 * Renders one salary rule row per member: the name, the standard hours, the standard amount and an
 * overtime line whose wording depends on extra_type. Taps on the edit button are reported through
 * the adapter's child click listener.
 */
package com.belnevo.lm.ui.mine.note.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.project.RecordSalaryBean

class RecordSalaryListAdapter(data: List<RecordSalaryBean>?) :
        BaseQuickAdapter<RecordSalaryBean, BaseViewHolder>(R.layout.record_salary_item, data) {

    override fun convert(helper: BaseViewHolder, mRecordSalaryBean: RecordSalaryBean) {

        //加载成员姓名
        helper.setText(R.id.mUserNameTV, mRecordSalaryBean.user.nick_name)

        //加载标准小时
        helper.setText(R.id.mStandardHourTV, "${mRecordSalaryBean.standard_hour}小时")

        //加载标准单价
        helper.setText(R.id.mStandardAmountTV, "${mRecordSalaryBean.standard_amount}元")

        // An extra_type of 1 shows extra_standard_hour as hours per work day; any other value
        // shows extra_amount_hour as a yuan amount, so 50 shows 按小时算50元.
        if (mRecordSalaryBean.extra_type == 1) {

            //加载加时工日
            helper.setText(R.id.mExtraSalaryTV, "按工天算${mRecordSalaryBean.extra_standard_hour}小时")
        } else {

            //加载加时小时
            helper.setText(R.id.mExtraSalaryTV, "按小时算${mRecordSalaryBean.extra_amount_hour}元")
        }

        //编辑按钮点击事件
        helper.addOnClickListener(R.id.mEditSalaryIB)
    }
}
