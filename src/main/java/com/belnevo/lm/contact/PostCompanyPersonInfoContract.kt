package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

/**
 * 填写企业个人信息: the department and position of the user in a company.
 */
interface PostCompanyPersonInfoContract {

    interface View : IBaseView {
        // 提交成功
        fun getPostResult(any: Any)
    }

    interface Presenter : IPresenter<View> {
        // 提交所在部门和职位
        fun postCompanyInfo(companyId: String?, department: String, job: String)
    }
}
