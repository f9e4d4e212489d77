/*
 * Searches users by keyword through DataManager with the presenter's authorization and reports the
 * LoginUser list to the view via updateSearchUserResult. The request passes
 * RxUtils.rxSchedulerHelper and RxUtils.handleResult, and the observer is stored with
 * addSubscribe.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SearchUserContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class SearchUserPresenter @Inject() constructor(private val mDataManager: DataManager)
    : BasePresenter<SearchUserContract.View>(mDataManager), SearchUserContract.Presenter {

    override fun searchUser(mSearchKeyWord: String) {
        addSubscribe(mDataManager
            .searchUserWithKeyWord(authorization, mSearchKeyWord)
            .compose(RxUtils.rxSchedulerHelper())
            .compose<List<LoginUser>>(RxUtils.handleResult<List<LoginUser>>())
            .subscribeWith(object : BaseObserver<List<LoginUser>>(mView) {
                override fun onNext(userList: List<LoginUser>) {
                    super.onNext(userList)
                    mView.updateSearchUserResult(userList)
                }

                // Both callbacks run the BaseObserver logic first; on error the view then gets an
                // empty list, so it receives a result call whether the request succeeds or fails.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView.updateSearchUserResult(java.util.ArrayList())
                }
            }))
    }
}
