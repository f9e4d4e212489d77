/*
 * Pairs a presenter and a view for submitting or changing company details together with a license
 * picture. The presenter sends the record and uploads pictures, and the view receives success,
 * failure, company data and per-picture upload results.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CompanyResultBean

interface AddCompanyMessageContract{
    interface presenter:IPresenter<view>{
          fun  addcompanymessage(type:String,company_name:String,scale:String,parent_company:String?,license:String)
        //认证企业图片
        fun updatePhoto(selectPics:List<LocalMedia>)
        fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>)
        //修改企业信息
        fun applyCompanyMessage(
            company_id: String,
             license: String
        )
    }

    interface view: IBaseView {
     fun    updateSuc()
        fun updateFail()
        fun updateCompanyMessage(companyResultBean: CompanyResultBean)
        fun updateCompanyFail(failmsg:String)
        /**
         * Called once for each uploaded picture, with that picture and the key it was stored
         * under.
         */
        fun updateOnePicSuc(localMediaList:LocalMedia,key:String)
            fun updatePicFail()
        fun updateApplyCompanyMessage()
    }
}
