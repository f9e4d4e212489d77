/*
 * Submits a complaint about a user through DataManager.complain and tells the view when it
 * succeeds; errors stay with BaseObserver.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ReportContract
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ReportJobPresenter  @Inject
constructor (private val mDataManager: DataManager) : BasePresenter<ReportContract.View>(mDataManager)
    ,ReportContract.Presenter {
    // The arguments are reordered for complain: reportType first, then userID as text, then type
    // and des. For example, userID 42 is sent as "42".
    override fun report(type:Int,des:String,userID: Int, reportType: Int) {
        addSubscribe(
            mDataManager.complain(getAuthorization(),reportType,userID.toString(),type,des)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override  fun onNext(user: Any) {

                            mView.complainSuc()


                    }

                })
        )
    }
}
