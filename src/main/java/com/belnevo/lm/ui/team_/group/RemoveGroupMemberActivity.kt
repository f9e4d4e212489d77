/*
 * Lists a group's members beside a side index bar and lets the user pick several to remove.
 * Tapping a row flips its isSelect flag and mirrors the change into a horizontal strip of chosen
 * members, which is hidden while empty. The remove button asks for confirmation, then hands that
 * strip's list to the presenter's removeMember, which answers through removeMemberSuc or
 * removeMemberFail. Members are requested once at start, when a group id is present, and arrive in
 * updateGroupMember.
 */
package com.belnevo.lm.ui.team_.group

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.GroupMemberContract
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.present.GroupMemberPresenter
import com.belnevo.lm.ui.mine.apply.GroupActiveDialog
import com.belnevo.lm.ui.widget.indexlib.suspension.SuspensionDecoration

import kotlinx.android.synthetic.main.activity_delete_group_member.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class RemoveGroupMemberActivity : BaseAbstractMVPCompatActivity<GroupMemberPresenter>(), GroupMemberContract.View {

    /**
     * The third argument turns on the check mark in each row.
     */
    private val mSelectMemberAdapter = SelectGroupMemberAdapter(R.layout.item_select_contact_friend, null, true)
    private lateinit var mDecoration: SuspensionDecoration

    val mHasSelectMemberAdapter = HasSelectMemberAdapter(R.layout.item_has_select_member, null)

    var mGroupID: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_delete_group_member
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mGroupID = intent.getStringExtra("group_id")

        mMemberRV.layoutManager = LinearLayoutManager(this)
        mMemberRV.setHasFixedSize(true)
        mSelectMemberAdapter.bindToRecyclerView(mMemberRV)

        mSelectRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mSelectRV.setHasFixedSize(true)
        mHasSelectMemberAdapter.bindToRecyclerView(mSelectRV)

        // Flipping the flag on the shared MemberBean and calling setData redraws that row, so the
        // row and the strip stay in step.
        mSelectMemberAdapter.setOnItemClickListener { adapter, view, position ->
            (mSelectMemberAdapter.data[position]).isSelect = !(mSelectMemberAdapter.data[position]).isSelect
            mSelectMemberAdapter.setData(position, mSelectMemberAdapter.data[position])
            if ((mSelectMemberAdapter.data[position]).isSelect) {
                // New picks go to index 0, so the latest choice shows first in the strip.
                mHasSelectMemberAdapter.addData(0, mSelectMemberAdapter.data[position])
            } else {
                // Deselection finds the strip entry by member_id; the return stops the loop right
                // after remove, so the changed list is not iterated further, which is why
                // visibility is also updated here.
                mHasSelectMemberAdapter.data.forEachIndexed { index, friendBean ->
                    if ((mSelectMemberAdapter.data[position]).member_id == mHasSelectMemberAdapter.data[index].member_id) {
                        mHasSelectMemberAdapter.remove(index)
                        mSelectRV.isVisible = !mHasSelectMemberAdapter.data.isNullOrEmpty()
                        return@setOnItemClickListener
                    }
                }
            }
            //没有已选成员时隐藏已选列表
            mSelectRV.isVisible = !mHasSelectMemberAdapter.data.isNullOrEmpty()
        }
        mRemoveTV.onClick {
            // With nothing chosen the button does nothing and no dialog appears.
            if (mHasSelectMemberAdapter.data.isNullOrEmpty()) return@onClick
            GroupActiveDialog("确认将选中成员从班组移除？", object : GroupActiveDialog.DialogCallBack {
                override fun confirm() {
                    mPresenter.removeMember(mGroupID, mHasSelectMemberAdapter.data)
                }
            })
                .show(supportFragmentManager, "ConfirmCancelDialog")
        }

        // Without a group id no list is requested and the screen stays empty.
        if (mGroupID.isNotEmpty()) {
            mPresenter.getGroupMember(mGroupID)
        }
    }

    override fun updateGroupMember(memberList: List<MemberBean>) {
        mIndexBar.setNeedRealIndex(true)
            .setmLayoutManager(mMemberRV.layoutManager)//设置RecyclerView的LayoutManager
        mIndexBar.setmSourceDatas(memberList).invalidate()
        // The index bar, the decoration and the adapter all take the same list, so their positions
        // match.
        mDecoration = SuspensionDecoration(this, memberList)
        mSelectMemberAdapter.replaceData(memberList)
        mMemberRV.addItemDecoration(mDecoration)
    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
    }

    override fun inviteFriendJoinGroupSuc() {
    }

    /**
     * Leaving the screen after success means the removed members are not shown here again.
     */
    override fun removeMemberSuc() {
        showToast("已移除")
        onBackPressedSupport()
    }

    override fun removeMemberFail() {
        showToast("移除失败")
    }
}
