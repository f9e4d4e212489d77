/*
 * Submits a profile form and switches the current identity. completeInfo takes name1, name,
 * birthday and statusIdFindJob as required values plus eight nullable fields the caller may leave
 * unset, with completeSuc or completeFail as the outcome. updateCurrentID pairs with setIDSuc,
 * which receives the id string.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface CompleteContract {

	interface Presenter : IPresenter<View> {
		// 提交完整信息
		fun completeInfo(
			name1: Int,
			name: String,
			birthday: String,
			mMoreWorkTypeList: ArrayList<String>?,
			mSalaryType: Int?,
			mSalaryMax: String?,
			mSalaryMin: String?,
			mExpectCityCode: String?,
			mWorkStatus: String?,
			mWorkYear: String?,
			mProficiency: String?,
			statusIdFindJob: String
		)

		// 更新当前 ID（工人、业主、工建）
		fun updateCurrentID(mCurrentID: String)
	}

	interface View : IBaseView {

		// 设置当前 ID（工人、业主、工建）
		fun setIDSuc(mCurrentID: String)

		// 完善信息成功
		fun completeSuc()

		// 完善信息失败

		fun completeFail()
	}
}
