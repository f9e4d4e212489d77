/*
 * Drives a project detail view: it loads the detail, changes the project's status, adds or removes
 * a collection entry, calls connect, shields a user and fetches a user's mobile. Every method
 * follows the same chain: a DataManager call with the authorization value, the two RxUtils
 * transformers, then a BaseObserver registered with addSubscribe. Int IDs are sent as decimal
 * strings. Most write calls ignore the response body and only signal success to the view.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ObjectDetailContract
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectDetailBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

/**
 * 项目详情
 */
class ObjectDetailPresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<ObjectDetailContract.View>(mDataManager), ObjectDetailContract.Presenter {

    // The Int ID is converted to its decimal string, so 12 is sent as "12". The detail bean goes
    // to the view as is.
    override fun getObjectDetail(mRecruitID: Int) {
        addSubscribe(mDataManager.getProjectDetail(getAuthorization(), mRecruitID.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ObjectDetailBean>(mView) {
                    override fun onNext(objectDetailBean: ObjectDetailBean) {
                        mView?.updateObjectDetail(objectDetailBean)
                    }
                }))
    }

    // Sends the status string "0" through updateProjectStatus. releaseRecruitment is the same call
    // with "1", so the two differ only in that value and in whether closeSuc or openSuc fires.
    override fun closeRecruitment(mRecruitID: Int) {
        addSubscribe(mDataManager.updateProjectStatus(getAuthorization(), mRecruitID.toString(), "0")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(jobDetailBean: Any) {
                        mView?.closeSuc()
                    }
                }))
    }

    // Works like closeRecruitment but with status "1". The response body is ignored, and only
    // openSuc is signalled.
    override fun releaseRecruitment(mRecruitID: Int) {
        addSubscribe(mDataManager.updateProjectStatus(getAuthorization(), mRecruitID.toString(), "1")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(jobDetailBean: Any) {
                        mView?.openSuc()
                    }
                }))
    }

    // Passes the same type string "4" that collectProject uses, so removing and adding a
    // collection refer to the same kind of item.
    override fun deleteCollectProject(id: Int) {
        addSubscribe(mDataManager.deleteCollection(getAuthorization(), id.toString(), "4")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView?.deleteCollectSuc()
                    }
                }))
    }

    override fun collectProject(id: Int) {
        addSubscribe(mDataManager.collection(getAuthorization(), id.toString(), "4")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView?.collectSuc()
                    }
                }))
    }

    // The message type string is passed through unchanged and comes before the converted ID in the
    // DataManager call.
    override fun connect(messageTypeProject: String, id: Int) {
        addSubscribe(mDataManager.connect(getAuthorization(), messageTypeProject, id.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {

                    }
                }))
    }

    // The user ID is already a String, so no conversion happens here, unlike the Int-based project
    // calls.
    override fun shield(mUserID: String) {
        addSubscribe(mDataManager.shield(getAuthorization(), mUserID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                        mView?.shieldSuc()
                    }
                }))
    }

    // The whole UserMobileBean goes to showMobileResult. With no onError override, failures get
    // only BaseObserver's handling.
    override fun getUserMobile(userId: String) {
        addSubscribe(mDataManager.getUserMobile(getAuthorization(), userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserMobileBean>(mView) {
                    override fun onNext(userMobileBean: UserMobileBean) {
                        mView?.showMobileResult(userMobileBean)
                    }
                }))
    }
}
