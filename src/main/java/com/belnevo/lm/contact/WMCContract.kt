/*
 * Declares the view and presenter halves of a screen that loads construction manager details and
 * submits a certification form. The presenter is typed on this View, takes the user's input, and
 * reports back through the view's update and success callbacks.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.team.ConstructionManagerInfo

interface WMCContract {
    interface View : IBaseView {
        fun updateConstructionDetail(mConstructionManagerInfo: ConstructionManagerInfo)
        fun certifiedSuc()
    }

    interface Presenter : IPresenter<View> {
        fun getConstructionDetail()
        /**
         * Takes every form field in one call. Only the success callback View.certifiedSuc is
         * declared for its result.
         */
        fun certifiedConstruct(
            team_name: String,
            construction_experience: Int,
            area_code: String,
            company_name: String,
            reg_time: Long,//注册时间
            registered_capital: String,
            legal_people: String,
            contact: String,
            project_type: ArrayList<String>,
            company_desc: String,
            qualification: String,//资质等级
            past_project: String,//过往项目
            current_project: String,//现有项目
            license_image: List<PublishReviewBean>,
            honor_images: List<PublishReviewBean>
        )
    }
}
