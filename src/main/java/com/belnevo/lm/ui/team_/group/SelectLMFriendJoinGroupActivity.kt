/*
 * Lets the user pick friends from an indexed contact list and invite them to the group whose id
 * comes from the "group_id" intent extra. Tapping a friend row flips its isSelect flag and mirrors
 * the change into a horizontal strip of chosen members. That strip's size drives the count on the
 * save button. The presenter's friend list arrives through updateContactFriendList, which fills
 * the list, the index bar and the header decoration. The save button sends the strip's members to
 * inviteJoinGroup, and inviteFriendJoinGroupSuc closes the screen.
 */
package com.belnevo.lm.ui.team_.group

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.InviteFriendJoinGroupContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.InviteFriendJoinGroupPresenter
import com.belnevo.lm.ui.contact.SelectFriendContactAdapter
import com.belnevo.lm.ui.widget.indexlib.suspension.SuspensionDecoration

import kotlinx.android.synthetic.main.activity_select_lm_contact_friend.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectLMFriendJoinGroupActivity :
                BaseAbstractMVPCompatActivity<InviteFriendJoinGroupPresenter>(), InviteFriendJoinGroupContract.View {
    private val mSelectFriendContactAdapter = SelectFriendContactAdapter(R.layout.item_select_contact_friend, null)
    private val mHasSelectMemberAdapter = HasSelectContactAdapter(R.layout.item_has_select_member, null)

    private lateinit var mDecoration: SuspensionDecoration

    override fun initToolbar() {

        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {

        val groupId = intent.getStringExtra("group_id")


        mMemberRV.apply {
            layoutManager = LinearLayoutManager(this@SelectLMFriendJoinGroupActivity)
            setHasFixedSize(true)
        }

        mSelectFriendContactAdapter.bindToRecyclerView(mMemberRV)

        mSelectRV.apply {
            layoutManager = LinearLayoutManager(this@SelectLMFriendJoinGroupActivity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
        }

        mHasSelectMemberAdapter.bindToRecyclerView(mSelectRV)

        // A new pick is inserted at index 0, so the strip shows the latest choice first. A
        // deselect searches the strip by user_id and removes only the first match.
        mSelectFriendContactAdapter.setOnItemClickListener { _, _, position ->
            mSelectFriendContactAdapter.data[position].isSelect = !mSelectFriendContactAdapter.data[position].isSelect

            // Re-setting the same item re-binds that row so its selected look is redrawn.
            mSelectFriendContactAdapter.setData(position, mSelectFriendContactAdapter.data[position])

            if (mSelectFriendContactAdapter.data[position].isSelect) {
                mHasSelectMemberAdapter.addData(0, mSelectFriendContactAdapter.data[position])
            } else {
                for (i in  0 until mHasSelectMemberAdapter.data.size) {

                    if (mSelectFriendContactAdapter.data[position].user_id == mHasSelectMemberAdapter.data[i].user_id) {
                        mHasSelectMemberAdapter.remove(i)
                        break
                    }
                }
            }


            // The strip is hidden when nothing is chosen. After three picks the button reads the
            // finish label followed by "(3)".
            mSelectRV.visibility = if (mHasSelectMemberAdapter.data.isEmpty()) View.GONE else View.VISIBLE
            mSaveBtn.text="${getString(R.string.finish)}(${mHasSelectMemberAdapter.data.size})"
        }

        // With a missing or empty group id no friends are requested, so the list stays empty.
        if (!groupId.isNullOrEmpty()) {
            //获取自己的好友

            mPresenter.getContactFriendList()
        }

        mSaveBtn.onClick {
            // An empty selection returns early, so no invite request is sent.
            if (mHasSelectMemberAdapter.data.isEmpty()) return@onClick
            mPresenter.inviteJoinGroup(mHasSelectMemberAdapter.data, groupId!!)
        }
    }

    override fun updateContactFriendList(contactList: List<ContactUser>) {

        // The index bar needs the list's layout manager so that tapping a letter can scroll the
        // member list to it.
        mIndexBar.setNeedRealIndex(true)             //设置需要真实的索引
                .setmLayoutManager(mMemberRV.layoutManager)//设置RecyclerView的LayoutManager
        mIndexBar.setmSourceDatas(contactList)
                .invalidate()

        // The decoration, the index bar and the adapter all get the same list, so floating section
        // headers line up with the rows beneath them.
        mDecoration = SuspensionDecoration(this, contactList)

        mSelectFriendContactAdapter.replaceData(contactList)

        mMemberRV.addItemDecoration(mDecoration)
    }

    /**
     * The screen closes first, then a toast confirms that the invitation was sent.
     */
    override fun inviteFriendJoinGroupSuc() {
        onBackPressedSupport()
        //发送邀请成功
        showToast("邀请已发送")
    }

    override fun getLayoutId(): Int = R.layout.activity_select_lm_contact_friend
}
