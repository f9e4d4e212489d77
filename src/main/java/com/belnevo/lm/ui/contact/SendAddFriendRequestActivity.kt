/*
 * Sends a friend request, with an optional message, to one user. The target comes from the
 * "user_id" int extra passed by the search screen, and the message box drives a live length
 * counter. The send button hands the id and text to LmContactFriendPresenter.addFriend, and on
 * success a toast is shown and the screen closes. The other contract callbacks do nothing here.
 */
package com.belnevo.lm.ui.contact

import android.text.Editable
import android.text.TextWatcher
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LMContactFriendContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.LmContactFriendPresenter
import kotlinx.android.synthetic.main.activity_add_friend_request.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Description:发送好友申请
 */
class SendAddFriendRequestActivity : BaseAbstractMVPCompatActivity<LmContactFriendPresenter>(),
        LMContactFriendContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_add_friend_request
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {

        // Defaults to -1 when the extra is absent, and that value is still passed to addFriend
        // unchanged.
        val mUserId = intent.getIntExtra("user_id",-1)

        mEditContentEv.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mEditCountTV.text = mEditContentEv.text?.length.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        mAddFriendTV.onClick {
            //发送好友请求
            mPresenter.addFriend(mUserId,mEditContentEv.text.toString(),1)
        }

        // Sets the counter once before any typing, because the watcher fires only on changes.
        mEditCountTV.text = mEditContentEv.text?.length.toString()
    }

    override fun updateContactRecomment(contactList: List<LoginUser>) {
    }

    override fun updateContactFriendList(contactList: List<ContactUser>) {
    }

    override fun updateFriendApplyList(contactApllyList: List<ContactApply>) {
    }

    override fun showContactList(contactList: List<ContactUser>) {
    }

    override fun sendAddFriendSuc() {
        showToast("好友请求已发送")
        onBackPressedSupport()
    }

    override fun updateContactFinish() {
    }

    /**
     * A failed request leaves the screen open and shows no message.
     */
    override fun sendAddFriendFail() {
    }

    override fun agreeFriendApply() {
    }

    override fun updateFriendApplyDetail(contactApply: ContactApply) {
    }

    override fun deleteFriendApply(adapterPosition: Int) {
    }

    override fun sendInviteMessageSuc() {
    }
}
