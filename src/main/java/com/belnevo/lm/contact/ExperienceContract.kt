/*
 * Manages experience entries at three levels: the user's own, a group's and a team's. Each level
 * has list, detail, edit and delete calls. All levels share the View's list, detail, upload and
 * success callbacks, so a callback alone does not tell which level produced it. Group and team
 * lists are keyed by a String id and entries by an Int mExperienceID; getTeamExperienceDetail,
 * unlike the group version, takes no owner id.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.PublishReviewBean

interface ExperienceContract {

	interface Presenter : IPresenter<View> {
		// 获取经历列表
		fun getExperienceList()

		// 获取经历详情
		fun getExperienceDetail(mExperienceID: Int)

		// 上传图片
		fun updatePhoto(selectPics: List<LocalMedia>)

		// 更新经历列表
		fun updateExperience(
			mExperienceID: Int, name: String, time: String, address: String, des: String,
			images: List<PublishReviewBean>
		)

		// 删除经历
		fun deleteExperience(mExperienceID: Int)

		// 获取作业组经历列表
		fun getGroupExperienceList(mGroupID: String)

		// 获取作业组经历详情
		fun getGroupExperienceDetail(mExperienceID: Int, mGroupID: String)

		// 编辑作业组经历
		fun updateGroupExperience(mGroupID: String, mExperienceID: Int, toString: String, mEndTime: String, toString1: String, toString2: String, data: List<PublishReviewBean>)

		// 删除作业组经历
		fun deleteGroupExperience(mExperienceID: Int)

		// 获取工建队经历列表
		fun getTeamExperienceList(mTeamID: String)

		// 获取工建队经历详情
		fun getTeamExperienceDetail(mExperienceID: Int)

		// 编辑工建队经历
		fun updateTeamExperience(mTeamID: String, mExperienceID: Int, toString: String, mEndTime: String, toString1: String, toString2: String, data: List<PublishReviewBean>)

		// 删除工建队经历
		fun deleteTeamExperience(mExperienceID: Int)
	}

	interface View : IBaseView {
		// 用户经历列表
		fun showWorkerExperienceList(experienceList: List<ExperienceBean>)

		// 用户经历详情
		fun showWorkerExperienceDetail(experience: ExperienceBean)

		// 图片上传成功
		fun updateOnePicSuc(localMedia: LocalMedia, key: String)

		/**
		 * Takes no arguments, so the View cannot tell from this call which upload failed.
		 */
		fun updatePicFail()

		//修改成功
		fun updateExSuc()

		// 删除成功
		fun deleteExSuc()

	}
}
