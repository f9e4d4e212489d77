/*
 * Edits a worker's card. The Presenter loads the card and the team counts, builds the daily wage
 * picker data, uploads photos and saves everything through updateNameCard. The picker options
 * arrive as three lists, each nested one level deeper than the last. updateNameCard takes the
 * city, status and power ids as Ints, while the salary bounds and workTime are Strings.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.AmountRangeBean
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.data.model.login.UserCountBean

/**
 * 功能描述:编辑工人名片
 */
interface EditCardForWokerContract {

	interface Presenter : IPresenter<View> {
		// 初始化日工资范围数据
		fun initRangeDialog()

		// 获取工人名片
		fun getWorkerDetail()

		// 获取工人团队相关信息
		fun getUserTeamCount()

		// 上传图片
		fun updatePhoto(selectPics: List<LocalMedia>)

		// 更新工人名片
		fun updateNameCard(
			mMoreWorkTypeList: ArrayList<String>,
			mMoreProjectTypeList: ArrayList<String>,
			mHomeCityCode: Int,
			mobile: String,
			mHopeAddressTVCode: ArrayList<Int>,
			mWorkerStatusID: Int,
			mSalaryType: Int,
			mSalaryMin: String,
			mSalaryMax: String,
			workTime: String,
			mWorkerPowerID: Int,
			mDesc: String,
			images: ArrayList<String>,
			mGroupIDs: ArrayList<String>,
			mTeamIDs: ArrayList<String>
		)
	}

	interface View : IBaseView {
		// 显示日工资范围弹出框
		fun showAmountRangeDialog(
			options1Items: List<AmountRangeBean>,
			options2Items: List<List<AmountRangeBean>>,
			options3Items: List<List<List<AmountRangeBean>>>
		)

		// 获取工人名片详情
		fun updateWorkerDetail(workerDetailBean: WorkerDetailBean)

		// 更新TabView
		fun updateTabView(countBean: UserCountBean)

		// 图片上传成功
		fun updateOnePicSuc(localMedia: LocalMedia, key: String)

		/**
		 * Takes no arguments, so unlike updateOnePicSuc it cannot identify which LocalMedia failed
		 * to upload.
		 */
		fun updatePicFail()

		// 更新我的名片成功
		fun updateNameCardForFindJobSuc()

		// 更新我的名片失败
		fun updateNameCardForFindJobFail()
	}
}
