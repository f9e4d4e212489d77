/*
 * Pairs a presenter and a view for company real-name verification. The presenter submits the
 * company's name, legal person, license, city code and credit code, uploads pictures, and loads
 * address choices. The view is told about success, errors and each uploaded picture.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.AreaJsonBean
import java.util.ArrayList

interface AddCompanyRealNameContract {
    interface View : IBaseView {
        fun addSuccess()
        fun error()
        fun updateOnePicSuc(localMediaList: LocalMedia, key: String)
        fun updatePicFail()
        /**
         * Address choices come in three levels: top-level `AreaJsonBean` entries, `ChildBeanX`
         * lists grouped once, and `ChildBean` lists grouped twice.
         */
        fun showSelectAddressView(
            options1Items: ArrayList<AreaJsonBean>,
            options2Items: ArrayList<ArrayList<AreaJsonBean.ChildBeanX>>,
            options3Items: ArrayList<ArrayList<java.util.ArrayList<AreaJsonBean.ChildBeanX.ChildBean>>>
        )
    }

    interface Presenter : IPresenter<View> {
        fun addCompanyInfo(
            company_id: String,
            company_name: String,
            legal_people: String,
            license: String,
            city_code: String,
            credit_code: String
        )

        fun selectAddress()
        fun updatePhoto(selectPics: List<LocalMedia>)
        fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>)
    }
}
