/*
 * Declares a keyword user search whose matches reach the view as LoginUser items through a single
 * callback.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.LoginUser

interface SearchUserContract {
    interface View : IBaseView {
        fun updateSearchUserResult(userList: List<LoginUser>)

    }


    interface Presenter : IPresenter<View> {

        fun searchUser(mSearchKeyWord: String)

    }
}
