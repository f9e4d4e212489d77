/*
 * Sends user-profile and friend-relationship requests through DataManager and reports results to
 * the attached view. Each method builds one request with getAuthorization() and passes it through
 * the RxUtils.rxSchedulerHelper and handleResult transformers. It then subscribes a BaseObserver
 * bound to mView and registers the subscription with addSubscribe. Only getUserInfo, shield and
 * deleteFriend call back into the view on success, and the update methods call no view method at
 * all.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.UserInfoContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class UserInfoPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<UserInfoContract.View>(mDataManager),
        UserInfoContract.Presenter {

    /**
     * The Int id is sent as its decimal string, so 42 goes out as "42". The decoded ContactUser is
     * handed to updateUserInfoView unchanged.
     */
    override fun getUserInfo(userId: Int) {
        addSubscribe(mDataManager.getUserInfo(authorization = getAuthorization(), user_id = userId.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ContactUser>(mView) {
                    override fun onNext(contract: ContactUser) {
                        mView.updateUserInfoView(contract)
                    }
                }))
    }

    //拉黑
    override fun shield(mUserID: Int) {
        // Blocks the user. Like getUserInfo, it sends the id as a string, and shieldSuc is called
        // only when a result arrives through onNext.
        addSubscribe(mDataManager.shield(authorization = getAuthorization(), user_id = mUserID.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                        mView.shieldSuc()
                    }
                }))
    }

    /**
     * showPost is sent as a string while mUserID stays an Int. The empty onNext means success is
     * not reported to the view, beyond whatever BaseObserver itself does.
     */
    override fun updateFriendPostShow(mUserID: Int, showPost: Int) {
        // note_name is null here and show_post is null in updateFriendNote, so each call carries only
        // the field it changes.
        addSubscribe(mDataManager.updateFriendInfo(authorization = getAuthorization(), note_name = null, user_id = mUserID, show_post = showPost.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                    }
                }))
    }

    /**
     * This sends the same request as updateFriendPostShow with the roles swapped. noteName is
     * passed as given, so an empty string is sent as is rather than treated as null.
     */
    override fun updateFriendNote(mUserID: Int, noteName: String) {
        addSubscribe(mDataManager.updateFriendInfo(authorization = getAuthorization(), note_name = noteName, user_id = mUserID, show_post = null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                    }
                }))
    }

    //删除好友
    override fun deleteFriend(mUserID: Int) {
        // Unlike shield and getUserInfo, the id is passed as an Int rather than a string.
        // deleteFriendSuc runs only on a successful result.
        addSubscribe(mDataManager.deleteFriend(authorization = getAuthorization(), user_id = mUserID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(user: Any) {
                        mView.deleteFriendSuc()
                    }
                }))
    }

    override fun updateUserDes(des: String) {
        // updateUserInfo takes fifteen positional arguments. des sits in the seventh slot, after
        // authorization and five nulls, and every other field is null. The anonymous observer
        // overrides nothing, so no view method is called on success.
        addSubscribe(mDataManager.updateUserInfo(getAuthorization(), null, null, null, null, null, des, null, null, null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                }))
    }

    override fun updateUserBackground(mImgPath: String) {
        // This uses the same fifteen-argument call, with mImgPath in the eighth slot, one past
        // where updateUserDes puts des. Moving either value to another slot would send it as a
        // different parameter.
        addSubscribe(mDataManager.updateUserInfo(getAuthorization(), null, null, null, null, null, null, mImgPath, null, null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                }))
    }

}
