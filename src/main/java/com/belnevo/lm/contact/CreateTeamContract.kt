/*
 * Covers a team's lifecycle from one contract: create, load for editing, update, leave, dissolve
 * and connect, plus the list of manageable scopes. createSuc hands back the new team id as an Int,
 * while most calls take the team id as a String, so callers move between the two forms. Updates
 * report through updateTeamInfoSuc or updateNameSuc.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.group.WorkTeamBean

/**
 * 功能描述:创建团队接口描述
 */
interface CreateTeamContract {

	interface Presenter : IPresenter<View> {

		// 创建团队
		fun createTeam(
			name: String,
			mMoreProjectTypeList: ArrayList<String>,
			mWorkTime: Int,
			mAreaCode: String
		)


		// 获取可管理范围
		fun getManagerUniList()

		// 修改团队信息
		fun updateTeam(
			mTeamID: String,
			toString: String,
			mMoreProjectTypeList: ArrayList<String>,
			mWorkTime: Int,
			mAreaCode: String
		)

		/*获取团队信息*/
		fun getTeamBaseInfo(mTeamID: String, mMixID: String)

		// 获取团队基本信息
		fun getTeamInfoForUpdate(mTeamID: String)

		/**
		 * Takes the team id as an Int, unlike the String mTeamID of the other team calls, together
		 * with mMixID in the same way as getTeamBaseInfo. Success is reported through
		 * leaveTeamSuc.
		 */
		fun quietTeam(teamId: Int, mMixID: String)

		//解散团队
		fun deleteTeam(mTeamID: String)

		/*连接团队*/
		fun connect(connectTypeTeam: String, mTeamID: String)

	}

	interface View : IBaseView {

		// 获取可管理范围列表
		fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>)

		// 创建团队成功
		fun createSuc(teamId: Int)

		//成功获取团队信息
		fun updateTeamBaseInfo(mWorkTeamBean: WorkTeamBean)

		// 修改团队信息成功
		fun updateTeamInfoSuc()

		// 修改团队组名成功
		fun updateNameSuc()

		/*离开团队成功*/
		fun leaveTeamSuc()

		//解散团队成功
		fun deleteTeamSuc()
	}
}
