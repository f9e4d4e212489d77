/*
 * Shows a list of contacts for inviting into the team whose id comes from the "team_id" intent
 * extra. Startup asks the presenter for the list. The reply arrives through
 * updateContactFriendList, which fills the index bar, the section decoration and the adapter with
 * the same list. Tapping a row opens MyActiveGroupListBottomDialog for that row's group. Picking a
 * group there asks the presenter to invite it into the team, and on success inviteGroupIntoTeamSuc
 * shows a toast and closes the screen.
 */
package com.belnevo.lm.ui.team_.team

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.InviteFriendJoinTeamContract
import com.belnevo.lm.data.model.contact.InviteContactUser
import com.belnevo.lm.present.InviteFriendJoinTeamPresenter
import com.belnevo.lm.ui.team_.group.MyActiveGroupListBottomDialog
import com.belnevo.lm.ui.widget.indexlib.suspension.SuspensionDecoration

import kotlinx.android.synthetic.main.activity_select_lm_contact_friend.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 描述：邀请好友加入战队
 */
class SelectLMFriendGroupJoinTeamActivity : BaseAbstractMVPCompatActivity<InviteFriendJoinTeamPresenter>(),
    InviteFriendJoinTeamContract.View {

    /**
     * Starts with no data until updateContactFriendList supplies it.
     */
    val mFriendGroupContactAdapter = FriendGroupContactAdapter(R.layout.item_contact_friend, null)

    /**
     * Set only in updateContactFriendList, so reading it before the first list arrives throws.
     */
    private lateinit var mDecoration: SuspensionDecoration

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // Captured by the click listener below and sent with every invite.
        val teamId = intent.getStringExtra("team_id")
        mMemberRV.layoutManager = LinearLayoutManager(this)
        mMemberRV.setHasFixedSize(true)
        mFriendGroupContactAdapter.bindToRecyclerView(mMemberRV)
        // Position i indexes the adapter's current data, so it follows the most recent list passed
        // to replaceData.
        mFriendGroupContactAdapter.setOnItemClickListener { _, _, i ->
            MyActiveGroupListBottomDialog(mFriendGroupContactAdapter.data[i].group, object : MyActiveGroupListBottomDialog.CallBack {
                override fun onSelectGroup(groupid: Int) {
                    mPresenter.inviteGroupIntoTeam(teamId, groupid)
                }
            }).show(supportFragmentManager, "mApplyJoinGroupDialog")
        }

        // The result comes back through updateContactFriendList, not as a return value.
        mPresenter.getContactGroupFriendList()

        mSaveBtn.onClick {
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_lm_contact_friend

    override fun updateContactFriendList(contactList: List<InviteContactUser>) {
        // The index bar, the decoration and the adapter all receive the same contactList, so index
        // entries, section headers and rows stay aligned.
        mIndexBar.setNeedRealIndex(true)
            .setmLayoutManager(mMemberRV.layoutManager)
        mIndexBar.setmSourceDatas(contactList)
            .invalidate()
        mDecoration = SuspensionDecoration(this, contactList)
        mFriendGroupContactAdapter.replaceData(contactList)
        mMemberRV
                .addItemDecoration(mDecoration)
    }

    override fun inviteGroupIntoTeamSuc() {
        showToast("邀请已发送")
        // The screen closes after a successful invite, so only one invite is sent per visit.
        onBackPressedSupport()
    }
}
