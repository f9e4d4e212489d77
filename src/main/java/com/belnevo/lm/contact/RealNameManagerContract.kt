/*
 * Declares an empty view and presenter pair; both carry only the members of their base interfaces.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface RealNameManagerContract {

    interface View : IBaseView {

    }

    interface Presenter : IPresenter<View> {

    }
}
