/*
 * Shows the list of friend applications with a swipe-left delete action, and routes taps on each
 * item's button by its status. On start it wires the swipe helper, layout manager and adapter to
 * the RecyclerView and asks the presenter for the list. The presenter answers through the
 * contract's View callbacks, and only updateFriendApplyList and deleteFriendApply act here. A
 * delete goes out as deleteApply with the item's position, and the item is parked in
 * mPendingDeletes under that position so the later deleteFriendApply reply can drop it from the
 * adapter.
 */
package com.belnevo.lm.ui.contact

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LMContactFriendContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.LmContactFriendPresenter
import com.belnevo.lm.ui.user.UserInfoActivity
import kotlinx.android.synthetic.main.activity_new_friend_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class NewFriendListActivity : BaseAbstractMVPCompatActivity<LmContactFriendPresenter>(), LMContactFriendContract.View{

    private val  mFriendApplyAdapter : FriendApplyAdapter by lazy {
        FriendApplyAdapter(this)
    }

    // Items whose delete is waiting for a reply, keyed by the position sent with the request.
    private val mPendingDeletes = HashMap<Int, ContactApply>()

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        QMUIRVItemSwipeAction(true, object : QMUIRVItemSwipeAction.Callback() {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            override fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return QMUIRVItemSwipeAction.SWIPE_LEFT
            }

            override fun onClickAction(swipeAction: QMUIRVItemSwipeAction, viewHolder: RecyclerView.ViewHolder, action: QMUISwipeAction) {
                super.onClickAction(swipeAction, viewHolder, action)
                // The position is read when the action is clicked and sent with the delete.
                // deleteFriendApply later looks up the item recorded for that position and
                // removes it wherever it now sits in the list.
                if (action == mFriendApplyAdapter.mDeleteAction) {
                    val position = viewHolder.adapterPosition
                    val item = mFriendApplyAdapter.mData[position]
                    mPendingDeletes[position] = item
                    mPresenter.deleteApply(item.apply_id, position)
                } else {
                    // Actions other than delete only close the open swipe.
                    swipeAction.clear()
                }
            }
        }).attachToRecyclerView(mFriendApplyRV)
        // Children added without layout params get full width and wrapped height.
        mFriendApplyRV.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        // Lets RecyclerView skip re-measuring itself when the adapter contents change.
        mFriendApplyRV.setHasFixedSize(true)
        mFriendApplyRV.adapter = mFriendApplyAdapter

        //添加按钮的点击监听
        mFriendApplyAdapter.addFriendClickListener = { _, item ->
            when (item.status) {
                // Status 0 opens the request screen by apply_id, 1 opens the user's profile by
                // user_id, and 2 opens the send-request screen by user_id; any other status does
                // nothing.
                0 -> {
                    startActivity<ApplyAddFriendRequestActivity>("apply_id" to item.apply_id)
                }
                1 -> {
                    startActivity<UserInfoActivity>("user_id" to item.user_id)
                }
                2 -> {
                    startActivity<SendAddFriendRequestActivity>("user_id" to item.user_id)
                }
            }
        }

        mPresenter.getFriendApplyList(1)
    }

    override fun sendInviteMessageSuc() {

    }

    override fun agreeFriendApply() {

    }

    override fun sendAddFriendFail() {

    }

    override fun updateContactRecomment(contactList: List<LoginUser>) {

    }

    override fun sendAddFriendSuc() {

    }

    override fun updateFriendApplyList(contactApllyList: List<ContactApply>) {
        mFriendApplyAdapter.setData(contactApllyList)
    }

    override fun updateContactFinish() {

    }

    override fun updateFriendApplyDetail(contactApply: ContactApply) {

    }

    override fun deleteFriendApply(adapterPosition: Int) {
        // A reply with no parked entry for that position is ignored. Example: a delete clicked at
        // position 3 parks item X; if the row above is removed before the reply, X now sits at
        // index 2, and indexOf finds it there instead of removing whatever now occupies index 3.
        val item = mPendingDeletes.remove(adapterPosition) ?: return
        val index = mFriendApplyAdapter.mData.indexOf(item)
        // The index is -1 when the item has already left the data, for example after setData
        // replaced the list.
        if (index >= 0) mFriendApplyAdapter.remove(index)
    }

    override fun updateContactFriendList(contactList: List<ContactUser>) {

    }

    override fun showContactList(contactList: List<ContactUser>) {

    }

    override fun getLayoutId() = R.layout.activity_new_friend_list
}
