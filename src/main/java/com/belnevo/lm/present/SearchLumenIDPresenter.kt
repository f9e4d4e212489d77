/*
 * Offers two keyword searches over DataManager, one yielding ContactUser lists and one yielding
 * InviteContactUser lists, each sent with the presenter's authorization. Both follow the same
 * chain: the request, RxUtils.rxSchedulerHelper, RxUtils.handleResult typed to the list, then a
 * BaseObserver bound to the view and registered through addSubscribe. Results go to separate view
 * methods, updateSearchResult and updateSearchMyfriendResult, so the two searches report
 * independently of each other.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SearchLumenIDContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.InviteContactUser
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class SearchLumenIDPresenter @Inject() constructor(private val mDataManager: DataManager)
    : BasePresenter<SearchLumenIDContract.View>(mDataManager), SearchLumenIDContract.Presenter {

    override fun searchFriendWithKeyWord(keyword: String) {
        addSubscribe(mDataManager
            .searchFriendWithKeyWord(authorization, keyword)
            .compose(RxUtils.rxSchedulerHelper())
            .compose<List<ContactUser>>(RxUtils.handleResult<List<ContactUser>>())
            .subscribeWith(object : BaseObserver<List<ContactUser>>(mView) {
                override fun onNext(contactUserList: List<ContactUser>) {
                    mView.updateSearchResult(contactUserList)
                }

                // Neither callback here calls super, so BaseObserver's own handling is bypassed;
                // on error the view just receives an empty list, which looks the same to it as a
                // search with no matches.
                override fun onError(throwable: Throwable) {
                    mView.updateSearchResult(ArrayList())
                }
            }))
    }

    override fun searchMyFriendWithKeyWord(keyword: String) {
        addSubscribe(mDataManager
                .searchMyFriendWithKeyWord(authorization, keyword)
                .compose(RxUtils.rxSchedulerHelper())
                .compose<List<InviteContactUser>>(RxUtils.handleResult<List<InviteContactUser>>())
                .subscribeWith(object : BaseObserver<List<InviteContactUser>>(mView) {
                    override fun onNext(contactUserList: List<InviteContactUser>) {
                        mView.updateSearchMyfriendResult(contactUserList)
                    }

                    override fun onError(throwable: Throwable) {
                        mView.updateSearchMyfriendResult(ArrayList())
                    }
                }))
    }
}
