/*
 * Declares an empty view and presenter pair that adds nothing to `IBaseView` or `IPresenter`.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface AddressLocationContract {
    interface View : IBaseView
    interface Presenter : IPresenter<View>
}
