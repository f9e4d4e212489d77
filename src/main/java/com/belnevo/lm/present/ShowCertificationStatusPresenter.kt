/*
 * Fetches four independent certification records for the current account, each through its own
 * DataManager call, and pushes each result to its own view callback. Every request follows the
 * same chain: the stored authorization, the RxUtils scheduler and result transformers, then a
 * BaseObserver bound to the view whose onNext forwards the bean. The four calls share no state, so
 * they can be issued in any order or together, and each view callback fires only for the request
 * that produced it. None of the observers overrides onError, so a failed request never calls the
 * matching show method.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ShowCertificationStatusContact
import com.belnevo.lm.data.model.GetRealNameProjectManagerInfo
import com.belnevo.lm.data.model.ManagerAuthorizationBean
import com.belnevo.lm.data.model.team.ConstructionManagerInfo
import com.belnevo.lm.data.model.team.GroupCertifiedInfo
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class ShowCertificationStatusPresenter @Inject constructor(private val mDataManager: DataManager, dataManager: DataManager) : BasePresenter<ShowCertificationStatusContact.View>(dataManager), ShowCertificationStatusContact.Presenter {
    override fun getProjectManagerInfo() {
        // addSubscribe is handed the observer returned by subscribeWith, so the base presenter
        // holds the live subscription.
        addSubscribe(
            mDataManager.getRealNameProjectManagerInfo(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GetRealNameProjectManagerInfo>(mView) {
                    override fun onNext(projectBean: GetRealNameProjectManagerInfo) {
                        // The qualified this picks the presenter's mView, not any member of the
                        // anonymous BaseObserver subclass.
                        this@ShowCertificationStatusPresenter.mView.getRealProjectManagerInfo(
                            projectBean
                        )
                    }
                })
        )
    }

    override fun getManagerAuthorization() {
        addSubscribe(
            mDataManager.getManagerAuthorization(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object :
                    BaseObserver<ManagerAuthorizationBean>(mView) {
                    override fun onNext(bean: ManagerAuthorizationBean) {
                        this@ShowCertificationStatusPresenter.mView.showManagerAuthorization(bean)
                    }
                })
        )
    }

    override fun getConstractManagerInfo() {
        addSubscribe(
            mDataManager.getConstructManagerInfo(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ConstructionManagerInfo>(mView) {
                    override fun onNext(bean: ConstructionManagerInfo) {
                        this@ShowCertificationStatusPresenter.mView.showConstructionManagerInfo(
                            bean
                        )
                    }
                })
        )
    }

    /**
     * Group certification data is requested independently of the project, construction and
     * authorization lookups above, and its result reaches only showGroupCertifiedInfo.
     */
    override fun getGroupManagerInfo() {
        addSubscribe(
            mDataManager.getGroupManagerInfo(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GroupCertifiedInfo>(mView) {
                    override fun onNext(bean: GroupCertifiedInfo) {
                        this@ShowCertificationStatusPresenter.mView.showGroupCertifiedInfo(
                            bean
                        )
                    }
                })
        )
    }

}
