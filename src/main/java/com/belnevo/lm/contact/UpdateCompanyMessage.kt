/*
 * Declares loading company info, uploading picture lists tagged with an integer type, and
 * callbacks for each uploaded picture, for overall success or failure, and for the loaded info.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CompanyInfoBean

interface UpdateCompanyMessage {

    interface View : IBaseView {

        fun updatePicFail()

        /**
         * 单个图片上传成功
         */
        fun updateOnePicSuc(
                localMediaList: LocalMedia,
                key: String,
                types: Int
        )

        fun updateSuc()

        /**
         * Receives the CompanyInfoBean that getCompanyInfo produces.
         */
        fun ShowCompanyInfo(companyInfoBean: CompanyInfoBean)

        fun updateFail()

    }

    /**
     * The nested presenter interface is lowercase, unlike View, and implementers must use that
     * exact name.
     */
    interface presenter : IPresenter<View> {

        fun getCompanyInfo()

        /**
         * 修改图片
         * @param localMediaList
         */
        fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>, types: Int)
        /**
         * @param selectPics
         * @param types	修改公司图片类型
         */

        fun updatePhoto(
                selectPics: List<LocalMedia>,
                types: Int
        )
    }

}
