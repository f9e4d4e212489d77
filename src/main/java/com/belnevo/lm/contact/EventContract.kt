/*
 * Publishes or edits a project. The Presenter loads project classes and progress steps, which are
 * shown through showProjectClassList and showProjectStep. publishProject and updateProject share
 * one parameter list, except that updateProject starts with the Int mProjectID. Only publishSuc
 * reports back, with the new project id. Area code, price bounds, contractor fields, description
 * and images may be null, but the tag list may not.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.TreatmentTag
import com.belnevo.lm.data.model.project.ProjectBean
import com.belnevo.lm.data.model.project.ProjectClassBean

/**
 * 功能描述: 发布工程接口描述
 */
interface EventContract {

	interface Presenter : IPresenter<View> {
		// 获取工程类别
		fun getEventType()

		// 获取进度阶段
		fun getProjectStep()

		//发布工程信息
		fun publishProject(
			title: String,
			mProjectClass: String,
			mAreaCode: String?,
			mStepID: String,
			mStartTime: String,
			mEndTime: String,
			min_price: String?,
			max_price: String?,
			contractor: String?,
			subcontractor: String?,
			tag: List<TreatmentTag>,
			project_desc: String?,
			images: List<PublishReviewBean>?
		)

		//更新工程信息
		fun updateProject(
			mProjectID: Int,
			title: String,
			mProjectClass: String,
			mAreaCode: String?,
			mStepID: String,
			mStartTime: String,
			mEndTime: String,
			min_price: String?,
			max_price: String?,
			contractor: String?,
			subcontractor: String?,
			tag: List<TreatmentTag>,
			project_desc: String?,
			images: List<PublishReviewBean>?
		)

	}

	interface View : IBaseView {

		// 展示工程类型列表
		fun showProjectClassList(list: List<ProjectClassBean>)

		// 返回发布工程 ID
		fun publishSuc(projectId: Int)

		//获取进度阶段
		fun showProjectStep(list: ArrayList<ProjectBean>)

	}
}
