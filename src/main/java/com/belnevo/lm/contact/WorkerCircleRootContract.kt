/*
 * Lets the presenter fetch post notices and pass their count to the view as an Int.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView

interface WorkerCircleRootContract {
    interface View : IBaseView {
        fun upDateNotice(noticeCount: Int)
    }

    interface Presenter : IPresenter<View> {
        fun getPostNotice()
    }

}
