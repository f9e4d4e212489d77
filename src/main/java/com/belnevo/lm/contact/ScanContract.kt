/*
 * Declares joining a group by an ID string; success hands the group ID back to the view, and
 * failure carries no data.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

/**
 * 扫二维码界面
 */
interface ScanContract {
    interface View : IBaseView {

        fun joinGroupSuc(groupID: String)

        fun joinGroupFail()

    }

    interface Presenter : IPresenter<View> {

        fun joinGroupByCode(groupID: String)

    }
}
