/*
 * Declares switching the current identity, reported back to the view with the ID string, and
 * logging out with both success and failure callbacks.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface SwitchIDContract {

    interface View : IBaseView {

        fun setIDSuc(id: String)

        fun loginOutSuc()

        fun loginOutFail()
    }

    interface Presenter : IPresenter<View> {

        /**
         * 设置当前身份
         * @param id 用户对应ID
         */
        fun updateCurrentID(id: String)

        fun loginOut()
    }
}
