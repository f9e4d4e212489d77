/*
 * Lets a group leader record work. The Presenter loads units, borrow categories and the group's
 * members for the given dates and group id. postRecord submits one record covering several dates
 * and several user ids at once, with postRecordSuc or postRecordFail as the outcome. Every field
 * after extra_hour is nullable, so price, unit, scale, borrow type, amount, description and images
 * may be omitted.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.project.BorrowTypeBean
import com.belnevo.lm.data.model.project.ProjectUnitBean

/**
 * 功能描述:作业组长记工页面
 */
interface GroupLeaderRecordContract {

	interface Presenter : IPresenter<View> {
		// 获取记工单位
		fun getProjectRecordUnit()

		// 获取大包/借支类别
		fun getBorrowTypeList()

		// 获取作业组人员列表
		fun getRecordGroupMember(mWorkDate: ArrayList<String>, mRecordGroupID: Int)

		// 提交记工项
		fun postRecord(
			identify: String,
			record_type: String,
			project_id: String,
			group_id: String,
			work_date: List<String>,
			user_id: List<String>,
			work_hour: String,
			extra_hour: String,
			price: String?,
			unit: String?,
			scale: String?,
			borrow_type: String?,
			amount: String?,
			desc: String?,
			images: List<String>?
		)
	}

	interface View : IBaseView {
		// 展示记工单位列表
		fun updateUnitList(unitList: List<ProjectUnitBean>)

		// 展示大包/借支类别
		fun updateBorrowTypeList(borrowList: List<BorrowTypeBean>)

		// 更新作业组人员
		fun updateGroupMemberList(memberList: List<MemberBean>)

		// 提交记工信息成功
		fun postRecordSuc()

		// 提交记工信息失败
		fun postRecordFail()
	}
}
