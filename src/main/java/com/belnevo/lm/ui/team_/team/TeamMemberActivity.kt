/*
 * Shows a team's members (leader, managers and groups) and lets only the team leader add or remove
 * members. initEventAndData reads the team id from the intent, asks the presenter for the member
 * data and wires the click handlers. The presenter answers through updateTeamMember, which fills
 * the header and loads both adapters. The add button opens a dialog. Picking managers there asks
 * the presenter for manager types, which come back through showManagerUniList as a picker. Every
 * later screen receives mTeamID, which is set before any handler can fire.
 */
package com.belnevo.lm.ui.team_.team

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.TeamMemberContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean
import com.belnevo.lm.present.TeamMemberPresenter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.imageutils.GlideUtils

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class TeamMemberActivity : BaseAbstractMVPCompatActivity<TeamMemberPresenter>(), TeamMemberContract.View {

    /**
     * Starts with no data. replaceData in updateTeamMember fills it with the manager list, so the
     * click positions below index that list.
     */
    private val mTeamMemberIconListAdapter = TeamMemberManagerListAdapter(null)
    private val mTeamMemberGroupListAdapter = TeamMemberGroupListAdapter(null)
    /**
     * Holds the id read in initEventAndData. The remove, add-group and manager-picker launches all
     * pass it on.
     */
    private var mTeamID = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_team_member
    }

    override fun initToolbar() {
        findViewById<AppCompatImageView>(R.id.mBackIcon).onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // The activity must be started with a "team_id" string extra; without it the non-null
        // assertion throws.
        mTeamID = intent.getStringExtra("team_id")!!
        // The reply comes back asynchronously through updateTeamMember, so the handlers below are
        // attached before any data is shown.
        mPresenter.getTeamMember(mTeamID)

        //点击人员
        mTeamMemberIconListAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<UserInfoActivity>("user_id" to mTeamMemberIconListAdapter.data[position].user_id)
        }

        // Tapping a group opens a bottom dialog for that group's id, taken from the same position
        // in the group adapter's data.
        mTeamMemberGroupListAdapter.setOnItemClickListener { adapter, view, position ->
            TeamGroupMemberBottomDialog(mTeamMemberGroupListAdapter.data[position].group.group_id).show(supportFragmentManager, "")
        }

        //删除按钮
        findViewById<AppCompatImageButton>(R.id.mRemoveIcon).onClick {
            startActivity<RemoveTeamMemberActivity>("team_id" to mTeamID)
        }
        //添加按钮
        findViewById<AppCompatImageButton>(R.id.mAddIcon).onClick {
            SelectInviteTeamDialog(object :
                SelectInviteTeamDialog.DialogCallBack {
                // Fetches the manager types first; the picker is only built when
                // showManagerUniList receives them.
                override fun mSelectManager() {
                    mPresenter.getManagerUniList()
                }

                override fun mSelectGroup() {
                    startActivity<SelectLMFriendGroupJoinTeamActivity>("team_id" to mTeamID)
                }
            }).show(supportFragmentManager, "SendInviteMessageDialog")
        }
    }

    override fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean) {
        // Expects at least one leader entry, since index 0 is read here and below. The add and
        // remove buttons show only when the first leader is the logged-in user.
        if (mTeamMemberRootBean.leader[0].user.user_id == mPresenter.loginUserID) {
            findViewById<AppCompatImageButton>(R.id.mAddIcon).visibility = View.VISIBLE
            findViewById<AppCompatImageButton>(R.id.mRemoveIcon).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageButton>(R.id.mAddIcon).visibility = View.GONE
            findViewById<AppCompatImageButton>(R.id.mRemoveIcon).visibility = View.GONE
        }

        // The title total adds entry counts, not people inside groups. For example, 1 leader, 2
        // groups and 3 managers give "(6)".
        val mTeamMemberCount = mTeamMemberRootBean.leader.size + mTeamMemberRootBean.group.size +
                mTeamMemberRootBean.manager.size
        findViewById<TextView>(R.id.mTitleTV).text = getString(R.string.team_member) + "(" + mTeamMemberCount + ")"

        GlideUtils.loadImage(
            this@TeamMemberActivity,
            mTeamMemberRootBean.leader[0].user.user_icon,
            findViewById(R.id.mUserIconIV)
        )
        findViewById<AppCompatTextView>(R.id.mUserNameTV).text =
            mTeamMemberRootBean.leader[0].user.nick_name
        // Each count line takes the size of its own list, so the manager and group totals add up
        // to the title count minus the leaders.
        findViewById<AppCompatTextView>(R.id.mManagerCountTV).text =
            getString(R.string.manager_person) + "（" + mTeamMemberRootBean.manager.size + "人）"
        findViewById<AppCompatTextView>(R.id.mGroupCountTV).text =
            getString(R.string.group) + "（" + mTeamMemberRootBean.group.size + "人）"

        findViewById<RecyclerView>(R.id.mManagerMemberRV).layoutManager = LinearLayoutManager(
            this@TeamMemberActivity,
            RecyclerView.VERTICAL, false
        )
        // The layout manager and binding are set again on every update, and replaceData then swaps
        // in the new manager list.
        mTeamMemberIconListAdapter.bindToRecyclerView(findViewById(R.id.mManagerMemberRV))
        mTeamMemberIconListAdapter.replaceData(mTeamMemberRootBean.manager)

        findViewById<RecyclerView>(R.id.mGroupListRV).layoutManager = LinearLayoutManager(
            this@TeamMemberActivity,
            RecyclerView.VERTICAL, false
        )
        mTeamMemberGroupListAdapter.bindToRecyclerView(findViewById(R.id.mGroupListRV))
        // Group rows come from the group list, in the same order the group click handler indexes.
        mTeamMemberGroupListAdapter.replaceData(mTeamMemberRootBean.group)

    }

    override fun removeMemberSuc() {

    }

    override fun removeMemberFail() {

    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {

    }

    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {

    }

    override fun inviteJoinTeamSuc() {

    }

    /**
     * Assigned in showManagerUniList before any picker button can be pressed, so the listeners
     * that read it never see it uninitialised.
     */
    private lateinit var mManagerPickerView: OptionsPickerView<ManagerTypeListBean>
    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {
        // options1 is the index chosen in the first column. For example, picking the second row
        // sends managerTypeListBeanList[1].type with the team id.
        mManagerPickerView = OptionsPickerBuilder(
            this@TeamMemberActivity,
            OnOptionsSelectListener { options1, option2, options3, v ->
                startActivity<SelectLMFriendManagerJoinTeamActivity>(
                    "manager_type" to managerTypeListBeanList[options1].type,
                    "team_id" to mTeamID
                )
            }).setLayoutRes(
            R.layout.pickerview_workmanager_choose,
            CustomListener { v ->
                v.findViewById<TextView>(R.id.iv_cancel).setOnClickListener { mManagerPickerView.dismiss() }
                // Cancel only dismisses. Finish calls returnData before dismiss, so only finish
                // can lead to the launch in the select listener.
                v.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
                    mManagerPickerView.returnData()
                    mManagerPickerView.dismiss()
                }
            }).isRestoreItem(true).setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()
        // A new picker is built each time the list arrives, and it is filled with the list just
        // received.
        mManagerPickerView.setPicker(managerTypeListBeanList)
        mManagerPickerView.show()

    }
}
