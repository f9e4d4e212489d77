/*
 * Lists a team's managers and groups in one indexed list and lets the user pick several of them to
 * remove. Tapping a row flips its isSelect flag and mirrors the choice into a horizontal strip of
 * picked members, which hides itself when empty. The member list arrives later: initEventAndData
 * asks the presenter for it, and the presenter answers through updateTeamMember, which also wires
 * the index bar and section decoration to that list. Saving asks for confirmation and then sends
 * the team id with the picked members to the presenter, which reports back through removeMemberSuc
 * or removeMemberFail.
 */
package com.belnevo.lm.ui.team_.team

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.TeamMemberContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean
import com.belnevo.lm.present.TeamMemberPresenter
import com.belnevo.lm.ui.mine.apply.GroupActiveDialog
import com.belnevo.lm.ui.team_.group.HasSelectMemberAdapter
import com.belnevo.lm.ui.widget.indexlib.IndexBar.widget.IndexBar
import com.belnevo.lm.ui.widget.indexlib.suspension.SuspensionDecoration

import org.jetbrains.anko.sdk27.coroutines.onClick

class RemoveTeamMemberActivity : BaseAbstractMVPCompatActivity<TeamMemberPresenter>(),TeamMemberContract.View{
    private val mSelectTeamMemberAdapter = SelectTeamMemberAdapter(R.layout.item_select_team_member, null,true)
    /**
     * Holds the picked members newest first, since each pick is inserted at index 0; this list is
     * what the save button sends.
     */
    val mHasSelectMemberAdapter = HasSelectMemberAdapter(R.layout.item_has_select_member, null)
    /**
     * Assigned only in updateTeamMember, once the member list has arrived.
     */
    private lateinit var mDecoration: SuspensionDecoration

    override fun initToolbar() {
        findViewById<AppCompatImageView>(R.id.mBackIcon).onClick {
            onBackPressedSupport()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_delete_team_member
    }

    override fun initEventAndData() {
        // May be null when the extra is missing; the member fetch below is then skipped.
        val teamId= intent.getStringExtra("team_id")
        findViewById<RecyclerView>(R.id.mMemberRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mMemberRV).setHasFixedSize(true)
        mSelectTeamMemberAdapter.bindToRecyclerView(findViewById(R.id.mMemberRV))

        findViewById<RecyclerView>(R.id.mSelectRV).layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.mSelectRV).setHasFixedSize(true)
        mHasSelectMemberAdapter.bindToRecyclerView(findViewById(R.id.mSelectRV))

        mSelectTeamMemberAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                (mSelectTeamMemberAdapter.data[position] as MemberBean).isSelect=!(mSelectTeamMemberAdapter.data[position] as MemberBean).isSelect
                // Writes the same item back at its position so the row is rebound and redraws its
                // new selection state.
                mSelectTeamMemberAdapter.setData(position,mSelectTeamMemberAdapter.data[position])
                if ((mSelectTeamMemberAdapter.data[position] as MemberBean).isSelect) {
                    //添加
                    mHasSelectMemberAdapter.addData(0,mSelectTeamMemberAdapter.data[position])
                }else{
                    //移除
                    mHasSelectMemberAdapter.data.forEachIndexed { index, iteam ->
                        if ((mSelectTeamMemberAdapter.data[position] as MemberBean).member_id == (iteam as MemberBean).member_id) {
                            // Strip entries are matched by member_id, not by object reference.
                            mHasSelectMemberAdapter.remove(index)
                            findViewById<RecyclerView>(R.id.mSelectRV).visibility=if (mHasSelectMemberAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
                            // This returns from onItemClick itself, not just the loop, so the strip's
                            // visibility is updated here right after the removal.
                            return
                        }
                    }
                }
                // Reached after an add, or after a deselect whose member was not in the strip;
                // e.g. the first pick turns the strip VISIBLE.
                findViewById<RecyclerView>(R.id.mSelectRV).visibility=if (mHasSelectMemberAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

        }
        // The rows are filled later, in updateTeamMember.
        if (!teamId.isNullOrEmpty()) mPresenter.getTeamMember(teamId)
        findViewById<TextView>(R.id.mSaveBtn).onClick {
            // With nothing picked, the tap does nothing and no dialog opens.
            if (mHasSelectMemberAdapter.data.isNullOrEmpty()) {
               return@onClick
            }
            GroupActiveDialog("确定删除吗？\n他/她的班组将退出你的团队",
                object : GroupActiveDialog.DialogCallBack {
                    override fun confirm() {
                        // Runs only after the user confirms; the strip's own data list is passed
                        // as the members to remove.
                        mPresenter.removeTeamMember(teamId,mHasSelectMemberAdapter.data)
                    }

                }).show(supportFragmentManager, "ConfirmCancelDialog")
        }
    }

    override fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean) {
        // Managers come first, then groups: with 2 managers and 3 groups, rows 0-1 are managers
        // and rows 2-4 are groups.
        var sourceList=ArrayList<MemberBean>()
        sourceList.addAll(mTeamMemberRootBean.manager)
        sourceList.addAll(mTeamMemberRootBean.group)

        // The index bar, the decoration and the adapter all share sourceList, so index letters and
        // section headers line up with the rows shown.
        findViewById<IndexBar>(R.id.mIndexBar).setNeedRealIndex(true) //设置需要真实的索引
            .setmLayoutManager(findViewById<RecyclerView>(R.id.mMemberRV).layoutManager) //设置RecyclerView的LayoutManager
        findViewById<IndexBar>(R.id.mIndexBar).setmSourceDatas(sourceList) //设置数据源
            .invalidate()
        mDecoration = SuspensionDecoration(this, sourceList)
        mSelectTeamMemberAdapter.replaceData(sourceList)
        findViewById<RecyclerView>(R.id.mMemberRV).addItemDecoration(mDecoration)
    }


    override fun inviteJoinTeamSuc() {
    }

    override fun removeMemberSuc() {
        showToast("已删除")
        onBackPressedSupport()
    }

    override fun removeMemberFail() {
        showToast("删除失败")
    }

    /**
     * These empty callbacks only satisfy TeamMemberContract.View; this screen leaves them blank.
     */
    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {
    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
    }

    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {
    }

}
