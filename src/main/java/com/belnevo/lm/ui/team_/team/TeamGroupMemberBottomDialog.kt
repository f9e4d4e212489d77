/*
 * Shows a group's members as a full-width sheet at the bottom of the screen, laid out five to a
 * row. initEventAndData asks the presenter for the group's base info by id. The presenter answers
 * through updateGroupDetail, which puts the member list into the adapter. Tapping a member opens
 * that user's profile and closes the sheet. The other contract callbacks do nothing here.
 */
package com.belnevo.lm.ui.team_.team

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.WorkGroupDetailContract
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.group.ApplyGroupBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.present.WorkGroupDetailPresenter
import com.belnevo.lm.ui.team_.group.GroupMemberListAdapter
import com.belnevo.lm.ui.user.UserInfoActivity

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * The default id of 0 lets the class be built with no arguments, in which case the member request
 * asks for group "0".
 */
class TeamGroupMemberBottomDialog(private val mGroupId: Int = 0) : BaseDialogFragment<WorkGroupDetailPresenter>(),
    WorkGroupDetailContract.View {

    override fun collectSuc() {
    }

    override fun shieldSuc() {
    }

    override fun leaveGroupSuc() {
    }

    override fun deleteCollectSuc() {

    }

    override fun deleteGroupSuc() {
    }

    override fun sendApplyJoinGroupMessage(mApplyGroupBean: ApplyGroupBean) {
    }

    override fun getLayout(): Int = R.layout.team_group_member_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // The style has to be set here, before the dialog is built, so that it takes effect.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        // The changed attributes are assigned back to the window; only then are width, height and
        // gravity applied.
        window.attributes = lp
    }

    override fun initEventAndData() {
        mPresenter.getGroupBaseInfo(mGroupId.toString())
        // Five columns, so 12 members fill rows of 5, 5 and 2.
        mRootView.findViewById<RecyclerView>(R.id.mMemberListRV).layoutManager = mGridLayoutManager
        mRootView.findViewById<View>(R.id.mDialogCancel).onClick { dismiss() }
        mAddGroupMemberListAdapter.bindToRecyclerView(mRootView.findViewById<RecyclerView>(R.id.mMemberListRV))
        mAddGroupMemberListAdapter.setOnItemClickListener { _, _, i ->
            requireActivity().startActivity<UserInfoActivity>("user_id" to mAddGroupMemberListAdapter.data[i].user_id)
            dismiss()
        }
    }

    override fun showMobileResult(mobileBean: UserMobileBean) {
    }

    /**
     * It starts with no data, so the grid is empty until updateGroupDetail arrives.
     */
    private val mAddGroupMemberListAdapter: GroupMemberListAdapter = GroupMemberListAdapter(null)

    private val mGridLayoutManager = GridLayoutManager(null, 5)

    override fun updateGroupDetail(groupBean: GroupBean) {
        // replaceData replaces the whole member list, so a repeated callback does not stack
        // members.
        mAddGroupMemberListAdapter.replaceData(groupBean.member)

    }
}
