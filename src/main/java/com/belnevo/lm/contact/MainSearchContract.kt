/*
 * Pairs a keyword search across everything with a lookup of a user's mobile number by Int ID. The
 * view gets a nullable search result, so it must handle null, and a UserMobileBean.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.history.SearchAllResultBean

interface MainSearchContract {

    interface Presenter : IPresenter<View> {
        fun searchAll(mSearchKeyWord: String)
        fun getUserMobile(userId: Int)
    }

    interface View : IBaseView {
        fun updateList(result: SearchAllResultBean?)
        fun showMobileResult(userMobileBean: UserMobileBean)
    }
}
