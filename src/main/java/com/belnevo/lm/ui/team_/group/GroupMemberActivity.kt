/*
 * Shows a group's members, with the leader in a header and everyone else in a five-column grid,
 * built from the list passed to updateGroupMember. A group member also gets an invite cell (isAdd
 * 1) at the end of the grid, and when that member is the first in the list a remove cell (isAdd 2)
 * follows it. Tapping a cell opens the invite dialog, the removal screen or that member's profile.
 * The invite dialog's two choices lead to a poster dialog or a friend-picker screen.
 */
package com.belnevo.lm.ui.team_.group

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.GroupMemberContract
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.present.GroupMemberPresenter
import com.belnevo.lm.ui.mine.apply.InviteBottomDialog
import com.belnevo.lm.ui.mine.apply.InviteGroupPosterDialog
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.util.imageutils.GlideUtils

import kotlinx.android.synthetic.main.activity_group_member.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class GroupMemberActivity : BaseAbstractMVPCompatActivity<GroupMemberPresenter>(),
        GroupMemberContract.View, InviteBottomDialog.OnInvite {

    /**
     * Starts with no data; the list appears only when updateGroupMember calls replaceData.
     */
    private val mTeamMemberIconListAdapter = GroupMemberListAdapter(null)

    /**
     * Read from the launching intent on first access, so the "group_id" extra must be present
     * before anything touches this property.
     */
    val mGroupID: String by lazy { intent.getStringExtra("group_id") }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // Starts loading this group's members first; the click listener below only acts once the
        // grid holds data.
        mPresenter.getGroupMember(mGroupID)
        mTeamMemberIconListAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            // isAdd: 1 = invite entry, 2 = remove entry, otherwise a real member
            when (mTeamMemberIconListAdapter.data[position].isAdd) {
                1 -> {
                    if (mGroupID.isNotEmpty()) {
                        val mInviteBottomDialog = InviteBottomDialog(this)
                        // The dialog receives this activity, which implements
                        // InviteBottomDialog.OnInvite.
                        mInviteBottomDialog.show(supportFragmentManager, "InviteBottomDialog")
                    }
                }
                2 -> {
                    startActivity<RemoveGroupMemberActivity>("group_id" to mGroupID)
                }
                else -> {
                    // The position indexes the trimmed list given to replaceData, so it points at
                    // the tapped member and not at the leader.
                    startActivity<UserInfoActivity>("user_id" to mTeamMemberIconListAdapter.data[position].user_id)
                }
            }
        }
    }

    override fun updateGroupMember(memberList: List<MemberBean>) {
        // The count includes the leader: three members give the group_member text followed by
        // "(3)".
        mTitleTV.text = "${this.getString(R.string.group_member)}(${memberList.size})"
        val mContext = this
        // The first member is the group leader, shown in the header
        val mGroupLeaderUser = memberList[0].user
        GlideUtils.loadImage(mContext, mGroupLeaderUser.user_icon, mUserIconIV)
        mUserNameTV.text = mGroupLeaderUser.nick_name
        mGroupListRV.layoutManager = GridLayoutManager(mContext, 5)
        mTeamMemberIconListAdapter.bindToRecyclerView(mGroupListRV)
        val list = arrayListOf<MemberBean>()
        list.addAll(memberList)
        var isLoginUserInGroup = false
        for (memberListBean in memberList) {
            // Membership is checked against member_id, while the leader check below compares
            // user.user_id.
            if (mPresenter.loginUserID == memberListBean.member_id) {
                isLoginUserInGroup = true
            }
        }
        if (isLoginUserInGroup) {
            if (list[0].user.user_id == mPresenter.loginUserID) {
                // Invite is added before remove, so the remove cell is always the last cell in the
                // grid.
                list.add(MemberBean(1))
                list.add(MemberBean(2))
            } else {
                list.add(MemberBean(1))
            }
        }
        // Drops the leader, who is already in the header. With three members and the logged-in
        // user as leader, five entries become four cells: two members, invite and remove. A member
        // who is not the leader gets three cells, and a non-member gets two.
        mTeamMemberIconListAdapter.replaceData(list.subList(1, list.size))
    }

    override fun inviteFriendJoinGroupSuc() {

    }

    override fun removeMemberSuc() {

    }

    override fun removeMemberFail() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_member
    }

    override fun weChatInvite() {
        InviteGroupPosterDialog(mGroupID).show(supportFragmentManager, "InviteBottomDialog")
    }

    override fun friendInvite() {
        startActivity<SelectLMFriendJoinGroupActivity>("group_id" to mGroupID)
    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
    }


}
