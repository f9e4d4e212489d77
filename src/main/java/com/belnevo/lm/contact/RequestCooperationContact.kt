/*
 * Declares posting a cooperation request as a string-to-string map, with a result callback that
 * carries no data.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface RequestCooperationContact {
    interface View : IBaseView {
        fun showCooperateResult()
    }

    interface Presenter : IPresenter<View> {
        fun postCooperate(hashMap: HashMap<String, String>)
    }
}
