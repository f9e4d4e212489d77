/*
 * Shows a list of contact friends for a chosen manager type, and tapping a row asks the presenter
 * to invite that friend into a team as a manager. initEventAndData reads team_id and manager_type
 * from the launching intent, attaches the adapter to mMemberRV and asks the presenter for the
 * list. The presenter answers through updateContactFriendList, which fills the index bar, the
 * sticky-header decoration and the adapter from the same list. A successful invite arrives through
 * inviteGroupIntoTeamSuc, which shows a toast and closes the screen.
 */
package com.belnevo.lm.ui.team_.team

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.InviteFriendJoinTeamContract
import com.belnevo.lm.data.model.contact.InviteContactUser
import com.belnevo.lm.present.InviteFriendJoinTeamPresenter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.indexlib.suspension.SuspensionDecoration

import kotlinx.android.synthetic.main.activity_select_lm_contact_friend.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class SelectLMFriendManagerJoinTeamActivity : BaseAbstractMVPCompatActivity<InviteFriendJoinTeamPresenter>(), InviteFriendJoinTeamContract.View {
    private lateinit var mDecoration: SuspensionDecoration
    private val mFriendGroupContactAdapter = FriendGroupContactAdapter(R.layout.item_contact_friend, null)
    override fun getLayoutId(): Int = R.layout.activity_select_lm_contact_friend

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        val mTeamID = intent.getStringExtra("team_id")
        val managerType = intent.getStringExtra("manager_type")

        mMemberRV.layoutManager = LinearLayoutManager(this)
        mMemberRV.setHasFixedSize(true)
        mFriendGroupContactAdapter.bindToRecyclerView(mMemberRV)

        // The tapped row's oppo_user_id is sent with the team ID and manager type taken from the
        // intent, and either extra may be null if the caller left it out.
        mFriendGroupContactAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            mPresenter.inviteManagerIntoTeam(mTeamID, mFriendGroupContactAdapter.data[position].oppo_user_id, managerType)
        }

        mFriendGroupContactAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Only the avatar child view is handled; it opens that friend's profile by
                // oppo_user_id.
                R.id.mContactIcon -> {
                    startActivity<UserInfoActivity>("user_id" to mFriendGroupContactAdapter.data[position].oppo_user_id)
                }
            }
        }
        // Without a manager type no list is requested, so the list stays empty.
        if (!managerType.isNullOrEmpty()) {
            mPresenter.getContactManagerFriendList(managerType)
        }
        // Invites go out on a row tap, so the save button is hidden.
        mSaveBtn.visibility = View.GONE
    }


    override fun updateContactFriendList(contactList: List<InviteContactUser>) {
        // The index bar gets the list's layout manager so that picking a letter can scroll
        // mMemberRV to it.
        mIndexBar.setNeedRealIndex(true)
            .setmLayoutManager(mMemberRV.layoutManager)
        mIndexBar.setmSourceDatas(contactList)  //设置数据
            .invalidate()
        // The decoration is built from the same list the adapter receives, so its headers line up
        // with row positions.
        mDecoration = SuspensionDecoration(this, contactList)
        mFriendGroupContactAdapter.replaceData(contactList)
        mMemberRV.addItemDecoration(mDecoration)
    }


    override fun inviteGroupIntoTeamSuc() {
        showToast("邀请已发送")
        onBackPressedSupport()
    }

}
