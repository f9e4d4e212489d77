package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ConversationListContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.ConversationInfo
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.mine.apply.UpdateContact
import com.google.gson.Gson
import android.net.Uri
import io.rong.imkit.RongIM
import io.rong.imlib.model.Group
import java.util.UUID
import javax.inject.Inject

/**
 * The conversation list's presenter: fills the IM user cache for a conversation partner, and sends
 * the phone's contacts to the server so that friends can be recommended.
 */
class ConversationListPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<ConversationListContract.View>(mDataManager), ConversationListContract.Presenter {

    override fun getUserInfo(userID: String?) {
        if (userID.isNullOrEmpty()) return
        addSubscribe(
            mDataManager.getUserInfo(getAuthorization(), userID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ContactUser>(mView, false) {
                    override fun onNext(user: ContactUser) {
                        // A note name set for the friend wins over the nick name.
                        val name = if (user.note_name.isNullOrEmpty()) user.nick_name else user.note_name
                        IMManager.getInstance().updateUserInfoCache(user.user_id.toString(), name, user.user_icon)
                        mView.updateConversationTitles()
                    }
                })
        )
    }

    override fun getGroupInfo(targetId: String) {
        addSubscribe(
            mDataManager.getConversationInfo(getAuthorization(), targetId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ConversationInfo>(mView, false) {
                    override fun onNext(info: ConversationInfo) {
                        // as the conversation screen fills the cache for a group's or a team's chat
                        RongIM.getInstance().refreshGroupInfoCache(Group(targetId, info.name, Uri.parse(info.avatar)))
                        mView.updateConversationTitles()
                    }
                })
        )
    }

    override fun updateContactList(mAllContactsList: ArrayList<UpdateContact>, uuid: UUID) {
        // The whole list goes as one JSON string, with the device id.
        addSubscribe(
            mDataManager.postContact(getAuthorization(), uuid.toString(), Gson().toJson(mAllContactsList))
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView, false) {
                    override fun onNext(any: Any) {
                        mView.updateContactSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateContactFail()
                    }
                })
        )
    }
}
