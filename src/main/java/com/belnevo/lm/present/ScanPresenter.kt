/*
 * Joins a group from a scanned code and reports success or failure to the view, letting
 * BaseObserver handle each event first.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ScanContract
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ScanPresenter  @Inject
constructor (private val mDataManager: DataManager) : BasePresenter<ScanContract.View>(mDataManager)
    , ScanContract.Presenter {
    override fun joinGroupByCode(groupID: String) {
        addSubscribe(
            mDataManager.joinGroupByCode(getAuthorization(), groupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(t: Any) {
                        super.onNext(t)
                        // The view gets the groupID passed into joinGroupByCode, not anything from
                        // the response, which is ignored.
                        mView.joinGroupSuc(groupID)

                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // super.onError runs before joinGroupFail, so the base handling always
                        // comes before the view's failure path.
                        mView.joinGroupFail()
                    }


                })
        )
    }

}
