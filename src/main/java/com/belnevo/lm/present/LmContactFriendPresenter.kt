/*
 * Backs the contact-friend screen, where each method sends one DataManager request with the stored
 * authorization value. Each request passes through the RxUtils scheduler and result transformers
 * and is registered with addSubscribe, and results reach the screen only through callbacks on
 * mView. Most list fetches answer a failure with an empty list, so the view gets a list either
 * way. Write actions such as agreeing to or deleting an application call back only on success. The
 * methods share nothing but mView, the DataManager and the authorization value, so none depends on
 * another having run first.
 */
package com.belnevo.lm.present

import com.google.gson.Gson
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.LMContactFriendContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.ui.mine.apply.Contact
import java.util.UUID
import javax.inject.Inject

/**
 * Dagger builds the presenter with the DataManager, which is handed to BasePresenter and also kept
 * here for the requests below.
 */
class LmContactFriendPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<LMContactFriendContract.View>(mDataManager), LMContactFriendContract.Presenter {

    override fun getContactFriendList() {
        addSubscribe(mDataManager.getFriendContact(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ContactUser>>(mView) {

                    // On success the server's list goes to the view unchanged.
                    override fun onNext(contactList: List<ContactUser>) {
                        mView.updateContactFriendList(contactList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // A failed request still ends with updateContactFriendList, here with an
                        // empty list, so the view is called on both outcomes.
                        mView.updateContactFriendList(ArrayList())
                    }
                }))
    }


    override fun getContactRecommend() {
        addSubscribe(mDataManager.getFriendRecommend(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<LoginUser>>(mView) {

                    // The recommendations are LoginUser objects rather than ContactUser, and they
                    // reach the view through updateContactRecomment.
                    override fun onNext(contactList: List<LoginUser>) {
                        mView.updateContactRecomment(contactList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // As with the friend list, failure is turned into an empty list for the
                        // same view callback.
                        mView.updateContactRecomment(ArrayList())
                    }
                }))
    }

    override fun messageInviteContact(contact: Contact) {
        // Only space characters are removed before sending, so "138 1234 5678" becomes
        // "13812345678", while dashes or brackets are kept.
        addSubscribe(mDataManager.inviteFriendByMessage(getAuthorization(), contact.number.replace(" ", ""))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {

                    // There is no onError override, so sendInviteMessageSuc runs only on success
                    // and failure is left to BaseObserver.
                    override fun onNext(t: Any) {
                        super.onNext(t)
                        mView.sendInviteMessageSuc()
                    }

                }))

    }

    override fun updateContactList(mAllContactsList: ArrayList<Contact>,uuid: UUID) {
        // Gson turns the whole contact list into one JSON string, which is sent as a single field
        // along with the text form of the uuid.
        var contactList = Gson().toJson(mAllContactsList)
        addSubscribe(mDataManager.postContact(getAuthorization(),uuid.toString(), contactList)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {

                    override fun onNext(s: Any) {
                        // updateContactFinish is called on success and again on error, so the view
                        // is told the upload ended but not whether it worked.
                        mView.updateContactFinish()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateContactFinish()
                    }
                }))
    }

    override fun addFriend(userID: Int, note: String, show_post: Int) {
        // The arguments go out as note, userID, show_post, which is not the order of this method's
        // own parameters.
        addSubscribe(mDataManager.addFriend(getAuthorization(),note,userID,show_post)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {

                    // Success and failure each get their own view callback, so the screen can tell
                    // a sent friend request from a failed one.
                    override fun onNext(s: Any) {
                        super.onNext(s)
                        mView.sendAddFriendSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.sendAddFriendFail()
                    }

                }))
    }

    override fun getFriendApplyList(page: Int) {
        // The page number is sent as text, so page 2 goes out as "2".
        addSubscribe(mDataManager.getFriendApplyList(getAuthorization(),page.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ContactApply>>(mView) {

                    override fun onNext(contactApllyList: List<ContactApply>) {
                        super.onNext(contactApllyList)
                        mView.updateFriendApplyList(contactApllyList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // On failure the view receives an empty list for that page.
                        mView.updateFriendApplyList(ArrayList())
                    }
                }))
    }

    override fun getFriendApplyDetail(applyID: Int) {
        addSubscribe(mDataManager.getFriendApplyDetail(getAuthorization(),applyID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ContactApply>(mView) {

                    // The detail reaches the view only on success, because there is no onError
                    // override.
                    override fun onNext(contactApply: ContactApply) {
                        super.onNext(contactApply)
                        mView.updateFriendApplyDetail(contactApply)
                    }

                }))
    }

    override fun agreeFriendApply(applyID: Int, showNote: Int) {
        // applyID and showNote are passed straight through, and the view's agreeFriendApply runs
        // only after the server accepts.
        addSubscribe(mDataManager.agreeFriendApply(getAuthorization(), applyID,showNote)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {

                    override fun onNext(contactApply: Any) {
                        super.onNext(contactApply)
                        mView.agreeFriendApply()
                    }

                }))
    }

    override fun deleteApply(applyId: Int, adapterPosition: Int) {
        // The apply id is sent as text, and adapterPosition stays on the device, captured by the
        // observer for later use.
        addSubscribe(mDataManager.delFriendApply(getAuthorization(), applyId.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {

                    override fun onNext(contactApply: Any) {
                        super.onNext(contactApply)
                        // The position captured from the call tells the view which row to drop
                        // once the server confirms the delete.
                        mView.deleteFriendApply(adapterPosition)
                    }

                }))
    }

    override fun getInLmContactList() {
        addSubscribe(mDataManager.getContactInLM(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ContactUser>>(mView) {

                    override fun onNext(contactList: List<ContactUser>) {
                        // An empty success result, or one whose first element is null, leaves the
                        // view untouched, whereas onError below passes an empty list.
                        if(contactList.isNotEmpty() && contactList[0] != null){
                            mView.showContactList(contactList)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showContactList(ArrayList())
                    }
                }))
    }

}
