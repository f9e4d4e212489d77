/*
 * Declares three requests, each with its own view callback: loading group members for a list of
 * work dates, submitting one salary record for several users at once, and paging a group's salary
 * list.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.project.RecordSalaryBean

interface RecordSalaryContract {

    interface View : IBaseView {

        fun updateGroupMemberList(memberList: List<MemberBean>)

        fun updateRecordSuc()

        fun updateGroupSalaryList(list: List<RecordSalaryBean>)
    }

    /**
     * recordSalary passes hours and amounts as Strings, and the contract puts no format on them;
     * the salary and extra types are plain Int codes.
     */
    interface Presenter : IPresenter<View> {
        /**
         * @param mWorkDate      考勤日期
         * @param mRecordGroupID 记工队伍ID
         */
        fun getRecordGroupMember(mWorkDate: ArrayList<String>, mRecordGroupID: Int)

        /**
         * @param user_id                 被工作人用户ID
         * @param standard_hour           标准工时
         * @param standard_amount         标准工时工资
         * @param extra_amount_hour       加班工时
         * @param extra_standard_hour     加班标准
         */
        fun recordSalary(salary_type: Int, user_id: ArrayList<String>,
                         standard_hour: String,
                         standard_amount: String, extra_type: Int,
                         extra_amount_hour: String, extra_standard_hour: String)

        /**
         * salary_type is the same Int code that recordSalary takes, and the page of results
         * arrives through updateGroupSalaryList.
         */
        fun getGroupSalaryList(mRecordGroupID: Int, mPage: Int, salary_type: Int)

    }
}
