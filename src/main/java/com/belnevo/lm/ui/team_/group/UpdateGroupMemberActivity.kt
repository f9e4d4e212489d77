/*
 * Shows a group's members in an indexed list with floating section headers, and links to profile,
 * add-member and remove-member screens. Each onResume asks the presenter for the members, and the
 * presenter answers through updateGroupMember. That callback sets the action buttons from the
 * logged-in user's own entry, then rebuilds the index bar and header decoration, then replaces the
 * adapter data.
 */
package com.belnevo.lm.ui.team_.group

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.GroupMemberContract
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.present.GroupMemberPresenter
import com.belnevo.lm.ui.mine.apply.InviteBottomDialog
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.indexlib.suspension.SuspensionDecoration
import kotlinx.android.synthetic.main.activity_update_group_member.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 管理群成员
 */
class UpdateGroupMemberActivity : BaseAbstractMVPCompatActivity<GroupMemberPresenter>(), GroupMemberContract.View, InviteBottomDialog.OnInvite {

    /**
     * The group ID is read from the intent on first use and sent with the member fetch and with
     * both add and remove screens.
     */
    val mGroupID: String by lazy { intent.getStringExtra("group_id") }
    /**
     * Defaults to false when the extra is absent, and then taps on members do nothing.
     */
    val isCreater by lazy { intent.getBooleanExtra("is_creater", false) }

    /**
     * Holds the decoration now attached to the list, so the next refresh can remove it.
     */
    private lateinit var mDecoration: SuspensionDecoration

    private val mSelectMemberAdapter = SelectGroupMemberAdapter(R.layout.item_select_contact_friend, null, false)

    override fun getLayoutId(): Int = R.layout.activity_update_group_member

    override fun initToolbar() {

        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {

        mMemberRV.layoutManager = LinearLayoutManager(this)
        mMemberRV.setHasFixedSize(true)
        mSelectMemberAdapter.bindToRecyclerView(mMemberRV)

        mSelectMemberAdapter.setOnItemClickListener { _, _, position ->

            if (isCreater)
                // The position indexes the adapter's data, which is the list from the last
                // refresh.
                startActivity<UserInfoActivity>("user_id" to mSelectMemberAdapter.data[position].user_id)
        }

        mAddMemberTV.onClick {
            startActivity<AddGroupMemberActivity>("group_id" to mGroupID)
        }

        mRemoveMemberTV.onClick {
            startActivity<RemoveGroupMemberActivity>("group_id" to mGroupID)
        }

    }

    override fun onResume() {
        super.onResume()
        // Fetching here, not in initEventAndData, reloads the list after returning from the add or
        // remove screens.
        mPresenter.getGroupMember(mGroupID)
    }

    override fun updateGroupMember(memberList: List<MemberBean>) {

        // Stops at the first entry matching the logged-in user; if none matches, neither button's
        // visibility is changed.
        for (member in memberList) {
            if (member.user_id == mPresenter.loginUserID) {

                mAddMemberTV.visibility = View.VISIBLE

                if (member.is_leader == 1) {
                    mRemoveMemberTV.visibility = View.VISIBLE
                }
                break
            }
        }

        mIndexBar.setNeedRealIndex(true).setmLayoutManager(mMemberRV.layoutManager)
        mIndexBar.setmSourceDatas(memberList).invalidate()
        //使用indexBar
        //HeaderDecoration
        if (mMemberRV.itemDecorationCount == 0) {

            mDecoration = SuspensionDecoration(this@UpdateGroupMemberActivity, memberList)
            mMemberRV.addItemDecoration(mDecoration)
        } else {

            // The old decoration is removed first so headers are not drawn twice, and a new one is
            // built over the new list.
            mMemberRV.removeItemDecoration(mDecoration)
            mDecoration = SuspensionDecoration(this@UpdateGroupMemberActivity, memberList)
            mMemberRV.addItemDecoration(mDecoration)
        }

        mSelectMemberAdapter.replaceData(memberList)
    }

    /**
     * These contract and invite callbacks have no effect on this screen.
     */
    override fun removeMemberSuc() {
    }

    override fun removeMemberFail() {
    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
    }

    override fun inviteFriendJoinGroupSuc() {
    }

    override fun weChatInvite() {
    }

    override fun friendInvite() {
    }

}
