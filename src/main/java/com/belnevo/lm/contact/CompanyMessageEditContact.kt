/*
 * Edits company details. Current data is loaded through getCompanyInfo and shown by
 * ShowCompanyInfo. Pictures go up as LocalMedia lists through either upload call, each with a
 * types Int, and each success reports one LocalMedia with its key and a types Int.
 * editCompanyMessage then takes the form as a HashMap plus image and tag string arrays.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CompanyInfoBean

/**
 * 功能描述:公司信息编辑接口
 */
interface CompanyMessageEditContact {
	interface Presenter : IPresenter<View> {
		// 获取企业信息
		fun getCompanyInfo()

		// 编辑企业信息
		fun editCompanyMessage(hashMap: HashMap<String, Any>, images: Array<String>, tags: Array<String>)

		// 上传图片
		fun updatePhoto(selectPics: List<LocalMedia>, types: Int)

		// 七牛上传图片
		fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>, types: Int)


	}

	interface View : IBaseView {
		// 展示企业信息
		fun ShowCompanyInfo(companyInfoBean: CompanyInfoBean)

		// 图片上传成功
		fun updateOnePicSuc(localMediaList: LocalMedia, key: String, types: Int)

		/**
		 * Takes no arguments, so the View cannot tell from this call which picture or which types
		 * batch failed.
		 */
		fun updatePicFail()

		// 企业信息编辑成功
		fun updateSuc()

		// 企业信息编辑失败
		fun updateFail()

		// 编辑信息完成
		fun editComplete()

	}
}
