/*
 * Supplies data for the user's own profile page: the user counts, a banner list, avatar updates
 * and the current record ID. Network calls use DataManager requests passed through
 * RxUtils.rxSchedulerHelper and RxUtils.handleResult. A BaseObserver tied to mView observes each
 * one, and addSubscribe keeps the subscription. getRecordID instead reads a value straight from
 * DataManager without a request.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.MineContract
import com.belnevo.lm.data.model.SlideBannerBean
import com.belnevo.lm.data.model.login.UserCountBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class MinePresenter @Inject constructor(
        private val mDataManager: DataManager
) : BasePresenter<MineContract.View>(mDataManager), MineContract.Presenter {

    override fun getUserCount() {

        addSubscribe(mDataManager.getUserCount(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserCountBean>(mView) {

                    override fun onNext(countBean: UserCountBean) {
                        // The base onNext runs before the view update, so whatever BaseObserver
                        // does on success happens first.
                        super.onNext(countBean)

                        mView.updateCountView(countBean)
                    }
                }))
    }

    override fun getBannerList() {
        // Unlike the other requests here, this one passes a fixed argument of 2 and no
        // authorization.
        addSubscribe(mDataManager.getFirstSlideBanner(2)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<SlideBannerBean>>(mView){
                    override fun onNext(bannerList: ArrayList<SlideBannerBean>) {
                        mView.updateBanner(bannerList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateBanner(null)
                    }
                }))
    }

    //更改用户头像
    override fun updateUserIcon(key: String?) {
        // Only the third argument, key, is set; every other profile field is sent as null.
        addSubscribe(mDataManager.updateUserInfo(authorization, null, key, null, null,
                null, null, null, null, null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // Success is not reported to the view, and failures reach only BaseObserver.
                    override fun onNext(any: Any) {
                    }
                }))
    }


    override fun getRecordID(): String {

        return mDataManager.currentRecordID
    }


}
